/*
 * Handles click actions on bag slots, re-creating the container menu's pickup, placement, swap,
 * shift-click, throw, clone and collect behaviour against a single slot. click is the entry point;
 * it checks the button number for some actions, then passes to one private handler per action, and
 * each handler reads the menu's carried stack and the slot's stack and then moves counts between
 * them. collect is also public; pickall runs it twice, first over the player's bag slots and then
 * over the menu's own slots. shiftclick pushes the slot's whole stack into the player's first 36
 * inventory indices through moveToInventory, and puts any leftover back in the slot.
 */
package pm.c7.scout.bag;

import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Applies vanilla-style click handling to one bag slot. The button argument carries the number sent with
 * the action: the mouse button for PICKUP, QUICK_MOVE and THROW, the scan direction for
 * PICKUP_ALL, and the inventory index for SWAP.
 */
public class BagClicks {
    /**
     * Only QUICK_MOVE, SWAP and PICKUP check the button number before acting. QUICK_CRAFT does
     * nothing here, so drag-splitting across bag slots has no effect.
     */
    public static void click(Player player, AbstractContainerMenu menu, BagSlot slot, int button, ContainerInput action) {
        switch (action) {
            case QUICK_MOVE:
                if (button == 0 || button == 1)
                    shiftclick(player, slot);
                break;
            case SWAP:
                // SWAP goes ahead only for a hotbar index or index 40. Any other number is
                // ignored.
                if (Inventory.isHotbarSlot(button) || button == 40)
                    numkey(player, slot, button);
                break;
            case PICKUP:
                if (button == 0 || button == 1)
                    pickup(player, menu, slot, button);
                break;
            case QUICK_CRAFT:
                break;
            case CLONE:
                copy(player, menu, slot);
                break;
            case THROW:
                drop(player, menu, slot, button);
                break;
            case PICKUP_ALL:
                pickall(player, menu, slot, button);
                break;
        }
    }

    /**
     * Fills the carried stack from matching slots in list order until it reaches its max stack
     * size. Button 0 scans from the first slot forward, and any other button scans from the last
     * slot backward.
     */
    public static void collect(Player player, AbstractContainerMenu menu, List<? extends Slot> slots, int button) {
        ItemStack carried = menu.getCarried();
        int begin = (button == 0) ? 0 : slots.size() - 1;
        int index = (button == 0) ? 1 : -1;

        // First pass skips full stacks, second pass takes from them too
        for (int pass = 0; pass < 2; pass++) {
            // The bound checks let j run off either end of the list, and the count check stops the
            // scan early once carried is full.
            for (int j = begin; j >= 0 && j < slots.size() && carried.getCount() < carried.getMaxStackSize(); j += index) {
                Slot slot = slots.get(j);

                if (slot.hasItem() && AbstractContainerMenu.canItemQuickReplace(slot, carried, true) && slot.mayPickup(player) && menu.canTakeItemForPickAll(carried, slot)) {
                    ItemStack stack = slot.getItem();

                    // The first pass leaves full stacks alone, so partial stacks get used up
                    // first. For example, with carried at 10/64 and slots holding 64 and 5, pass 0
                    // takes the 5 and only pass 1 takes from the 64.
                    if (pass != 0 || stack.getCount() != stack.getMaxStackSize()) {
                        int room = carried.getMaxStackSize() - carried.getCount();
                        // At most room items are asked for. With carried at 40/64, room is 24, so
                        // a slot holding 30 gives up no more than 24.
                        ItemStack taken = slot.safeTake(stack.getCount(), room, player);

                        carried.grow(taken.getCount());
                    }
                }
            }
        }
    }

    private static void pickall(Player player, AbstractContainerMenu menu, Slot slot, int button) {
        ItemStack carried = menu.getCarried();

        // Collecting happens only while something is carried and the clicked slot can't be picked
        // from itself. Bag slots are drained before the menu's slots.
        if (!carried.isEmpty() && (!slot.hasItem() || !slot.mayPickup(player))) {
            collect(player, menu, Bag.allSlots(player), button);
            collect(player, menu, menu.slots, button);
        }
    }

    private static void pickup(Player player, AbstractContainerMenu menu, Slot slot, int button) {
        ItemStack carried = menu.getCarried();
        ItemStack slotitem = slot.getItem();

        if (carried.isEmpty()) {
            if (!slotitem.isEmpty() && slot.mayPickup(player)) {
                // A left click takes the whole stack, and a right click takes the larger half,
                // rounded up: 5 items gives (5+1)/2 = 3 picked up and 2 left behind.
                int quantityTransfer = button == 0 ? slotitem.getCount() : (slotitem.getCount() + 1) / 2;
                menu.setCarried(slot.remove(quantityTransfer));
                slot.setChanged();
            }
        } else if (slotitem.isEmpty()) {
            if (slot.mayPlace(carried)) {
                int quantityTransfer = button == 0 ? carried.getCount() : 1;
                // The placed amount is capped by the slot's limit, and the rest stays carried
                // through split.
                if (quantityTransfer > slot.getMaxStackSize()) {
                    quantityTransfer = slot.getMaxStackSize();
                }
                slot.set(carried.split(quantityTransfer));
            }
        } else if (slot.mayPlace(carried) && ItemStack.isSameItemSameComponents(slotitem, carried)) {
            // Room is the smaller of the two stack limits minus what is already in the slot. With
            // a slot at 60, both limits at 64 and 10 carried, only 4 move.
            int maxQuantity = Math.min(slot.getMaxStackSize(), carried.getMaxStackSize()) - slotitem.getCount();
            int quantityTransfer = button == 0 ? carried.getCount() : 1;
            if (quantityTransfer > maxQuantity) {
                quantityTransfer = maxQuantity;
            }
            carried.shrink(quantityTransfer);
            slotitem.grow(quantityTransfer);
            slot.set(slotitem);
        } else if (slot.mayPickup(player) && slot.mayPlace(carried) && carried.getCount() <= slot.getMaxStackSize()) {
            slot.set(carried);
            menu.setCarried(slotitem);
        }
    }

    private static void copy(Player player, AbstractContainerMenu menu, Slot slot) {
        ItemStack carried = menu.getCarried();
        ItemStack slotitem = slot.getItem();
        // Only a player with infinite materials and an empty cursor gets a full-stack copy. The
        // slot itself is left unchanged.
        if (player.hasInfiniteMaterials() && carried.isEmpty() && !slotitem.isEmpty()) {
            menu.setCarried(slotitem.copyWithCount(slotitem.getMaxStackSize()));
        }
    }

    private static void drop(Player player, AbstractContainerMenu menu, Slot slot, int button) {
        ItemStack carried = menu.getCarried();

        // Throwing is ignored while the cursor holds something.
        if (!carried.isEmpty())
            return;

        ItemStack slotitem = slot.getItem();
        if (!slotitem.isEmpty() && slot.mayPickup(player)) {
            // Button 0 drops one item, and any other button drops the whole stack.
            player.drop(slot.remove(button == 0 ? 1 : slotitem.getCount()), true);
            slot.setChanged();
        }
    }

    private static void numkey(Player player, Slot slot, int inventorySlot) {
        Inventory inventory = player.getInventory();
        ItemStack inventoryitem = inventory.getItem(inventorySlot);
        ItemStack slotitem = slot.getItem();

        // Nothing happens when both stacks are empty.
        if (inventoryitem.isEmpty() && slotitem.isEmpty())
            return;

        if (inventoryitem.isEmpty()) {
            if (slot.mayPickup(player)) {
                inventory.setItem(inventorySlot, slotitem);
                slot.set(ItemStack.EMPTY);
            }
        } else if (slotitem.isEmpty()) {
            if (slot.mayPlace(inventoryitem)) {
                // When the inventory stack is larger than the slot allows, split moves only the
                // slot's limit, and the remainder stays at the inventory index.
                if (inventoryitem.getCount() > slot.getMaxStackSize()) {
                    slot.set(inventoryitem.split(slot.getMaxStackSize()));
                } else {
                    inventory.setItem(inventorySlot, ItemStack.EMPTY);
                    slot.set(inventoryitem);
                }
            }
        } else if (slot.mayPickup(player) && slot.mayPlace(inventoryitem)) {
            // Same oversized case, but the slot was occupied. Its old stack goes back to the
            // inventory wherever add finds room, and it is dropped into the world if add fails.
            if (inventoryitem.getCount() > slot.getMaxStackSize()) {
                slot.set(inventoryitem.split(slot.getMaxStackSize()));

                if (!inventory.add(slotitem)) {
                    player.drop(slotitem, true);
                }
            } else {
                inventory.setItem(inventorySlot, slotitem);
                slot.set(inventoryitem);
            }
        }
    }

    private static void shiftclick(Player player, Slot slot) {
        ItemStack slotItem = slot.getItem();

        if (slotItem.isEmpty() || !slot.mayPickup(player))
            return;

        // The whole stack is removed first and then offered to the inventory. Whatever doesn't fit
        // is written back into the slot.
        ItemStack leftover = moveToInventory(slot.remove(slotItem.getCount()), player.getInventory());
        if (!leftover.isEmpty()) {
            slot.set(leftover);
        }
        slot.setChanged();
    }

    private static ItemStack moveToInventory(ItemStack stack, Inventory inventory) {
        // The first pass only tops up existing stacks of the same item with the same components
        // over indices 0–35. Empty indices don't match a non-empty stack here.
        for (int i = 0; i < 36; i++) {
            if (stack.isEmpty())
                break;
            ItemStack slotItem = inventory.getItem(i);
            if (ItemStack.isSameItemSameComponents(slotItem, stack)) {
                int roomLeft = slotItem.getMaxStackSize() - slotItem.getCount();
                int moveCount = Math.min(stack.getCount(), roomLeft);
                slotItem.grow(moveCount);
                stack.shrink(moveCount);
            }
        }

        // The second pass puts the rest into the first empty index as a copy, then zeroes the
        // local stack, so the loop ends.
        for (int i = 0; i < 36; i++) {
            if (stack.isEmpty())
                break;
            ItemStack slotItem = inventory.getItem(i);
            if (slotItem.isEmpty()) {
                inventory.setItem(i, stack.copy());
                stack.setCount(0);
            }
        }
        // The result is empty when everything fit, and otherwise holds the count that couldn't be
        // placed.
        return stack;
    }
}

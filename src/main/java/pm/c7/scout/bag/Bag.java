/*
 * Ties each bag a player may carry to its stack in the inventory and to a band of negative click
 * ids for its slots. find locates the stack anew on every call, and slotId and slot convert
 * between a slot index and its id. allSlots builds one BagSlot per slot of each held bag, each
 * over a fresh BagContainer that reads the stack again.
 */
package pm.c7.scout.bag;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import pm.c7.scout.item.BagItem;

/**
 * The three bags in use: the first satchel, and the first and second pouch of the player's
 * inventory, in index order.
 */
public enum Bag {
    SATCHEL(18, true, 0),
    LEFT_POUCH(6, false, 0),
    RIGHT_POUCH(6, false, 1);

    private final int maxSlots;
    private final boolean satchel;
    /**
     * How many earlier bags of the same kind find passes over before it returns one.
     */
    private final int order;

    Bag(int maxSlots, boolean satchel, int order) {
        this.maxSlots = maxSlots;
        this.satchel = satchel;
        this.order = order;
    }

    public int maxSlots() {
        return maxSlots;
    }

    /**
     * Click ids run down from -100 for the satchel, -200 for the left pouch and -300 for the right
     * pouch: negative, clear of the game's -1 and -999, and within the short a click packet sends.
     */
    public int slotId(int index) {
        return -100 * (ordinal() + 1) - index;
    }

    public ItemStack find(Player player) {
        Inventory inventory = player.getInventory();
        int skip = order;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            // skip only counts down on bags of the right kind, since && stops early otherwise;
            // with order 1 the first pouch takes it to 0 and the second pouch matches.
            if (stack.getItem() instanceof BagItem item && item.isSatchel() == satchel && skip-- == 0)
                return stack;
        }
        return ItemStack.EMPTY;
    }

    /**
     * Returns null for an id of no bag, or of a slot beyond the slot count of the bag in use.
     */
    public static BagSlot slot(Player player, int slotId) {
        for (Bag bag : values()) {
            // Id -205 gives 105 for the satchel, out of range, and 5 for the left pouch; id -1
            // gives -99 for every bag and so returns null.
            int index = bag.slotId(0) - slotId;
            if (index >= 0 && index < bag.maxSlots) {
                BagContainer container = new BagContainer(bag, player);
                // The container is empty while that bag isn't held, so its ids give null then.
                return index < container.getContainerSize() ? new BagSlot(container, index, slotId, 0, 0) : null;
            }
        }
        return null;
    }

    public static List<BagSlot> allSlots(Player player) {
        List<BagSlot> slots = new ArrayList<>();
        for (Bag bag : values()) {
            BagContainer container = new BagContainer(bag, player);
            int size = container.getContainerSize();
            for (int i = 0; i < size; i++)
                slots.add(new BagSlot(container, i, bag.slotId(i), 0, 0));
        }
        return slots;
    }
}

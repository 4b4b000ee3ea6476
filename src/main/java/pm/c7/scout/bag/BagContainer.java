/*
 * Exposes a bag stack's container component as a Container. Each call finds the stack with
 * Bag.find and decodes it anew through items(), so nothing is held between calls except the bag
 * and the player. Edits are stored by rebuilding the whole component from the edited list.
 */
package pm.c7.scout.bag;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

import pm.c7.scout.item.BagItem;

/**
 * The slots of the bag in use. Its size is that bag's slot count, 0 without one; every change is
 * written back to the bag stack at once.
 */
public class BagContainer implements Container {
    private final Bag bag;
    private final Player player;

    public BagContainer(Bag bag, Player player) {
        this.bag = bag;
        this.player = player;
    }

    protected Player player() {
        return player;
    }

    protected ItemStack bagStack() {
        return bag.find(player());
    }

    protected NonNullList<ItemStack> items() {
        ItemStack stack = bagStack();
        // Anything but a bag stack, including the EMPTY that find returns, gives an empty list and
        // so a size of 0.
        return stack.getItem() instanceof BagItem item ? item.getContents(stack) : NonNullList.create();
    }

    @Override
    public int getContainerSize() {
        return items().size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items().get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        NonNullList<ItemStack> items = items();
        // The list holds copies, so split changes the bag only once write stores the list.
        ItemStack taken = items.get(slot).split(amount);
        write(items);
        return taken;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        NonNullList<ItemStack> items = items();
        items.set(slot, stack);
        write(items);
    }

    /**
     * Nothing to do here: every change has already been written to the stack.
     */
    @Override
    public void setChanged() {
    }

    private void write(NonNullList<ItemStack> items) {
        bagStack().set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
    }
}

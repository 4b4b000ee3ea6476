/*
 * Backs a screen's bag slots on the client. player() reads the current client player on each call,
 * so the null given to super is never used. items() keeps the decoded list until the bag stack or
 * its component changes.
 */
package pm.c7.scout.client;

import net.minecraft.client.Minecraft;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

import pm.c7.scout.bag.Bag;
import pm.c7.scout.bag.BagContainer;

/**
 * A screen's container for a bag of the client's player. It keeps the decoded contents between
 * frames and reads them again once the bag stack or its contents changed.
 */
public class CachedBagContainer extends BagContainer {
    private ItemStack stack;
    private ItemContainerContents contents;
    private NonNullList<ItemStack> items;

    public CachedBagContainer(Bag bag) {
        super(bag, null);
    }

    @Override
    protected Player player() {
        return Minecraft.getInstance().player;
    }

    @Override
    protected NonNullList<ItemStack> items() {
        ItemStack current = bagStack();
        ItemContainerContents currentContents = current.get(DataComponents.CONTAINER);
        // Both checks are by identity: write sets a new component object, so the next call decodes
        // again.
        if (items == null || current != stack || currentContents != contents) {
            stack = current;
            contents = currentContents;
            items = super.items();
        }
        return items;
    }
}

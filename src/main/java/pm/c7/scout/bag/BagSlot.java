/*
 * A menu slot over one bag slot whose index field holds the negative click id, while
 * getContainerSlot still gives the position in the bag's list.
 */
package pm.c7.scout.bag;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

/**
 * A slot of a bag. Its index is its click id, so a click on it comes back through Bag.slot.
 */
public class BagSlot extends Slot {
    public BagSlot(Container container, int index, int slotId, int x, int y) {
        super(container, index, x, y);
        this.index = slotId;
    }

    /** Slots beyond the bag in use are neither drawn, hovered nor clicked. */
    @Override
    public boolean isActive() {
        return getContainerSlot() < container.getContainerSize();
    }
}

/*
 * Holds what a satchel or pouch stack carries. The satchel flag chooses the slot count from Bag,
 * getContents decodes the container component into a list of that length, and the tooltip is built
 * from that list.
 */
package pm.c7.scout.item;

import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

import pm.c7.scout.bag.Bag;

/**
 * A satchel or a pouch. Its contents live in the stack's container component.
 */
public class BagItem extends Item {
	private final boolean satchel;

	public BagItem(Properties properties, boolean satchel) {
		super(properties);
		this.satchel = satchel;
	}

	public boolean isSatchel() {
		return satchel;
	}

	public int getSlotCount() {
		// Both pouches have 6 slots, so LEFT_POUCH stands for either of them.
		return (satchel ? Bag.SATCHEL : Bag.LEFT_POUCH).maxSlots();
	}

	/** A copy of what the bag stack holds, one stack per slot. */
	public NonNullList<ItemStack> getContents(ItemStack stack) {
		NonNullList<ItemStack> items = NonNullList.withSize(getSlotCount(), ItemStack.EMPTY);
		// A stack without the component copies nothing, leaving every slot EMPTY.
		stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(items);
		return items;
	}

	@Override
	public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
		return Optional.of(new BagTooltipData(getContents(stack), getSlotCount()));
	}
}

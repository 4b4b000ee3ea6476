/*
 * Carries a bag's item list and slot count from BagItem.getTooltipImage to the tooltip component;
 * the list is kept as given, not copied.
 */
package pm.c7.scout.item;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public class BagTooltipData implements TooltipComponent {
	private final NonNullList<ItemStack> inventory;
	private final int slotCount;

	public BagTooltipData(NonNullList<ItemStack> inventory, int slotCount) {
		this.inventory = inventory;
		this.slotCount = slotCount;
	}

	public NonNullList<ItemStack> getInventory() {
		return inventory;
	}

	public int getSlotCount() {
		return slotCount;
	}
}

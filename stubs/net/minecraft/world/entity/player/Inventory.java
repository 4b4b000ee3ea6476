// Stand-in for Minecraft's player inventory: 41 slots, 0-8 hotbar, 9-35 main, 36-39 armour, 40
// offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
	public Inventory() {
		super(41);
	}

	public static boolean isHotbarSlot(int index) {
		return index >= 0 && index < 9;
	}

	/** Merges the stack into matching stacks and empty slots of 0-35; true when all of it fitted. */
	public boolean add(ItemStack stack) {
		for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
			ItemStack item = getItem(i);
			if (item.isEmpty()) {
				setItem(i, stack.copy());
				stack.setCount(0);
			} else if (ItemStack.isSameItemSameComponents(item, stack)) {
				int moved = Math.min(stack.getCount(), item.getMaxStackSize() - item.getCount());
				item.grow(moved);
				stack.shrink(moved);
			}
		}
		return stack.isEmpty();
	}
}

// Stand-in for Minecraft's container contents component: an unchanging copy of the stacks.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * There is no equals here, unlike Minecraft's, so two contents holding the same stacks compare
 * unequal.
 */
public final class ItemContainerContents {
	public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
	private final List<ItemStack> items;

	private ItemContainerContents(List<ItemStack> items) {
		this.items = items;
	}

	public static ItemContainerContents fromItems(List<ItemStack> items) {
		return new ItemContainerContents(items.stream().map(ItemStack::copy).toList());
	}

	public void copyInto(NonNullList<ItemStack> list) {
		for (int i = 0; i < list.size(); i++)
			list.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
	}
}

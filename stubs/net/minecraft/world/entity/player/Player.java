// Stand-in for Minecraft's player: an inventory and its menu, a creative flag, and the stacks it
// dropped, kept for a caller to read.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

public class Player {
	private final Inventory inventory = new Inventory();
	public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
	public final List<ItemStack> dropped = new ArrayList<>();
	public boolean creative;

	public Inventory getInventory() {
		return inventory;
	}

	public boolean hasInfiniteMaterials() {
		return creative;
	}

	public void drop(ItemStack stack, boolean includeThrowerName) {
		dropped.add(stack);
	}
}

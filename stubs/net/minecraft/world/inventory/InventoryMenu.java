// Stand-in for Minecraft's inventory menu: the player rows where the inventory screen has them.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu(Inventory inventory) {
		// Unlike Minecraft, there are no crafting, armour or offhand slots, so the player rows
		// start at index 0.
		addStandardInventorySlots(inventory, 8, 84);
	}
}

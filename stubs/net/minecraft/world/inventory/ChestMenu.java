// Stand-in for Minecraft's chest menu: a chest of some rows above the player rows.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
	private final int rows;

	public ChestMenu(int rows, Inventory inventory, Container chest) {
		this.rows = rows;
		// Unlike Minecraft's chest menu, there is no check that the chest holds rows times nine
		// stacks.
		for (int i = 0; i < rows * 9; i++)
			addSlot(new Slot(chest, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
		addStandardInventorySlots(inventory, 8, 31 + rows * 18);
	}

	public int getRowCount() {
		return rows;
	}
}

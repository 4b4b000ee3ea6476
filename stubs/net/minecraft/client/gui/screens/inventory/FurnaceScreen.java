// Stand-in for Minecraft's furnace screen, over the player's inventory menu, whose player rows sit
// where this screen's do.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class FurnaceScreen extends AbstractFurnaceScreen<InventoryMenu> {
	public FurnaceScreen(Player player) {
		super(player.inventoryMenu, player.getInventory(), Component.literal("Furnace"));
	}
}

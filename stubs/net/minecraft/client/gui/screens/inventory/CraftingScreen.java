// Stand-in for Minecraft's crafting screen, over the player's inventory menu, whose player rows sit
// where this screen's do.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class CraftingScreen extends AbstractContainerScreen<InventoryMenu> {
	public CraftingScreen(Player player) {
		super(player.inventoryMenu, player.getInventory(), Component.literal("Crafting"));
	}
}

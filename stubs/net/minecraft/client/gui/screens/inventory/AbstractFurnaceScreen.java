// Stand-in for Minecraft's furnace-like screens.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractFurnaceScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
	protected AbstractFurnaceScreen(T menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}
}

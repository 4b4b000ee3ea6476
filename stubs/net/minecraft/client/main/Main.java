// Stand-in for the game's start, and the mod's short example: starts the game, gives the player a
// satchel, two pouches and a few stacks, opens the inventory screen, prints where the bag slots
// are, moves stacks into the bags as a player would, and prints what they hold.
package net.minecraft.client.main;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Main {
	public static void main(String[] args) {
		Minecraft minecraft = new Minecraft();
		Player player = minecraft.player = new Player();
		Inventory inventory = player.getInventory();
		Item satchel = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("scout", "satchel"));
		Item pouch = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("scout", "pouch"));
		inventory.setItem(9, new ItemStack(satchel, 1));
		inventory.setItem(10, new ItemStack(pouch, 1));
		inventory.setItem(11, new ItemStack(pouch, 1));
		inventory.setItem(0, new ItemStack(Items.STONE, 40));
		inventory.setItem(1, new ItemStack(Items.ENDER_PEARL, 16));

		InventoryScreen screen = new InventoryScreen(player);
		screen.init(400, 300);
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		screen.extractRenderState(graphics, 0, 0, 0);
		var bagSlots = graphics.items.subList(player.inventoryMenu.slots.size(), graphics.items.size());
		System.out.println(bagSlots.size() + " bag slots at " + bagSlots.stream().map(item -> item.x() + "," + item.y()).toList());

		// Take the stones from the hotbar, put them in the first satchel slot, then right-click one
		// pearl into the left pouch's first slot.
		click(screen, graphics.items.get(27), 0);
		click(screen, bagSlots.get(0), 0);
		click(screen, graphics.items.get(28), 0);
		click(screen, bagSlots.get(18), 1);
		System.out.println("satchel holds " + contents(inventory.getItem(9)));
		System.out.println("left pouch holds " + contents(inventory.getItem(10)));
		System.out.println("cursor holds " + player.inventoryMenu.getCarried());

		ClientTooltipComponent tooltip = ClientTooltipComponent.create(satchel.getTooltipImage(inventory.getItem(9)).orElseThrow());
		System.out.println("satchel tooltip " + tooltip.getWidth(new Font()) + " x " + tooltip.getHeight(new Font()));
	}

	/** The stacks that a bag's tooltip draws. */
	private static List<ItemStack> contents(ItemStack bag) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		ClientTooltipComponent.create(bag.getItem().getTooltipImage(bag).orElseThrow()).extractImage(new Font(), 0, 0, 0, 0, graphics);
		return graphics.items.stream().map(GuiGraphicsExtractor.DrawnItem::stack).filter(stack -> !stack.isEmpty()).toList();
	}

	private static void click(InventoryScreen screen, GuiGraphicsExtractor.DrawnItem slot, int button) {
		MouseButtonEvent event = new MouseButtonEvent(slot.x() + 8, slot.y() + 8, button, false);
		screen.mouseClicked(event, false);
		screen.mouseReleased(event);
	}
}

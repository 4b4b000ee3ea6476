/*
 * Gives each test a new Minecraft and player before it runs. Helpers put stacks into inventory
 * slots and read one slot of a bag. Others click bag slots through the player's inventory menu by
 * their negative ids, or press the mouse on an inventory screen.
 */
package pm.c7.scout;

import org.junit.jupiter.api.BeforeEach;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import pm.c7.scout.bag.Bag;
import pm.c7.scout.item.BagItem;

/**
 * Starts the game with a fresh player, as a player would meet it. The inventory screen opened at
 * 400 x 300 puts its image at 112, 67.
 */
public abstract class GameTest {
	protected Player player;
	protected Inventory inventory;
	protected InventoryMenu menu;

	@BeforeEach
	void startGame() {
		Minecraft minecraft = new Minecraft();
		// The client player is set as well, for code that reads Minecraft's player, as
		// CachedBagContainer does.
		player = minecraft.player = new Player();
		inventory = player.getInventory();
		menu = player.inventoryMenu;
	}

	protected static Item scoutItem(String name) {
		return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("scout", name));
	}

	protected ItemStack give(int index, Item item, int count) {
		ItemStack stack = new ItemStack(item, count);
		inventory.setItem(index, stack);
		return stack;
	}

	/** A satchel in inventory slot 9 and pouches in 10 and 11. */
	protected void giveBags() {
		give(9, scoutItem("satchel"), 1);
		give(10, scoutItem("pouch"), 1);
		give(11, scoutItem("pouch"), 1);
	}

	/** What the bag item holds in that slot. */
	protected ItemStack inBag(Bag bag, int index) {
		ItemStack stack = bag.find(player);
		// Expects the bag to be held: without one, the empty stack's item isn't a BagItem and the
		// cast throws.
		return ((BagItem) stack.getItem()).getContents(stack).get(index);
	}

	protected void click(Bag bag, int index, int button, ContainerInput input) {
		menu.clicked(bag.slotId(index), button, input, player);
	}

	protected InventoryScreen openInventory() {
		InventoryScreen screen = new InventoryScreen(player);
		screen.init(400, 300);
		return screen;
	}

	/** A press and release at x, y. */
	protected static void press(Screen screen, double x, double y, int button, boolean shift, boolean doubleClick) {
		MouseButtonEvent event = new MouseButtonEvent(x, y, button, shift);
		screen.mouseClicked(event, doubleClick);
		screen.mouseReleased(event);
	}

	/** A left press on satchel slot i of the inventory screen. */
	protected static void pressSatchel(Screen screen, int i, boolean shift, boolean doubleClick) {
		// The point is 8 pixels into the slot whose item is drawn at 120 + 18 * (i % 9), 236 + 18
		// * (i / 9); slot 10 is pressed at 146, 262.
		press(screen, 128 + 18 * (i % 9), 244 + 18 * (i / 9), 0, shift, doubleClick);
	}
}

/*
 * Draws bag panels on container screens into a GuiGraphicsExtractor that records its blits and
 * items. The tests check where bag slots land, what the panels draw and how presses over them act.
 * They also check the hit area of the bands and the tooltip's size and layout. All positions
 * assume the 400 by 300 screen, with the inventory image at 112, 67, sized 176 by 166.
 */
package pm.c7.scout.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.FurnaceScreen;
import net.minecraft.client.gui.screens.inventory.HopperScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import pm.c7.scout.GameTest;
import pm.c7.scout.ScoutUtil;
import pm.c7.scout.bag.Bag;

class ScreensTest extends GameTest {
	/** Draws the screen and returns where it drew the items of slots beyond the menu's own. */
	private static List<String> bagSlots(AbstractContainerScreen<?> screen, GuiGraphicsExtractor graphics) {
		screen.init(400, 300);
		screen.extractRenderState(graphics, 0, 0, 0);
		// Menu slots are drawn first, so the items past their count are the bag slots.
		return graphics.items.stream().skip(screen.getMenu().slots.size()).map(item -> item.x() + "," + item.y()).toList();
	}

	@Test
	void bagSlotsSitAroundThePlayerSlotsOfTheAllowedScreens() {
		give(9, scoutItem("satchel"), 1);
		give(10, scoutItem("pouch"), 1);
		List<String> expected = new ArrayList<>();
		for (int i = 0; i < 18; i++)
			expected.add((120 + 18 * (i % 9)) + "," + (236 + 18 * (i / 9)));
		for (int i = 0; i < 6; i++)
			expected.add((102 - 18 * (i / 3)) + "," + (187 - 18 * (i % 3)));

		assertEquals(expected, bagSlots(openInventory(), new GuiGraphicsExtractor()));
		assertEquals(expected, bagSlots(new CraftingScreen(player), new GuiGraphicsExtractor()));
		assertEquals(expected, bagSlots(new FurnaceScreen(player), new GuiGraphicsExtractor()));
		List<String> chest = bagSlots(new ContainerScreen(new ChestMenu(6, inventory, new SimpleContainer(54)), inventory, Component.literal("Chest")), new GuiGraphicsExtractor());
		assertEquals(24, chest.size());
		// The taller chest image moves the satchel row down to 263.
		assertEquals("120,263", chest.get(0));
		// Hoppers get no bag slots.
		assertEquals(List.of(), bagSlots(new HopperScreen(player), new GuiGraphicsExtractor()));
	}

	@Test
	void drawingBlitsPanelsSizedByTheBagsAndShowsWhatAClickLeft() {
		giveBags();
		give(0, Items.STONE, 40);
		var screen = openInventory();
		GuiGraphicsExtractor before = new GuiGraphicsExtractor();
		bagSlots(screen, before);
		// 30 slot blits, one per slot of the three bags: 18 + 6 + 6.
		assertEquals(30, before.blits.stream().filter(blit -> blit.width() == 18 && blit.height() == 18).count());
		assertTrue(before.blits.contains(new GuiGraphicsExtractor.Blit(ScoutUtil.SLOT_TEXTURE, 112, 231, 176, 4)));
		// Item 36 is the first satchel slot, still empty.
		assertTrue(before.items.get(36).stack().isEmpty());

		// This press lands on the slot holding the 40 stones and picks them up; the next press
		// places them in satchel slot 0.
		press(screen, 128, 217, 0, false, false);
		pressSatchel(screen, 0, false, false);
		GuiGraphicsExtractor after = new GuiGraphicsExtractor();
		screen.extractRenderState(after, 0, 0, 0);
		GuiGraphicsExtractor.DrawnItem stone = after.items.get(36);
		assertEquals("40 minecraft:stone at 120,236", stone.stack() + " at " + stone.x() + "," + stone.y());
	}

	@Test
	void pressInsideABagPanelKeepsTheCarriedStackAndOnASlotPlacesIt() {
		giveBags();
		var screen = openInventory();
		menu.setCarried(new ItemStack(Items.STONE, 5));
		// 114, 236 is inside the satchel band but on no slot, so the press neither drops nor
		// places the carried stones.
		press(screen, 114, 236, 0, false, false);
		assertEquals(5, menu.getCarried().getCount());
		assertEquals(List.of(), player.dropped);

		pressSatchel(screen, 0, false, false);
		assertEquals(5, inBag(Bag.SATCHEL, 0).getCount());
	}

	@Test
	void bagAreaCoversWholeBandsOfTheBagsInUse() {
		// Without bags no point counts, not even the band corners.
		assertFalse(BagScreens.isOverBagArea(player, 112, 233, 112, 67, 176, 166));
		assertFalse(BagScreens.isOverBagArea(player, 76, 143, 112, 67, 176, 166));
		giveBags();
		// Satchel band: x 112-287, y 233-276; pouch bands: x 76-111 and 288-323, y 143-210.
		double[][] inside = {{112, 233}, {287, 276}, {76, 143}, {111, 210}, {288, 143}, {323, 210}};
		// All these points except 150, 150, which lies over the image itself, are one pixel past
		// an edge of a band.
		double[][] outside = {{112, 277}, {111, 240}, {288, 240}, {75, 150}, {100, 211}, {100, 142}, {324, 200}, {150, 150}};
		for (double[] point : inside)
			assertTrue(BagScreens.isOverBagArea(player, point[0], point[1], 112, 67, 176, 166), point[0] + "," + point[1]);
		for (double[] point : outside)
			assertFalse(BagScreens.isOverBagArea(player, point[0], point[1], 112, 67, 176, 166), point[0] + "," + point[1]);
	}

	@Test
	void tooltipIsSixSlotsWideAndDrawsEachHeldItemInItsCell() {
		giveBags();
		menu.setCarried(new ItemStack(Items.DIRT, 3));
		click(Bag.SATCHEL, 7, 0, ContainerInput.PICKUP);
		ItemStack satchel = inventory.getItem(9);
		ClientTooltipComponent tooltip = ClientTooltipComponent.create(satchel.getItem().getTooltipImage(satchel).orElseThrow());
		// Six columns of 18 pixels make 108 wide; three rows of 18 plus 2 make the satchel's 56,
		// and one row makes a pouch's 20.
		assertEquals(108, tooltip.getWidth(new Font()));
		assertEquals(56, tooltip.getHeight(new Font()));
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		tooltip.extractImage(new Font(), 10, 20, 108, 56, graphics);
		// All 18 slots are drawn, the empty ones too.
		assertEquals(18, graphics.items.size());
		GuiGraphicsExtractor.DrawnItem dirt = graphics.items.get(7);
		// Slot 7 is row 1, column 1 of six: 10 + 18 + 1 = 29 and 20 + 18 + 1 = 39.
		assertEquals("3 minecraft:dirt at 29,39", dirt.stack() + " at " + dirt.x() + "," + dirt.y());

		ItemStack pouch = inventory.getItem(10);
		ClientTooltipComponent pouchTooltip = ClientTooltipComponent.create(pouch.getItem().getTooltipImage(pouch).orElseThrow());
		assertEquals(20, pouchTooltip.getHeight(new Font()));
	}
}

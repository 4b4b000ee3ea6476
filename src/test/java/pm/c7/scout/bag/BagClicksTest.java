/*
 * Drives each kind of click on bag slots through the player's inventory menu by their negative
 * ids. It then checks the bag contents, the cursor, the inventory and what the player dropped. put
 * replaces whatever the cursor held, so a test that needs a carried stack afterwards sets it
 * again.
 */
package pm.c7.scout.bag;

import static net.minecraft.world.inventory.AbstractContainerMenu.getQuickcraftMask;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import pm.c7.scout.GameTest;

class BagClicksTest extends GameTest {
	/** Left-clicks the stack into a bag slot, as a player carrying it would. */
	private void put(Bag bag, int index, Item item, int count) {
		menu.setCarried(new ItemStack(item, count));
		click(bag, index, 0, ContainerInput.PICKUP);
	}

	private String carried() {
		return menu.getCarried().toString();
	}

	@Test
	void pickupTakesPlacesMergesAndSwapsInTheBagItem() {
		giveBags();
		menu.setCarried(new ItemStack(Items.STONE, 5));
		// Right-click places one of the 5 stones; the left-click after it puts in the other 4.
		click(Bag.SATCHEL, 0, 1, ContainerInput.PICKUP);
		assertEquals("1 minecraft:stone", inBag(Bag.SATCHEL, 0).toString());
		click(Bag.SATCHEL, 0, 0, ContainerInput.PICKUP);
		assertEquals("5 minecraft:stone", inBag(Bag.SATCHEL, 0).toString());
		// Right-click with an empty cursor takes half, rounded up: 3 of the 5, leaving 2.
		click(Bag.SATCHEL, 0, 1, ContainerInput.PICKUP);
		assertEquals("3 minecraft:stone", carried());
		assertEquals("2 minecraft:stone", inBag(Bag.SATCHEL, 0).toString());
		put(Bag.RIGHT_POUCH, 5, Items.DIRT, 7);
		// The 3 carried stones were replaced by put's dirt; this sets them back to swap with the 7
		// dirt.
		menu.setCarried(new ItemStack(Items.STONE, 3));
		click(Bag.RIGHT_POUCH, 5, 0, ContainerInput.PICKUP);
		assertEquals("7 minecraft:dirt", carried());
		assertEquals("3 minecraft:stone", inBag(Bag.RIGHT_POUCH, 5).toString());
		menu.setCarried(ItemStack.EMPTY);
		click(Bag.RIGHT_POUCH, 5, 0, ContainerInput.PICKUP);
		assertEquals("3 minecraft:stone", carried());
		assertTrue(inBag(Bag.RIGHT_POUCH, 5).isEmpty());
	}

	@Test
	void pickupKeepsWithinTheSlotAndStackLimits() {
		giveBags();
		put(Bag.SATCHEL, 0, Items.ENDER_PEARL, 10);
		// Ender pearls stack to 16, so the second 10 add only 6 and 4 stay carried.
		put(Bag.SATCHEL, 0, Items.ENDER_PEARL, 10);
		assertEquals(16, inBag(Bag.SATCHEL, 0).getCount());
		assertEquals("4 minecraft:ender_pearl", carried());
		// 100 stones are more than the slot's limit of 99: the slot takes 99, and won't swap them.
		put(Bag.SATCHEL, 1, Items.STONE, 100);
		assertEquals(99, inBag(Bag.SATCHEL, 1).getCount());
		assertEquals("1 minecraft:stone", carried());
		put(Bag.SATCHEL, 0, Items.STONE, 100);
		assertEquals("100 minecraft:stone", carried());
		assertEquals(16, inBag(Bag.SATCHEL, 0).getCount());
	}

	@Test
	void shiftClickMergesIntoRowsZeroToThirtyFiveAndKeepsWhatDoesNotFit() {
		// Bag.find scans every inventory index, so the satchel still counts when kept at 36.
		give(36, scoutItem("satchel"), 1);
		give(5, Items.STONE, 60);
		put(Bag.SATCHEL, 0, Items.STONE, 10);
		// The 10 stones top slot 5 up from 60 to 64 first, then the other 6 go to the first empty
		// slot, 0.
		click(Bag.SATCHEL, 0, 0, ContainerInput.QUICK_MOVE);
		assertEquals(64, inventory.getItem(5).getCount());
		assertEquals(6, inventory.getItem(0).getCount());
		assertTrue(inBag(Bag.SATCHEL, 0).isEmpty());

		for (int i = 0; i < 36; i++)
			if (i != 5) give(i, Items.DIRT, 64);
		give(5, Items.STONE, 60);
		put(Bag.SATCHEL, 1, Items.STONE, 10);
		// With rows 0 to 35 full, only 4 fit in slot 5; the other 6 stay in the bag rather than go
		// to slots 37 to 40.
		click(Bag.SATCHEL, 1, 1, ContainerInput.QUICK_MOVE);
		assertEquals(64, inventory.getItem(5).getCount());
		assertEquals(6, inBag(Bag.SATCHEL, 1).getCount());
		for (int i = 37; i < 41; i++)
			assertTrue(inventory.getItem(i).isEmpty());
	}

	@Test
	void numberKeysSwapWithTheHotbarAndOffhand() {
		giveBags();
		give(2, Items.STONE, 40);
		// For SWAP the button names the inventory slot: 2 here is a hotbar slot, and 40 below is
		// the offhand.
		click(Bag.SATCHEL, 0, 2, ContainerInput.SWAP);
		assertEquals(40, inBag(Bag.SATCHEL, 0).getCount());
		assertTrue(inventory.getItem(2).isEmpty());
		give(40, Items.DIRT, 5);
		click(Bag.SATCHEL, 0, 40, ContainerInput.SWAP);
		assertEquals("40 minecraft:stone", inventory.getItem(40).toString());
		assertEquals("5 minecraft:dirt", inBag(Bag.SATCHEL, 0).toString());
		give(20, Items.STONE, 3);
		// Slot 20 is neither a hotbar slot nor the offhand, so nothing moves.
		click(Bag.SATCHEL, 0, 20, ContainerInput.SWAP);
		assertEquals("5 minecraft:dirt", inBag(Bag.SATCHEL, 0).toString());

		// An oversized stack is split; the bag's old stack has no room left and is dropped.
		for (int i = 0; i < 36; i++)
			if (i < 9 || i > 11) give(i, Items.ENDER_PEARL, 16);
		give(0, Items.STONE, 100);
		// Of the 100 stones, 99 go into the bag and 1 stays in slot 0, and every slot from 0 to 35
		// holds pearls, a bag or that stone.
		click(Bag.SATCHEL, 0, 0, ContainerInput.SWAP);
		assertEquals(99, inBag(Bag.SATCHEL, 0).getCount());
		assertEquals(1, inventory.getItem(0).getCount());
		assertEquals("[5 minecraft:dirt]", player.dropped.toString());
	}

	@Test
	void middleClickCopiesAFullStackOnlyWithInfiniteMaterialsAndAnEmptyCursor() {
		giveBags();
		put(Bag.LEFT_POUCH, 1, Items.STONE, 3);
		click(Bag.LEFT_POUCH, 1, 2, ContainerInput.CLONE);
		assertTrue(menu.getCarried().isEmpty());
		player.creative = true;
		click(Bag.LEFT_POUCH, 1, 2, ContainerInput.CLONE);
		// The copy is a full stack at the item's limit, 64, and the slot keeps its 3.
		assertEquals("64 minecraft:stone", carried());
		assertEquals(3, inBag(Bag.LEFT_POUCH, 1).getCount());
		menu.setCarried(new ItemStack(Items.DIRT, 1));
		click(Bag.LEFT_POUCH, 1, 2, ContainerInput.CLONE);
		assertEquals("1 minecraft:dirt", carried());
	}

	@Test
	void throwDropsOneOrAllButNotWhileCarrying() {
		giveBags();
		put(Bag.SATCHEL, 4, Items.STONE, 5);
		// Button 0 throws one item and button 1 the whole stack; neither throws anything while the
		// cursor holds a stack.
		click(Bag.SATCHEL, 4, 0, ContainerInput.THROW);
		assertEquals(4, inBag(Bag.SATCHEL, 4).getCount());
		menu.setCarried(new ItemStack(Items.DIRT, 1));
		click(Bag.SATCHEL, 4, 1, ContainerInput.THROW);
		assertEquals(4, inBag(Bag.SATCHEL, 4).getCount());
		menu.setCarried(ItemStack.EMPTY);
		click(Bag.SATCHEL, 4, 1, ContainerInput.THROW);
		assertTrue(inBag(Bag.SATCHEL, 4).isEmpty());
		assertEquals("[1 minecraft:stone, 4 minecraft:stone]", player.dropped.toString());
	}

	@Test
	void doubleClickOnABagSlotCollectsFromTheBagsFirst() {
		giveBags();
		put(Bag.SATCHEL, 0, Items.STONE, 10);
		put(Bag.RIGHT_POUCH, 3, Items.STONE, 20);
		give(3, Items.STONE, 50);
		var screen = openInventory();
		// The first press picks up the 10 stones, emptying satchel slot 0. The double click then
		// gathers 20 from the right pouch and 34 of the 50 in slot 3, reaching 64.
		pressSatchel(screen, 0, false, false);
		pressSatchel(screen, 0, false, true);
		assertEquals("64 minecraft:stone", carried());
		assertTrue(inBag(Bag.RIGHT_POUCH, 3).isEmpty());
		assertEquals(16, inventory.getItem(3).getCount());
	}

	@Test
	void collectOnAnOrdinarySlotTakesFullStacksLastAndStopsWhenFull() {
		giveBags();
		put(Bag.SATCHEL, 0, Items.STONE, 64);
		put(Bag.SATCHEL, 1, Items.STONE, 30);
		put(Bag.LEFT_POUCH, 0, Items.STONE, 5);
		menu.setCarried(new ItemStack(Items.STONE, 10));
		// Menu slot 27 is the empty hotbar slot 0.
		menu.clicked(27, 0, ContainerInput.PICKUP_ALL, player);
		assertEquals("64 minecraft:stone", carried());
		assertTrue(inBag(Bag.SATCHEL, 1).isEmpty());
		assertTrue(inBag(Bag.LEFT_POUCH, 0).isEmpty());
		assertEquals(45, inBag(Bag.SATCHEL, 0).getCount());
	}

	@Test
	void dragSpreadsOverBagSlotsOnceEachAndAnotherClickEndsIt() {
		giveBags();
		menu.setCarried(new ItemStack(Items.STONE, 30));
		menu.clicked(-999, getQuickcraftMask(0, 0), ContainerInput.QUICK_CRAFT, player);
		// Satchel slot 0 is listed twice but counts once, so 30 stones split over three slots give
		// 10 each.
		for (int slotId : new int[] {Bag.SATCHEL.slotId(0), Bag.SATCHEL.slotId(0), Bag.LEFT_POUCH.slotId(2), 27})
			menu.clicked(slotId, getQuickcraftMask(1, 0), ContainerInput.QUICK_CRAFT, player);
		menu.clicked(-999, getQuickcraftMask(2, 0), ContainerInput.QUICK_CRAFT, player);
		assertEquals(10, inBag(Bag.SATCHEL, 0).getCount());
		assertEquals(10, inBag(Bag.LEFT_POUCH, 2).getCount());
		assertEquals(10, inventory.getItem(0).getCount());
		assertTrue(menu.getCarried().isEmpty());

		menu.setCarried(new ItemStack(Items.DIRT, 5));
		// Drag type 1 places one per slot: 5 dirt over two slots leave 3 carried.
		menu.clicked(-999, getQuickcraftMask(0, 1), ContainerInput.QUICK_CRAFT, player);
		menu.clicked(Bag.SATCHEL.slotId(1), getQuickcraftMask(1, 1), ContainerInput.QUICK_CRAFT, player);
		menu.clicked(Bag.SATCHEL.slotId(2), getQuickcraftMask(1, 1), ContainerInput.QUICK_CRAFT, player);
		menu.clicked(-999, getQuickcraftMask(2, 1), ContainerInput.QUICK_CRAFT, player);
		assertEquals("3 minecraft:dirt", carried());
		assertEquals(1, inBag(Bag.SATCHEL, 2).getCount());

		menu.clicked(-999, getQuickcraftMask(0, 0), ContainerInput.QUICK_CRAFT, player);
		menu.clicked(Bag.SATCHEL.slotId(3), getQuickcraftMask(1, 0), ContainerInput.QUICK_CRAFT, player);
		// A plain click during a drag only ends the drag, so neither satchel slot 3 nor 4 gets
		// dirt, and the final end step has nothing to spread.
		click(Bag.SATCHEL, 4, 0, ContainerInput.PICKUP);
		menu.clicked(-999, getQuickcraftMask(2, 0), ContainerInput.QUICK_CRAFT, player);
		assertEquals("3 minecraft:dirt", carried());
		assertTrue(inBag(Bag.SATCHEL, 3).isEmpty());
		assertTrue(inBag(Bag.SATCHEL, 4).isEmpty());
	}

	@Test
	void shiftDoubleClickMovesEveryMatchingBagStack() {
		giveBags();
		put(Bag.SATCHEL, 0, Items.STONE, 10);
		put(Bag.SATCHEL, 1, Items.STONE, 20);
		put(Bag.SATCHEL, 2, Items.DIRT, 5);
		put(Bag.RIGHT_POUCH, 4, Items.STONE, 7);
		var screen = openInventory();
		// The shift press moves the 10 stones to inventory slot 0, the first empty one. The shift
		// double click then moves the other stone stacks, 20 and 7, onto it for 37, and leaves the
		// dirt behind.
		pressSatchel(screen, 0, true, false);
		pressSatchel(screen, 0, true, true);
		assertEquals("37 minecraft:stone", inventory.getItem(0).toString());
		assertTrue(inBag(Bag.SATCHEL, 1).isEmpty());
		assertTrue(inBag(Bag.RIGHT_POUCH, 4).isEmpty());
		assertEquals("5 minecraft:dirt", inBag(Bag.SATCHEL, 2).toString());
	}
}

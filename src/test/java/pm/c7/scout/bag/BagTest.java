/*
 * Checks Bag.find and the id lookups with one pouch and two satchels held.
 */
package pm.c7.scout.bag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import pm.c7.scout.GameTest;

class BagTest extends GameTest {
	@Test
	void slotIdsNameOnlySlotsOfTheBagsInUse() {
		give(3, scoutItem("pouch"), 1);
		give(20, scoutItem("satchel"), 1);
		give(30, scoutItem("satchel"), 1);
		// Of the two satchels, the one at index 20 comes first, so it is the one in use.
		assertEquals(inventory.getItem(20), Bag.SATCHEL.find(player));
		assertEquals(inventory.getItem(3), Bag.LEFT_POUCH.find(player));

		assertEquals(Bag.SATCHEL.slotId(17), Bag.slot(player, Bag.SATCHEL.slotId(17)).index);
		assertEquals(5, Bag.slot(player, Bag.LEFT_POUCH.slotId(5)).getContainerSlot());
		assertNull(Bag.slot(player, Bag.RIGHT_POUCH.slotId(0)));
		// -118 is one past the satchel's 18 slots; -206 below is likewise one past the pouch's 6.
		assertNull(Bag.slot(player, Bag.SATCHEL.slotId(18)));
		assertNull(Bag.slot(player, Bag.LEFT_POUCH.slotId(6)));
		for (int id : new int[] {-1, -999, 0, 5})
			assertNull(Bag.slot(player, id));
		// 18 satchel slots plus 6 from the one pouch.
		assertEquals(24, Bag.allSlots(player).size());
	}
}

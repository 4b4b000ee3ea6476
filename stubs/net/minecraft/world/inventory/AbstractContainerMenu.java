// Stand-in for Minecraft's menu: its slots, the carried stack, and the clicks of a plain menu:
// pickup on a slot, a throw outside it, and a drag across slots (quick craft).
package net.minecraft.world.inventory;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> slots = NonNullList.create();
	private ItemStack carried = ItemStack.EMPTY;
	private int quickcraftType = -1;
	private int quickcraftStatus;
	private final Set<Slot> quickcraftSlots = new HashSet<>();

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	/** The main rows (9-35) from left, top, and the hotbar (0-8) 58 px below their top. */
	protected void addStandardInventorySlots(Container inventory, int left, int top) {
		for (int i = 9; i < 36; i++)
			addSlot(new Slot(inventory, i, left + i % 9 * 18, top + (i / 9 - 1) * 18));
		for (int i = 0; i < 9; i++)
			addSlot(new Slot(inventory, i, left + i * 18, top + 58));
	}

	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack stack) {
		carried = stack;
	}

	public boolean canDragTo(Slot slot) {
		return true;
	}

	public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
		return true;
	}

	/** True for an empty slot, or one holding the same item with room (or any count, when size doesn't matter). */
	public static boolean canItemQuickReplace(Slot slot, ItemStack stack, boolean stackSizeMatters) {
		if (slot == null || !slot.hasItem()) return true;
		return ItemStack.isSameItemSameComponents(stack, slot.getItem())
			&& slot.getItem().getCount() + (stackSizeMatters ? 0 : stack.getCount()) <= stack.getMaxStackSize();
	}

	/** 0 starts a drag, 1 adds a slot, 2 ends it. */
	public static int getQuickcraftHeader(int mask) {
		return mask & 3;
	}

	/** 0 spreads evenly, 1 places one each, 2 fills each (infinite materials). */
	public static int getQuickcraftType(int mask) {
		return mask >> 2 & 3;
	}

	public static int getQuickcraftMask(int header, int type) {
		return header & 3 | (type & 3) << 2;
	}

	protected void resetQuickCraft() {
		quickcraftStatus = 0;
		quickcraftSlots.clear();
	}

	public void clicked(int slotId, int button, ContainerInput input, Player player) {
		doClick(slotId, button, input, player);
	}

	private void doClick(int slotId, int button, ContainerInput input, Player player) {
		if (input == ContainerInput.QUICK_CRAFT) {
			int header = getQuickcraftHeader(button);
			if (header == 0 && quickcraftStatus == 0 && !carried.isEmpty()) {
				quickcraftType = getQuickcraftType(button);
				quickcraftStatus = 1;
			} else if (header == 1 && quickcraftStatus == 1 && slotId >= 0 && slotId < slots.size()) {
				Slot slot = slots.get(slotId);
				if (canItemQuickReplace(slot, carried, true) && slot.mayPlace(carried) && (quickcraftType == 2 || carried.getCount() > quickcraftSlots.size()))
					quickcraftSlots.add(slot);
			} else {
				if (header == 2 && quickcraftStatus == 1 && !quickcraftSlots.isEmpty()) spread();
				resetQuickCraft();
			}
		} else if (quickcraftStatus != 0) {
			resetQuickCraft();
		} else if (input == ContainerInput.PICKUP && slotId == -999) {
			player.drop(carried, true);
			carried = ItemStack.EMPTY;
		} else if (input == ContainerInput.PICKUP && slotId >= 0) {
			Slot slot = slots.get(slotId);
			ItemStack item = slot.getItem();
			if (carried.isEmpty()) {
				carried = slot.remove(button == 0 ? item.getCount() : (item.getCount() + 1) / 2);
			} else if (item.isEmpty()) {
				slot.set(carried.split(button == 0 ? carried.getCount() : 1));
			} else if (ItemStack.isSameItemSameComponents(item, carried)) {
				int moved = Math.min(button == 0 ? carried.getCount() : 1, item.getMaxStackSize() - item.getCount());
				item.grow(moved);
				carried.shrink(moved);
				slot.set(item);
			} else {
				slot.set(carried);
				carried = item;
			}
		}
	}

	/** Ends a drag: each dragged slot gets its share of the carried stack, within its limits. */
	private void spread() {
		int share = quickcraftType == 0 ? carried.getCount() / quickcraftSlots.size() : quickcraftType == 1 ? 1 : carried.getMaxStackSize();
		for (Slot slot : quickcraftSlots) {
			ItemStack item = slot.hasItem() ? slot.getItem() : carried.copyWithCount(0);
			int moved = Math.min(share, Math.min(slot.getMaxStackSize(), carried.getMaxStackSize()) - item.getCount());
			if (quickcraftType != 2) moved = Math.min(moved, carried.getCount());
			item.grow(moved);
			slot.set(item);
			if (quickcraftType != 2) carried.shrink(moved);
		}
	}
}

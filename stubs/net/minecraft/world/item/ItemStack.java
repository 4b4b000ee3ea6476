// Stand-in for Minecraft's item stack: an item, a count and data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;
	/**
	 * Holds only the components set on this stack: unlike Minecraft, the item's default components
	 * are never seen by get.
	 */
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item getItem() {
		// An empty stack gives null here, where Minecraft gives the air item.
		return isEmpty() ? null : item;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		if (this != EMPTY) this.count = count;
	}

	public void grow(int amount) {
		setCount(count + amount);
	}

	public void shrink(int amount) {
		grow(-amount);
	}

	public int getMaxStackSize() {
		return item == null ? 64 : item.getMaxStackSize();
	}

	public ItemStack split(int amount) {
		ItemStack taken = copyWithCount(Math.min(amount, getCount()));
		shrink(taken.getCount());
		return taken;
	}

	public ItemStack copy() {
		return copyWithCount(count);
	}

	public ItemStack copyWithCount(int count) {
		if (isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		return (T) components.get(type);
	}

	public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
		T value = get(type);
		return value != null ? value : fallback;
	}

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<T> type, T value) {
		return (T) components.put(type, value);
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem() && (a.isEmpty() || a.components.equals(b.components));
	}

	@Override
	public String toString() {
		return isEmpty() ? "empty" : count + " " + item;
	}
}

// Stand-in for Minecraft's item: its id must be set in its properties, and it has a stack limit.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public class Item {
	private final ResourceKey<Item> id;
	private final int maxStackSize;

	public Item(Properties properties) {
		this.id = Objects.requireNonNull(properties.id, "Item id not set");
		this.maxStackSize = properties.maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	@Override
	public String toString() {
		return id.location().toString();
	}

	public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
		return Optional.empty();
	}

	public static class Properties {
		private ResourceKey<Item> id;
		private int maxStackSize = 64;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public Properties stacksTo(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}
	}
}

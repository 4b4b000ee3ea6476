// Stand-in for Minecraft's GUI drawing: renders nothing, and keeps what was blitted and which
// items were drawn where, in screen coordinates, for a caller to read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
	public record Blit(Identifier texture, int x, int y, int width, int height) {}

	public record DrawnItem(ItemStack stack, int x, int y) {}

	public final List<Blit> blits = new ArrayList<>();
	public final List<DrawnItem> items = new ArrayList<>();

	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		blits.add(new Blit(texture, x, y, width, height));
	}

	public void item(ItemStack stack, int x, int y, int seed) {
		items.add(new DrawnItem(stack, x, y));
	}

	public void itemDecorations(Font font, ItemStack stack, int x, int y) {}
}

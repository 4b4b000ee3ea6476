// Stand-in for Minecraft's screen: opened with init(width, height), drawn, and handed presses and
// releases.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	public int width;
	public int height;

	protected Screen(Component title) {
		this.title = title;
	}

	public final void init(int width, int height) {
		this.minecraft = Minecraft.getInstance();
		this.width = width;
		this.height = height;
		init();
	}

	protected void init() {}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		return false;
	}

	public boolean mouseReleased(MouseButtonEvent event) {
		return false;
	}
}

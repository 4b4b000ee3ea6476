// Stand-in for Minecraft's client tooltip component. create asks the registered tooltip callbacks
// first and gives up on data that none of them knows.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public interface ClientTooltipComponent {
	static ClientTooltipComponent create(TooltipComponent data) {
		for (TooltipComponentCallback callback : TooltipComponentCallback.EVENT.listeners()) {
			ClientTooltipComponent component = callback.getComponent(data);
			if (component != null) return component;
		}
		throw new IllegalArgumentException("Unknown TooltipComponent");
	}

	int getHeight(Font font);

	int getWidth(Font font);

	default void extractImage(Font font, int x, int y, int width, int height, GuiGraphicsExtractor graphics) {}
}

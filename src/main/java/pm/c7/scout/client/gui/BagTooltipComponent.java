/*
 * Renders a bag's stored stacks as a tooltip grid six slots wide, drawing each entry as an
 * 18-pixel slot background with the item and its count or durability decorations on top. The size
 * methods and the drawing loop share the same six-column, 18-pixel layout.
 */
package pm.c7.scout.client.gui;

import com.google.common.math.IntMath;

import java.math.RoundingMode;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

import pm.c7.scout.ScoutUtil;
import pm.c7.scout.item.BagTooltipData;

public class BagTooltipComponent implements ClientTooltipComponent {

	private final NonNullList<ItemStack> inventory;
	private final int slotCount;

	public BagTooltipComponent(BagTooltipData data) {
		this.inventory = data.getInventory();
		this.slotCount = data.getSlotCount();
	}

	@Override
	public int getHeight(Font font) {
		// Rows are the slot count divided by six, rounded up, plus two pixels of padding; for 9
		// slots that is 18 * 2 + 2 = 38.
		return 18 * IntMath.divide(slotCount, 6, RoundingMode.UP) + 2;
	}

	@Override
	public int getWidth(Font font) {
		return 18 * Math.min(slotCount, 6);
	}

	@Override
	public void extractImage(Font font, int left, int top, int width, int height, GuiGraphicsExtractor guiGraphics) {
		for (int index = 0; index < slotCount; ++index) {
			// The index fills rows left to right, so index 7 lands in column 1 of row 1, at left +
			// 18 and top + 18.
			int x = left + 18 * (index % 6);
			int y = top + 18 * (index / 6);
			ItemStack itemStack = inventory.get(index);
			guiGraphics.blit(RenderPipelines.GUI_TEXTURED, ScoutUtil.SLOT_TEXTURE, x, y, 46.f, 7.f, 18, 18, 256, 256);
			guiGraphics.item(itemStack, x+1, y+1, index);
			guiGraphics.itemDecorations(font, itemStack, x+1, y+1);
		}
	}
}

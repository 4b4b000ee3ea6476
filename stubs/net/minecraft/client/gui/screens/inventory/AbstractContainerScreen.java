// Stand-in for Minecraft's menu screen: places the image, draws the slots' items, finds the
// hovered slot, and turns a press into a click on the menu: pickup, shift-click quick move,
// middle-click clone, a throw outside the image, and a double-click collect on release.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int leftPos;
	protected int topPos;
	protected T menu;
	private Slot lastClickSlot;
	private boolean doubleclick;
	private ItemStack lastQuickMoved = ItemStack.EMPTY;

	protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
		super(title);
		this.menu = menu;
	}

	@Override
	public T getMenu() {
		return menu;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		extractContents(graphics, mouseX, mouseY, partialTick);
	}

	public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		extractSlots(graphics, mouseX, mouseY);
	}

	protected void extractSlots(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		for (Slot slot : menu.slots)
			if (slot.isActive()) extractSlot(graphics, slot, mouseX, mouseY);
	}

	protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY) {
		graphics.item(slot.getItem(), leftPos + slot.x, topPos + slot.y, slot.x + slot.y * imageWidth);
	}

	private boolean isHovering(Slot slot, double mouseX, double mouseY) {
		double x = mouseX - leftPos;
		double y = mouseY - topPos;
		return x >= slot.x - 1 && x < slot.x + 17 && y >= slot.y - 1 && y < slot.y + 17;
	}

	private Slot getHoveredSlot(double mouseX, double mouseY) {
		for (Slot slot : menu.slots)
			if (slot.isActive() && isHovering(slot, mouseX, mouseY)) return slot;
		return null;
	}

	protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop) {
		return mouseX < guiLeft || mouseY < guiTop || mouseX >= guiLeft + imageWidth || mouseY >= guiTop + imageHeight;
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		boolean outside = hasClickedOutside(event.x(), event.y(), leftPos, topPos);
		Slot slot = outside ? null : getHoveredSlot(event.x(), event.y());
		doubleclick = doubleClick && slot != null && slot == lastClickSlot;
		lastClickSlot = slot;
		int slotId = outside ? -999 : slot != null ? slot.index : -1;
		// The second press of a double-click acts on release.
		if (doubleclick || slotId == -1) return slotId != -1;
		ContainerInput input = event.button() == 2 ? ContainerInput.CLONE : slot != null && event.hasShiftDown() ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP;
		if (input == ContainerInput.QUICK_MOVE) lastQuickMoved = slot.getItem().copy();
		slotClicked(slot, slotId, event.button(), input);
		return true;
	}

	@Override
	public boolean mouseReleased(MouseButtonEvent event) {
		Slot slot = getHoveredSlot(event.x(), event.y());
		if (doubleclick && slot != null && event.button() == 0 && !event.hasShiftDown())
			slotClicked(slot, slot.index, 0, ContainerInput.PICKUP_ALL);
		doubleclick = false;
		return true;
	}

	protected void slotClicked(Slot slot, int slotId, int button, ContainerInput input) {
		menu.clicked(slot != null ? slot.index : slotId, button, input, minecraft.player);
	}
}

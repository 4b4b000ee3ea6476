/*
 * Adds bag slots to client container screens. They are built after init when the screen is
 * allowed, drawn after the regular slots on top of bag backgrounds, and reported as the hovered
 * slot. Clicks on them don't count as clicking outside, and they join shift double-click quick
 * moves. The bag slot list is rebuilt on every init and stays empty for screens that don't allow
 * bags, which leaves every other hook here with nothing to do.
 */
package pm.c7.scout.mixin.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pm.c7.scout.bag.BagSlot;
import pm.c7.scout.client.BagScreens;

@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {

	@Shadow
	protected int leftPos;

	@Shadow
	protected int topPos;

	@Shadow
	protected int imageWidth;

	@Shadow
	protected int imageHeight;

	@Shadow
	protected T menu;

	@Shadow
	private boolean doubleclick;

	@Shadow
	private ItemStack lastQuickMoved;

	/**
	 * Cleared at the start of every init, so a resize or reopen never keeps stale slots.
	 */
	@Unique
	private final List<BagSlot> scout$bagSlots = new ArrayList<>();

	protected AbstractContainerScreenMixin(Component title) {
		super(title);
	}

	@Shadow
	protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY) {}

	@Shadow
	private boolean isHovering(Slot slot, double mouseX, double mouseY) { return false; }

	@Shadow
	private Slot getHoveredSlot(double mouseX, double mouseY) { return null; }

	@Shadow
	protected abstract void slotClicked(Slot slot, int slotId, int buttonNum, ContainerInput clickType);

	@Inject(method = "init", at = @At("TAIL"))
	private void scout$createBagSlots(CallbackInfo ci) {
		scout$bagSlots.clear();
		// Without a player, or when BagScreens rejects this screen, the list stays empty after the
		// clear.
		if (this.minecraft.player == null || !BagScreens.isAllowed(this)) return;
		scout$bagSlots.addAll(BagScreens.createSlots(menu, this.minecraft.player.getInventory()));
	}

	@Inject(
		method = "extractContents",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/client/gui/screens/Screen;extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IIF)V",
			shift = At.Shift.AFTER
		)
	)
	private void scout$drawBagBackgrounds(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
		// Runs just after the screen's extractRenderState call inside extractContents. The satchel
		// background is drawn before the pouch backgrounds, so pouches paint over any overlap.
		if (scout$bagSlots.isEmpty() || this.minecraft.player == null) return;
		BagScreens.renderSatchelBackground(graphics, this.minecraft.player, menu, this.leftPos, this.topPos);
		BagScreens.renderPouchBackgrounds(graphics, this.minecraft.player, menu, this.leftPos, this.topPos);
	}

	@Inject(method = "extractSlots", at = @At("TAIL"))
	private void scout$drawBagSlots(GuiGraphicsExtractor graphics, int mouseX, int mouseY, CallbackInfo ci) {
		for (BagSlot bagSlot : scout$bagSlots) {
			// Inactive bag slots are skipped here and in the hover search, so they are neither
			// drawn nor hovered.
			if (!bagSlot.isActive()) continue;
			this.extractSlot(graphics, bagSlot, mouseX, mouseY);
		}
	}

	@Inject(method = "getHoveredSlot", at = @At("RETURN"), cancellable = true)
	private void scout$findBagSlot(double mouseX, double mouseY, CallbackInfoReturnable<Slot> cir) {
		for (BagSlot bagSlot : scout$bagSlots) {
			if (!bagSlot.isActive() || !this.isHovering(bagSlot, mouseX, mouseY)) continue;
			// This replaces whatever vanilla found. The loop doesn't break, so if bag slots
			// overlap, the last one in the list wins.
			cir.setReturnValue(bagSlot);
		}
	}

	@Inject(method = "hasClickedOutside", at = @At("TAIL"), cancellable = true)
	private void scout$keepBagAreaInside(double mouseX, double mouseY, int guiLeft, int guiTop, CallbackInfoReturnable<Boolean> cir) {
		if (scout$bagSlots.isEmpty() || this.minecraft.player == null) return;
		// A click over the bag area beside the GUI image counts as inside, so it isn't handled as
		// a click outside the screen.
		if (BagScreens.isOverBagArea(this.minecraft.player, mouseX, mouseY, guiLeft, guiTop, this.imageWidth, this.imageHeight))
			cir.setReturnValue(false);
	}

	@Inject(method = "mouseReleased", at = @At("HEAD"))
	private void scout$quickMoveAllFromBag(MouseButtonEvent event, CallbackInfoReturnable<Boolean> cir) {
		// Only the release of a left-button shift double-click with a remembered last quick-moved
		// stack qualifies.
		if (!this.doubleclick || event.button() != 0 || !event.hasShiftDown() || this.lastQuickMoved.isEmpty() || this.minecraft.player == null) return;
		Slot slot = this.getHoveredSlot(event.x(), event.y());
		// When the hovered slot is a bag slot, each active bag slot that holds an item, allows
		// pickup, and is compatible with the last moved stack is sent as a QUICK_MOVE click.
		if (slot instanceof BagSlot && this.menu.canTakeItemForPickAll(ItemStack.EMPTY, slot)) {
			for (BagSlot bagSlot : scout$bagSlots) {
				if (bagSlot.isActive() && bagSlot.hasItem() && bagSlot.mayPickup(this.minecraft.player)
					&& AbstractContainerMenu.canItemQuickReplace(bagSlot, this.lastQuickMoved, true)) {
					this.slotClicked(bagSlot, bagSlot.index, event.button(), ContainerInput.QUICK_MOVE);
				}
			}
		}
	}
}

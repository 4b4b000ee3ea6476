/*
 * Routes container clicks on bag slots to the bag click logic and lets a double-click gather also
 * pull matching items from every bag slot. Each click is first resolved to a bag slot through the
 * player. Clicks that resolve to no bag slot fall through to vanilla. Drag steps that add a bag
 * slot use a local copy of vanilla's slot-adding checks.
 */
package pm.c7.scout.mixin;

import java.util.Set;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pm.c7.scout.bag.Bag;
import pm.c7.scout.bag.BagClicks;
import pm.c7.scout.bag.BagSlot;

@Mixin(AbstractContainerMenu.class)
public abstract class AbstractContainerMenuMixin {

	@Shadow
	@Final
	public NonNullList<Slot> slots;

	@Shadow
	private int quickcraftType;

	@Shadow
	private int quickcraftStatus;

	@Shadow
	@Final
	private Set<Slot> quickcraftSlots;

	@Shadow
	public abstract ItemStack getCarried();

	@Shadow
	protected abstract void resetQuickCraft();

	@Shadow
	public abstract boolean canDragTo(Slot slot);

	@Inject(method = "doClick", at = @At("HEAD"), cancellable = true)
	private void scout$clickBagSlot(int slotId, int button, ContainerInput clickType, Player player, CallbackInfo ci) {
		AbstractContainerMenu menu = (AbstractContainerMenu) (Object) this;
		BagSlot bagSlot = Bag.slot(player, slotId);
		if (bagSlot == null) {
			// Only a pickup-all click with no drag in progress on an in-range menu slot qualifies;
			// the bounds check keeps slots.get from failing on negative or oversized ids.
			if (clickType == ContainerInput.PICKUP_ALL && this.quickcraftStatus == 0 && slotId >= 0 && slotId < slots.size()) {
				Slot slot = this.slots.get(slotId);
				ItemStack carried = this.getCarried();
				// Bag gathering runs only when the cursor holds something and the clicked slot is
				// empty or can't be picked up. The callback isn't cancelled, so vanilla still
				// handles the click afterwards.
				if (!carried.isEmpty() && (!slot.hasItem() || !slot.mayPickup(player))) {
					BagClicks.collect(player, menu, Bag.allSlots(player), button);
				}
			}
			return;
		}

		if (clickType == ContainerInput.QUICK_CRAFT) {
			// Drag steps carry a header in the button value. Only header 1, adding a slot, is
			// taken over here, while the start and end steps fall through to vanilla.
			if (AbstractContainerMenu.getQuickcraftHeader(button) != 1) return;
			ci.cancel();
			scout$addQuickCraftSlot(bagSlot);
			return;
		}

		ci.cancel();
		// A normal click on a bag slot during a drag aborts the drag instead of acting on the
		// slot.
		if (this.quickcraftStatus != 0) {
			this.resetQuickCraft();
		} else {
			BagClicks.click(player, menu, bagSlot, button, clickType);
		}
	}

	@Unique
	private void scout$addQuickCraftSlot(BagSlot slot) {
		ItemStack carried = this.getCarried();
		if (this.quickcraftStatus == 1 && !carried.isEmpty()) {
			if (AbstractContainerMenu.canItemQuickReplace(slot, carried, true)
				&& slot.mayPlace(carried)
				&& (this.quickcraftType == 2 || carried.getCount() > this.quickcraftSlots.size())
				&& this.canDragTo(slot) && this.quickcraftSlots.stream().noneMatch(quickSlot -> quickSlot.index == slot.index)) {
				this.quickcraftSlots.add(slot);
			}
			return;
		}
		// Trying to add a slot outside the active drag phase, or with nothing carried, cancels the
		// whole drag.
		this.resetQuickCraft();
	}
}

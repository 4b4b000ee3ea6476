/*
 * Checks what game start leaves behind: both bag items registered with 18 and 6 slots and a stack
 * limit of one, and the satchel's tooltip data turned into a BagTooltipComponent. It also checks
 * that the menu and screen mixins were merged into their targets.
 */
package pm.c7.scout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import pm.c7.scout.client.gui.BagTooltipComponent;
import pm.c7.scout.item.BagItem;

class StartTest extends GameTest {
	@Test
	void gameStartRegistersBagsTooltipAndMixins() {
		BagItem satchel = assertInstanceOf(BagItem.class, scoutItem("satchel"));
		BagItem pouch = assertInstanceOf(BagItem.class, scoutItem("pouch"));
		assertEquals(18, satchel.getSlotCount());
		assertEquals(6, pouch.getSlotCount());
		assertEquals(1, satchel.getMaxStackSize());
		assertEquals(1, pouch.getMaxStackSize());

		ItemStack bag = new ItemStack(satchel, 1);
		// Passes only if a tooltip factory for BagTooltipData was registered, as ScoutClient does.
		assertInstanceOf(BagTooltipComponent.class, ClientTooltipComponent.create(satchel.getTooltipImage(bag).orElseThrow()));

		assertTrue(merged(AbstractContainerMenu.class, "pm.c7.scout.mixin.AbstractContainerMenuMixin"));
		assertTrue(merged(AbstractContainerScreen.class, "pm.c7.scout.mixin.client.AbstractContainerScreenMixin"));
	}

	private static boolean merged(Class<?> target, String mixin) {
		return Arrays.stream(target.getDeclaredMethods())
			.anyMatch(method -> method.isAnnotationPresent(MixinMerged.class) && method.getAnnotation(MixinMerged.class).mixin().equals(mixin));
	}
}

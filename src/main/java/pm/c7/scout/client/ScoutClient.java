/*
 * Registers a client tooltip factory that turns BagTooltipData into a BagTooltipComponent and
 * answers null for any other data.
 */
package pm.c7.scout.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;

import pm.c7.scout.client.gui.BagTooltipComponent;
import pm.c7.scout.item.BagTooltipData;

public class ScoutClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		TooltipComponentCallback.EVENT.register(data -> data instanceof BagTooltipData bagData ? new BagTooltipComponent(bagData) : null);
	}
}

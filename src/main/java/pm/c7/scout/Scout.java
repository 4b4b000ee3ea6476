/*
 * Registers the satchel and pouch items when the game starts, both as BagItem under the mod's
 * namespace; the boolean passed along is what later tells a satchel from a pouch.
 */
package pm.c7.scout;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

import pm.c7.scout.item.BagItem;

public class Scout implements ModInitializer {
	@Override
	public void onInitialize() {
		register("satchel", true);
		register("pouch", false);
	}

	/** Registers a bag item that doesn't stack, its properties given its id. */
	private static void register(String name, boolean satchel) {
		Identifier id = Identifier.fromNamespaceAndPath(ScoutUtil.MOD_ID, name);
		// The key given to setId is built from the same id the item is then registered under.
		Item.Properties properties = new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).stacksTo(1);
		Registry.register(BuiltInRegistries.ITEM, id, new BagItem(properties, satchel));
	}
}

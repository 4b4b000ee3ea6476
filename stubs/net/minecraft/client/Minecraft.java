// Stand-in for Minecraft's client. Building the first one starts the game: it runs the
// entrypoints that fabric.mod.json names, main then client, as the loader does.
package net.minecraft.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.LoaderMixinService;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
	private static Minecraft instance;
	public Player player;

	public Minecraft() {
		if (instance == null) {
			JsonObject entrypoints = LoaderMixinService.modJson().getAsJsonObject("entrypoints");
			for (JsonElement name : entrypoints.getAsJsonArray("main"))
				((ModInitializer) create(name)).onInitialize();
			for (JsonElement name : entrypoints.getAsJsonArray("client"))
				((ClientModInitializer) create(name)).onInitializeClient();
		}
		instance = this;
	}

	private static Object create(JsonElement name) {
		try {
			return Class.forName(name.getAsString()).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Minecraft getInstance() {
		return instance;
	}
}

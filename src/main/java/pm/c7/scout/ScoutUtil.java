/*
 * Holds the mod id used for item ids and the texture that bag panels are drawn from.
 */
package pm.c7.scout;

import net.minecraft.resources.Identifier;

public class ScoutUtil {
	public static final String MOD_ID = "scout";
	public static final Identifier SLOT_TEXTURE = Identifier.fromNamespaceAndPath(MOD_ID, "textures/gui/slots.png");
}

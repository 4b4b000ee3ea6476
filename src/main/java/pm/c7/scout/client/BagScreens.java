/*
 * Builds and draws the extra bag slots shown around the player's inventory on the allowed
 * container screens. createSlots places satchel slots in rows of 9 under the hotbar, and left and
 * right pouch slots in columns of 3 beside inventory indices 9 and 17. Every position is taken
 * from the player's own slot found in the menu by findPlayerSlot. isOverBagArea works out
 * screen-space rectangles of the same shape from the equipped bags' slot counts. The render
 * methods draw frames around those slots, piece by piece, from a 256×256 texture, and use the same
 * anchor slots offset by leftPos/topPos. The slot positions and the background geometry are tied
 * together, so changing an offset in one place means changing the matching one in the others.
 */
package pm.c7.scout.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractFurnaceScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import pm.c7.scout.ScoutUtil;
import pm.c7.scout.bag.Bag;
import pm.c7.scout.bag.BagSlot;
import pm.c7.scout.item.BagItem;

public class BagScreens {
    /**
     * Inventory container indices used as anchors: 0 is the first hotbar slot, and 9 and 17 are
     * the first and last slots of the top storage row.
     */
    public static final int HOTBAR_START = 0;
    public static final int TOP_LEFT_SLOT = 9;
    public static final int TOP_RIGHT_SLOT = 17;

    /**
     * Bag slots are only offered on these four screen types; for any other screen this returns
     * false.
     */
    public static boolean isAllowed(Screen screen) {
        return screen instanceof InventoryScreen ||
                screen instanceof CraftingScreen ||
                screen instanceof AbstractFurnaceScreen ||
                screen instanceof ContainerScreen;
    }

    /**
     * @param container_slot Not index in slots list. Actual inventory slot.
     * @return Player slot
     */
    public static Slot findPlayerSlot(AbstractContainerMenu menu, Inventory inventory, int container_slot) {
        // Matches on the container instance and its container index, not on the position in
        // menu.slots. The result is null when the menu has no such player slot, and every caller
        // checks for that.
        for (Slot s : menu.slots)
            if (s.container == inventory && s.getContainerSlot() == container_slot)
                return s;
        return null;
    }

    /**
     * Anything that isn't a BagItem, an empty stack included, counts as 0 slots.
     */
    public static int slotCount(ItemStack bag) {
        return bag.getItem() instanceof BagItem item
                ? item.getSlotCount()
                : 0;
    }

    /**
     * Each bag's slots are added only when its anchor slot exists and is active, so a menu without
     * player slots gets an empty list. The order is always satchel, then left pouch, then right
     * pouch.
     */
    public static List<BagSlot> createSlots(AbstractContainerMenu menu, Inventory inventory) {
        List<BagSlot> slots = new ArrayList<>();

        Slot start = findPlayerSlot(menu, inventory, HOTBAR_START);
        if (start != null && start.isActive()) {
            // A single container is shared by all the slots of one bag, and each slot is told its
            // own index.
            var container = new CachedBagContainer(Bag.SATCHEL);
            // Slots are created up to the bag type's maxSlots rather than the equipped bag's
            // current slotCount.
            for (int i = 0; i < Bag.SATCHEL.maxSlots(); i++) {
                // Row-major layout 18 px apart, 27 px below the hotbar. For example, i=10 lands in
                // column 1, row 1: x = start.x+18, y = start.y+45.
                slots.add(new BagSlot(
                        container,
                        i,
                        Bag.SATCHEL.slotId(i),
                        start.x + 18 * (i % 9),
                        start.y + 27 + 18 * (i / 9)
                ));
            }
        }

        Slot topLeft = findPlayerSlot(menu, inventory, TOP_LEFT_SLOT);
        if (topLeft != null && topLeft.isActive()) {
            var container = new CachedBagContainer(Bag.LEFT_POUCH);
            for (int i = 0; i < Bag.LEFT_POUCH.maxSlots(); i++) {
                // Columns grow leftward from the anchor, and slots fill each column from the
                // bottom up. For example, i=4 is column 1, row 1: x = topLeft.x−36, y =
                // topLeft.y+18.
                slots.add(new BagSlot(
                        container,
                        i,
                        Bag.LEFT_POUCH.slotId(i),
                        topLeft.x - 18 * ((i / 3) + 1),
                        topLeft.y + 36 - 18 * (i % 3)
                ));
            }
        }

        Slot topRight = findPlayerSlot(menu, inventory, TOP_RIGHT_SLOT);
        if (topRight != null && topRight.isActive()) {
            var container = new CachedBagContainer(Bag.RIGHT_POUCH);
            for (int i = 0; i < Bag.RIGHT_POUCH.maxSlots(); i++) {
                // This mirrors the left pouch, with columns growing rightward. i=0 sits at
                // topRight.x+18, topRight.y+36.
                slots.add(new BagSlot(
                        container,
                        i,
                        Bag.RIGHT_POUCH.slotId(i),
                        topRight.x + 18 * ((i / 3) + 1),
                        topRight.y + 36 - 18 * (i % 3)
                ));
            }
        }

        return slots;
    }

    /**
     * Inputs are screen coordinates and the screen image's bounds. Each bag adds a hit rectangle
     * only when its slot count gives at least one full row or column.
     */
    public static boolean isOverBagArea(Player player, double screen_x, double screen_y, int left, int top, int imageWidth, int imageHeight) {
        int bottom = top + imageHeight;

        // Integer division makes a satchel with fewer than 9 slots count as zero rows. The
        // rectangle spans the image width and 8+18·rows px below the bottom, so 18 slots cover
        // bottom to bottom+44.
        int satchelStackCount = slotCount(Bag.SATCHEL.find(player)) / 9;
        if (satchelStackCount > 0 &&
                screen_y >= bottom &&
                screen_y < (bottom + 8 + (18 * satchelStackCount)) &&
                screen_x >= left &&
                screen_x < (left + imageWidth))
            return true;

        // One column per 3 slots, 18 px each, to the left of the image. The vertical band from
        // bottom−90 to bottom−22 is 68 px tall and holds the three slot rows plus the frame.
        int leftPouchStackCount = slotCount(Bag.LEFT_POUCH.find(player)) / 3;
        if (leftPouchStackCount > 0 &&
                screen_x >= (left - 18 * leftPouchStackCount) &&
                screen_x < left &&
                screen_y >= (bottom - 90) &&
                screen_y < (bottom - 22))
            return true;

        // Same band as the left pouch, extending right from the image's right edge. A 6-slot pouch
        // covers 36 px.
        int rightPouchStackCount = slotCount(Bag.RIGHT_POUCH.find(player)) / 3;
        if (rightPouchStackCount > 0 &&
                screen_x >= (left + imageWidth) &&
                screen_x < (left + imageWidth + 18 * rightPouchStackCount) &&
                screen_y >= (bottom - 90) &&
                screen_y < (bottom - 22))
            return true;

        return false;
    }

    /**
     * Draws the satchel frame under the hotbar. Nothing is drawn without an equipped bag or when
     * the menu has no hotbar slot.
     */
    public static void renderSatchelBackground(GuiGraphicsExtractor graphics, Player player, AbstractContainerMenu menu, int leftPos, int topPos) {
        final int slotCount = slotCount(Bag.SATCHEL.find(player));
        Slot hotbar = findPlayerSlot(menu, player.getInventory(), HOTBAR_START);

        if (slotCount == 0 || hotbar == null)
            return;

        // The frame starts 8 px left of the hotbar slot and 22 px below it. After the 4 px top
        // strip, each 18 px tile starts 26 px down, 1 px above the slot's item position at +27.
        int x = leftPos + hotbar.x - 8;
        int y = topPos + hotbar.y + 22;

        // Top
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                ScoutUtil.SLOT_TEXTURE,
                x,
                y,
                0,
                32,
                176,
                4,
                256,
                256
        );
        // new row
        y += 4;

        // u follows x through the texture, so each piece samples the matching column of the 176 px
        // strip: 7 (wall) + 9·18 (slots) + 7 (wall) = 176.
        int u = 0;
        final int v = 36;
        for (int i = 0; i < slotCount; i++) {
            // starting left wall
            if (i % 9 == 0) {
                // Each row begins again at the frame's left edge and at texture column 0.
                x = leftPos + hotbar.x - 8;
                u = 0;
                graphics.blit(
                        RenderPipelines.GUI_TEXTURED,
                        ScoutUtil.SLOT_TEXTURE,
                        x,
                        y,
                        u,
                        v,
                        7,
                        18,
                        256,
                        256
                );
                x += 7;
                u += 7;
            }

            // slot
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ScoutUtil.SLOT_TEXTURE,
                    x,
                    y,
                    u,
                    v,
                    18,
                    18,
                    256,
                    256
            );
            x += 18;
            u += 18;

            // ending right wall
            if ((i + 1) % 9 == 0) {
                // The right wall and the row advance happen only after the 9th slot of a row. For
                // example, 18 slots gives two rows and y ends 36 px below the first row.
                graphics.blit(
                        RenderPipelines.GUI_TEXTURED,
                        ScoutUtil.SLOT_TEXTURE,
                        x,
                        y,
                        u,
                        v,
                        7,
                        18,
                        256,
                        256
                );
                // new row
                y += 18;
            }
        }

        // Bottom
        x = leftPos + hotbar.x - 8;
        // The 7 px bottom strip is drawn at whatever y the row loop left.
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                ScoutUtil.SLOT_TEXTURE,
                x,
                y,
                0,
                54,
                176,
                7,
                256,
                256
        );
    }

    /**
     * The left pouch is drawn first, then the right one. The two don't depend on each other.
     */
    public static void renderPouchBackgrounds(GuiGraphicsExtractor graphics, Player player, AbstractContainerMenu menu, int leftPos, int topPos) {
        renderLeftPouchBackground(graphics, player, menu, leftPos, topPos);
        renderRightPouchBackground(graphics, player, menu, leftPos, topPos);
    }

    /**
     * Draws the left pouch frame leftward from slot 9, with the bottom edge first, then the slot
     * tiles, the left wall and the top edge. It returns early with no pouch or no anchor slot.
     */
    private static void renderLeftPouchBackground(GuiGraphicsExtractor graphics, Player player, AbstractContainerMenu menu, int leftPos, int topPos) {
        final int totalSlotCount = slotCount(Bag.LEFT_POUCH.find(player));
        Slot topleft = findPlayerSlot(menu, player.getInventory(), TOP_LEFT_SLOT);
        if (totalSlotCount == 0 || topleft == null)
            return;

        // Slot counts are treated as multiples of 3. With c columns the bottom edge is 7 + 11c +
        // 7(c−1) + 7 = 18c+7 px wide, the width of the slot tiles plus a 7 px left wall.
        final int columns = totalSlotCount / 3;
        int x;
        int y;

        // Bottom right corner
        x = leftPos + topleft.x - 8;
        // The bottom edge sits 53 px below the anchor's y, just under the three 18 px tiles that
        // start 1 px above the slot at +36.
        y = topPos + topleft.y + 53;
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                ScoutUtil.SLOT_TEXTURE,
                x,
                y,
                18,
                25,
                7,
                7,
                256,
                256
        );

        // Bottom middle
        for (int col = 0; col < columns; col++) {
            x -= 11;
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ScoutUtil.SLOT_TEXTURE,
                    x,
                    y,
                    7,
                    25,
                    11,
                    7,
                    256,
                    256
            );
        }

        // Bottom left corner
        for (int col = 0; col < columns - 1; col++) {
            x -= 7;
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ScoutUtil.SLOT_TEXTURE,
                    x,
                    y,
                    7,
                    25,
                    7,
                    7,
                    256,
                    256
            );
        }
        // The final corner piece closes the edge at the leftmost x reached by the loops above.
        x -= 7;
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                ScoutUtil.SLOT_TEXTURE,
                x,
                y,
                0,
                25,
                7,
                7,
                256,
                256
        );

        // Reset to top right
        x = leftPos + topleft.x - 1;
        // y is set 54 px above the bottom edge so that the first column switch in the loop adds it
        // back.
        y -= 54;
        for (int i = 0; i < totalSlotCount; i++) {
            // move to new column when needed
            if (i % 3 == 0) {
                x -= 18;
                // Every 3 slots the column moves 18 px left and y returns to the bottom edge. Each
                // tile then steps 18 px up, so i=0 is drawn at topleft.y+35 and x = topleft.x−19,
                // 1 px inset from the slot made by createSlots.
                y += 54;
            }

            y -= 18;
            // slot
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ScoutUtil.SLOT_TEXTURE,
                    x,
                    y,
                    7,
                    7,
                    18,
                    18,
                    256,
                    256
            );
        }

        // Left middle
        x -= 7;
        // The wall goes 7 px left of the last column, and its three 18 px pieces are laid from the
        // bottom edge upward.
        y += 54;
        for (int i = 0; i < 3; i++) {
            y -= 18;
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ScoutUtil.SLOT_TEXTURE,
                    x,
                    y,
                    0,
                    7,
                    7,
                    18,
                    256,
                    256
            );
        }

        // Top right corner
        x = leftPos + topleft.x - 8;
        // After the wall loop y is at the top of the highest tile, so the 7 px top edge goes just
        // above it.
        y -= 7;
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                ScoutUtil.SLOT_TEXTURE,
                x,
                y,
                18,
                0,
                7,
                7,
                256,
                256
        );

        // Top middle
        for (int col = 0; col < columns; col++) {
            x -= 11;
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ScoutUtil.SLOT_TEXTURE,
                    x,
                    y,
                    7,
                    0,
                    11,
                    7,
                    256,
                    256
            );
        }

        // Top left corner
        for (int col = 0; col < columns - 1; col++) {
            x -= 7;
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ScoutUtil.SLOT_TEXTURE,
                    x,
                    y,
                    7,
                    0,
                    7,
                    7,
                    256,
                    256
            );
        }
        x -= 7;
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                ScoutUtil.SLOT_TEXTURE,
                x,
                y,
                0,
                0,
                7,
                7,
                256,
                256
        );
    }

    /**
     * Mirror of the left pouch, anchored on slot 17 and built rightward. It uses its own texture
     * columns for the corners and the wall.
     */
    private static void renderRightPouchBackground(GuiGraphicsExtractor graphics, Player player, AbstractContainerMenu menu, int leftPos, int topPos) {
        final int totalSlotCount = slotCount(Bag.RIGHT_POUCH.find(player));
        Slot topright = findPlayerSlot(menu, player.getInventory(), TOP_RIGHT_SLOT);
        if (totalSlotCount == 0 || topright == null)
            return;

        final int columns = totalSlotCount / 3;
        int x;
        int y;

        // Bottom left corner
        x = leftPos + topright.x + 17;
        // The bottom-left corner starts at topright.x+17, the left edge of the first column's
        // tiles, which sit 1 px left of the slot at +18.
        y = topPos + topright.y + 53;
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                ScoutUtil.SLOT_TEXTURE,
                x,
                y,
                25,
                25,
                7,
                7,
                256,
                256
        );

        // Bottom middle
        x += 7;
        for (int col = 0; col < columns; col++) {
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ScoutUtil.SLOT_TEXTURE,
                    x,
                    y,
                    7,
                    25,
                    11,
                    7,
                    256,
                    256
            );
            // The middle and filler pieces advance after drawing, so the closing corner lands at 7
            // + 11c + 7(c−1) past the start, making the same 18c+7 width as the left pouch.
            x += 11;
        }

        // Bottom right corner
        for (int col = 0; col < columns - 1; col++) {
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ScoutUtil.SLOT_TEXTURE,
                    x,
                    y,
                    7,
                    25,
                    7,
                    7,
                    256,
                    256
            );
            x += 7;
        }
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                ScoutUtil.SLOT_TEXTURE,
                x,
                y,
                32,
                25,
                7,
                7,
                256,
                256
        );

        // Reset to top left
        x = leftPos + topright.x - 1;
        // As on the left side, y starts 54 px high and each new column moves 18 px right and back
        // down to the bottom edge.
        y -= 54;
        for (int i = 0; i < totalSlotCount; i++) {
            // move to new column when needed
            if (i % 3 == 0) {
                x += 18;
                y += 54;
            }

            y -= 18;
            // slot
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ScoutUtil.SLOT_TEXTURE,
                    x,
                    y,
                    7,
                    7,
                    18,
                    18,
                    256,
                    256
            );
        }

        // Right middle
        x += 18;
        // x is now just past the last column, where the 7 px right wall is drawn bottom-up over
        // the three rows.
        y += 54;
        for (int i = 0; i < 3; i++) {
            y -= 18;
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ScoutUtil.SLOT_TEXTURE,
                    x,
                    y,
                    32,
                    7,
                    7,
                    18,
                    256,
                    256
            );
        }

        // Top left corner
        x = leftPos + topright.x + 17;
        // The top edge repeats the bottom edge's sequence 7 px above the highest tile, starting
        // again at the first column's left edge.
        y -= 7;
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                ScoutUtil.SLOT_TEXTURE,
                x,
                y,
                25,
                0,
                7,
                7,
                256,
                256
        );

        // Top middle
        x += 7;
        for (int col = 0; col < columns; col++) {
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ScoutUtil.SLOT_TEXTURE,
                    x,
                    y,
                    7,
                    0,
                    11,
                    7,
                    256,
                    256
            );
            x += 11;
        }

        // Top right corner
        for (int col = 0; col < columns - 1; col++) {
            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    ScoutUtil.SLOT_TEXTURE,
                    x,
                    y,
                    7,
                    0,
                    7,
                    7,
                    256,
                    256
            );
            x += 7;
        }
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                ScoutUtil.SLOT_TEXTURE,
                x,
                y,
                32,
                0,
                7,
                7,
                256,
                256
        );
    }
}

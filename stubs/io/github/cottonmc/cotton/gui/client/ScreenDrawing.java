// Stand-in for the host: LibGui's drawing helpers; they draw nothing.
package io.github.cottonmc.cotton.gui.client;

import net.minecraft.class_4587;

public final class ScreenDrawing {
    public static void drawBeveledPanel(class_4587 matrices, int x, int y, int width, int height) {
    }

    public static void coloredRect(class_4587 matrices, int left, int top, int width, int height, int color) {
    }

    public static void drawString(class_4587 matrices, String s, int x, int y, int color) {
    }
}

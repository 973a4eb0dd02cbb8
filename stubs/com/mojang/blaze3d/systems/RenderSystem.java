// Stand-in for the host: Minecraft's render system; nothing is drawn, so its state changes do nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void pushMatrix() {
    }

    public static void popMatrix() {
    }

    public static void translatef(float x, float y, float z) {
    }

    public static void scalef(float x, float y, float z) {
    }

    public static void color4f(float red, float green, float blue, float alpha) {
    }
}

// Stand-in for the host: Minecraft's baked quad, eight ints a vertex: x, y, z, colour, u, v, light, normal.
package net.minecraft;

public class class_777 {
    private final int[] vertexData;
    private final int colorIndex;
    private final class_2350 face;

    /**
     * Sprite and shade are dropped, unlike Minecraft.
     */
    public class_777(int[] vertexData, int colorIndex, class_2350 face, class_1058 sprite, boolean shade) {
        this.vertexData = vertexData;
        this.colorIndex = colorIndex;
        this.face = face;
    }

    public int[] method_3357() {
        return vertexData;
    }

    public boolean method_3360() {
        return colorIndex != -1;
    }

    public class_2350 method_3358() {
        return face;
    }
}

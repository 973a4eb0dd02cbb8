// Stand-in for the host: Minecraft's biome, here only its foliage colour.
package net.minecraft;

public class class_1959 {
    private final int foliageColor;

    public class_1959(int foliageColor) {
        this.foliageColor = foliageColor;
    }

    public int method_8698() {
        return foliageColor;
    }
}

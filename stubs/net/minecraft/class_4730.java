// Stand-in for the host: Minecraft's sprite identifier, an atlas and a texture in it.
package net.minecraft;

public class class_4730 {
    final class_2960 atlas;
    final class_2960 texture;

    public class_4730(class_2960 atlas, class_2960 texture) {
        this.atlas = atlas;
        this.texture = texture;
    }
}

// Stand-in for the host: Minecraft's sprite, covering the whole of its texture.
package net.minecraft;

public class class_1058 {
    public class_1058(class_2960 id) {
    }

    /**
     * Fixed whole-texture coordinates, unlike Minecraft's atlas sub-region.
     */
    public float method_4594() {
        return 0f;
    }

    public float method_4577() {
        return 1f;
    }

    public float method_4593() {
        return 0f;
    }

    public float method_4575() {
        return 1f;
    }

    public class_4588 method_24108(class_4588 consumer) {
        return consumer;
    }
}

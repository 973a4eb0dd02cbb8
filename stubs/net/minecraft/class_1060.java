// Stand-in for the host: Minecraft's texture manager, here only the id of the missing texture.
package net.minecraft;

public class class_1060 {
    public static final class_2960 field_5285 = new class_2960("");
}

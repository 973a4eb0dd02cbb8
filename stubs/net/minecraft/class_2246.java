// Stand-in for the host: Minecraft's block list, holding the blocks the mods name.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10243 = register("void_air");
    public static final class_2248 field_10340 = register("stone");
    public static final class_2248 field_9987 = register("bedrock");
    public static final class_2248 field_10382 = register("water");
    public static final class_2248 field_10499 = register("barrier");
    public static final class_2248 field_10477 = register("snow");
    public static final class_2248 field_10255 = register("gravel");

    /**
     * Every block here is a plain one-state block, unlike Minecraft's specialised classes.
     */
    private static class_2248 register(String name) {
        return class_2378.method_10230(class_2378.field_11146, new class_2960("minecraft", name), new class_2248(class_4970.class_2251.method_9637()));
    }
}

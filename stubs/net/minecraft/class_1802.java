// Stand-in for the host: Minecraft's item list, holding the items the mods name.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8378 = register("item_8378");

    private static class_1792 register(String name) {
        return class_2378.method_10230(class_2378.field_11142, new class_2960("minecraft", name), new class_1792(new class_1792.class_1793()));
    }
}

// Stand-in for the host: Minecraft's render layers: the five block layers, and the other layers the
// code names, each known by its getter.
package net.minecraft;

import java.util.List;

/**
 * Each layer here is just a named marker with no vertex format or draw state, unlike Minecraft's
 * render layers.
 */
public class class_1921 {
    private static final class_1921 SOLID = new class_1921("solid");
    private static final class_1921 CUTOUT_MIPPED = new class_1921("cutout_mipped");
    private static final class_1921 CUTOUT = new class_1921("cutout");
    private static final class_1921 TRANSLUCENT = new class_1921("translucent");
    private static final class_1921 TRIPWIRE = new class_1921("tripwire");
    private static final class_1921 LAYER_23594 = new class_1921("layer_23594");
    private static final class_1921 LAYER_29706 = new class_1921("layer_29706");
    private static final class_1921 LAYER_29707 = new class_1921("layer_29707");
    private static final class_1921 LAYER_27948 = new class_1921("layer_27948");
    private static final class_1921 LAYER_27949 = new class_1921("layer_27949");

    private final String name;

    private class_1921(String name) {
        this.name = name;
    }

    public static List<class_1921> method_22720() {
        return List.of(SOLID, CUTOUT_MIPPED, CUTOUT, TRANSLUCENT, TRIPWIRE);
    }

    public static class_1921 method_23583() {
        return TRANSLUCENT;
    }

    public static class_1921 method_23594() {
        return LAYER_23594;
    }

    public static class_1921 method_29706() {
        return LAYER_29706;
    }

    public static class_1921 method_29707() {
        return LAYER_29707;
    }

    public static class_1921 method_27948() {
        return LAYER_27948;
    }

    public static class_1921 method_27949() {
        return LAYER_27949;
    }

    @Override
    public String toString() {
        return name;
    }
}

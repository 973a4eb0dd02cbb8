package com.jalsaria.dynocaps.components;

import net.minecraft.class_2487;

/**
 * What a cap's maker allows: the largest box it may be set to, whether its size and colour are
 * fixed, whether it may make a dyno world, and which model draws it.
 */
public class CapCapabilities {

    /**
     * A new dynocap: sizes up to 32, free size and colour, may make a dyno world, flat model.
     */
    public static final CapCapabilities DYNOCAP_DEFAULT = new CapCapabilities(32, 32, 32, false, false, true, false, false, 0xFFFFFF);
    /**
     * A rusty cap, as prefabs come: 5 by 5 by 5 with size and colour fixed, no dyno world.
     */
    public static final CapCapabilities RUSTY_CAP_DEFAULT = new CapCapabilities(5, 5, 5, true, true, false, true, false, 0xFFFFFF);

    /**
     * Public and final, so the three limits are read directly and are fixed once built.
     */
    public final int max_width;
    public final int max_height;
    public final int max_depth;
    private final boolean fixedSize;
    private final boolean fixedColor;
    private final boolean dynoWorld;
    private final boolean rusty;
    private final boolean threeD;
    private final int baseColor;

    /**
     * Argument order matters for the two defaults above, which pass width, height, depth, then
     * fixedSize, fixedColor, dynoWorld, rusty, threeD and the colour.
     */
    public CapCapabilities(int max_width, int max_height, int max_depth, boolean fixedSize, boolean fixedColor, boolean dynoWorld, boolean rusty, boolean threeD, int baseColor) {
        this.max_width = max_width;
        this.max_height = max_height;
        this.max_depth = max_depth;
        this.fixedSize = fixedSize;
        this.fixedColor = fixedColor;
        this.dynoWorld = dynoWorld;
        this.rusty = rusty;
        this.threeD = threeD;
        this.baseColor = baseColor;
    }

    public boolean isFixedSize() {
        return fixedSize;
    }

    public boolean isFixedColor() {
        return fixedColor;
    }

    public boolean canMakeDynoWorld() {
        return dynoWorld;
    }

    public boolean isRusty() {
        return rusty;
    }

    public boolean is3d() {
        return threeD;
    }

    /**
     * Colour of the parts of the 3D model that do not take the cap's own colour.
     */
    public int model_base_color() {
        return baseColor;
    }

    /**
     * These keys are the ones fromTag reads, so renaming one means changing both methods.
     */
    public class_2487 toTag(class_2487 tag) {
        tag.method_10569("w", max_width);
        tag.method_10569("h", max_height);
        tag.method_10569("d", max_depth);
        tag.method_10556("fs", fixedSize);
        tag.method_10556("fc", fixedColor);
        tag.method_10556("dw", dynoWorld);
        tag.method_10556("r", rusty);
        tag.method_10556("3d", threeD);
        tag.method_10569("c", baseColor);
        return tag;
    }

    /**
     * A missing key reads as 0 or false, so a tag without these keys gives zero sizes and every
     * flag off.
     */
    public static CapCapabilities fromTag(class_2487 tag) {
        return new CapCapabilities(
            tag.method_10550("w"),
            tag.method_10550("h"),
            tag.method_10550("d"),
            tag.method_10577("fs"),
            tag.method_10577("fc"),
            tag.method_10577("dw"),
            tag.method_10577("r"),
            tag.method_10577("3d"),
            tag.method_10550("c"));
    }
}

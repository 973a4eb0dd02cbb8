// Stand-in for the host: Minecraft's fluid state, a fluid and its level; no fluid means empty.
package net.minecraft;

public class class_3610 {
    private final class_3611 fluid;
    private final int level;

    public class_3610(class_3611 fluid, int level) {
        this.fluid = fluid;
        this.level = level;
    }

    public boolean method_15769() {
        return fluid == null;
    }

    public class_3611 method_15772() {
        return fluid;
    }

    public int method_15761() {
        return level;
    }
}

// Stand-in for the host: Minecraft's block entity.
package net.minecraft;

import com.jalsaria.dynocaps.mixin.rendering.BlockEntityAccessor;

public class class_2586 implements BlockEntityAccessor {
    protected final class_2591<?> field_11864;
    protected class_1937 field_11863;
    protected class_2338 field_11867;
    private class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = pos;
        this.cachedState = state;
    }

    public class_2591<?> method_11017() {
        return field_11864;
    }

    public class_1937 method_10997() {
        return field_11863;
    }

    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    public class_2680 method_11010() {
        return cachedState;
    }

    public void setWorld(class_1937 world) {
        this.field_11863 = world;
    }

    public void setCachedState(class_2680 state) {
        this.cachedState = state;
    }

    public void method_31664(class_2680 state) {
        this.cachedState = state;
    }

    /**
     * Does nothing here, where Minecraft marks the chunk as needing a save when a world is set.
     */
    public void method_5431() {
    }

    public void method_11014(class_2487 nbt) {
    }

    protected void method_11007(class_2487 nbt) {
    }

    public class_2487 method_38242() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    /**
     * Builds the block entity from the state's block instead of from the id stored in the NBT, as
     * Minecraft does.
     */
    public static class_2586 method_11005(class_2338 pos, class_2680 state, class_2487 nbt) {
        if (!(state.method_26204() instanceof class_2343 provider)) return null;
        class_2586 be = provider.method_10123(pos, state);
        if (be != null) be.method_11014(nbt);
        return be;
    }
}

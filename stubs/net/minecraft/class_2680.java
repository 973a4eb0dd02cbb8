// Stand-in for the host: Minecraft's block state, written to NBT by block id; blocks have one state.
package net.minecraft;

import com.mojang.datafixers.Dynamic;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124 || block == class_2246.field_10243;
    }

    public boolean method_26225() {
        return !method_26215();
    }

    /**
     * Each stand-in block has one state, which holds the property's default value.
     */
    public <T> T method_11654(class_2769<T> property) {
        return property.defaultValue;
    }

    public class_3610 method_26227() {
        return block == class_2246.field_10382 ? new class_3610(class_3612.field_15910, 8) : new class_3610(null, 0);
    }

    public class_2680 method_26186(class_2470 rotation) {
        return this;
    }

    /**
     * Counts every non-air state without fluid as solid, so a flower is solid here, unlike in
     * Minecraft, which goes by the block's shape.
     */
    public boolean method_26212(class_1920 world, class_2338 pos) {
        return !method_26215() && method_26227().method_15769();
    }

    public static Dynamic<class_2520> method_16550(class_2509 ops, class_2680 state) {
        class_2487 tag = new class_2487();
        tag.method_10582("Name", class_2378.field_11146.method_10221(state.block).toString());
        return new Dynamic<>(ops, tag);
    }

    public static class_2680 method_11633(Dynamic<class_2520> dynamic) {
        class_2248 block = class_2378.field_11146.method_10223(new class_2960(((class_2487) dynamic.getValue()).method_10558("Name")));
        return (block == null ? class_2246.field_10124 : block).method_9564();
    }

    @Override
    public String toString() {
        return "Block{" + class_2378.field_11146.method_10221(block) + "}";
    }
}

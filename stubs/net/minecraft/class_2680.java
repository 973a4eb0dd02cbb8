// Stand-in for the host: Minecraft's block state, written to NBT by block id.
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
        return block == class_2246.field_10124;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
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

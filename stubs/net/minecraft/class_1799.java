// Stand-in for the host: Minecraft's item stack; its bioecs lookup is copied with it and kept in its NBT.
package net.minecraft;

import jalsaria.libs.bioecs.ecs.api.ComponentLookup;
import jalsaria.libs.bioecs.ecs.api.ComponentProvider;
import jalsaria.libs.bioecs.ecs.impl.ComponentLookupImpl;

public final class class_1799 implements ComponentProvider {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private class_2487 tag;
    private final ComponentLookup lookup;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
        this.lookup = ComponentLookupImpl.newLookup(item == null ? null : item.getComponentKeys(), this);
    }

    public ComponentLookup getComponentLookup() {
        return lookup;
    }

    /**
     * Gives null for an empty stack; Minecraft gives the air item.
     */
    public class_1792 method_7909() {
        return method_7960() ? null : item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    /**
     * Returns the stored count even when empty; Minecraft returns 0 for an empty stack.
     */
    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        this.count -= amount;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (tag != null) copy.tag = tag.method_10553();
        lookup.copyIntoNewLookup(copy.lookup);
        return copy;
    }

    public class_2487 method_7953(class_2487 nbt) {
        class_2960 id = item == null ? null : class_2378.field_11142.method_10221(item);
        nbt.method_10582("id", id == null ? "minecraft:air" : id.toString());
        nbt.method_10567("Count", (byte) count);
        if (tag != null) nbt.method_10566("tag", tag.method_10553());
        lookup.serialize(nbt);
        return nbt;
    }

    public static class_1799 method_7915(class_2487 nbt) {
        class_1792 item = class_2378.field_11142.method_10223(new class_2960(nbt.method_10558("id")));
        if (item == null) return field_8037;
        class_1799 stack = new class_1799(item, nbt.method_10571("Count"));
        if (nbt.method_10573("tag", 10)) stack.tag = nbt.method_10562("tag").method_10553();
        stack.lookup.deserialize(nbt);
        return stack;
    }
}

// Stand-in for the host: Minecraft's item; carries the bioecs component keys registered for it.
package net.minecraft;

import jalsaria.libs.bioecs.ecs.api.ComponentKey;
import jalsaria.libs.bioecs.ecs.api.EntityDescription;
import jalsaria.libs.bioecs.ecs.api.EntityDescriptionAssigner;

import java.util.Arrays;

public class class_1792 implements class_1935, EntityDescription, EntityDescriptionAssigner {
    private final int maxCount;
    private ComponentKey<?>[] componentKeys = new ComponentKey<?>[0];

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    public int method_7882() {
        return maxCount;
    }

    public String method_7876() {
        class_2960 id = class_2378.field_11142.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_1792 method_8389() {
        return this;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return new class_1271<>(class_1269.field_5811, user.method_5998(hand));
    }

    public ComponentKey<?>[] getComponentKeys() {
        return componentKeys;
    }

    public void set(ComponentKey<?>[] keys) {
        this.componentKeys = keys;
    }

    public void add(ComponentKey<?> key) {
        this.componentKeys = Arrays.copyOf(componentKeys, componentKeys.length + 1);
        this.componentKeys[componentKeys.length - 1] = key;
    }

    public static class class_1793 {
        int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}

// Stand-in for the host: Minecraft's tag; its value set starts immutable, as loaded tags are.
package net.minecraft;

import com.jalsaria.biow0rks.mixin.ExposedTag;

import java.util.Set;

public class class_3494<T> implements ExposedTag<T> {
    private final class_2960 id;
    private Set<T> values = Set.of();

    public class_3494(class_2960 id) {
        this.id = id;
    }

    public Set<T> getValues() {
        return values;
    }

    public void setValues(Set<T> values) {
        this.values = values;
    }
}

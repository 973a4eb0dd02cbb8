/*
 * Holds one int that is written to and read from a tag under the key "value", copies into a fresh
 * instance, and compares equal to another instance by that int alone.
 */
package jalsaria.libs.bioecs;

import jalsaria.libs.bioecs.ecs.api.Component;
import jalsaria.libs.bioecs.ecs.api.ComponentKey;
import jalsaria.libs.bioecs.ecs.api.ComponentProvider;
import jalsaria.libs.bioecs.ecs.impl.ComponentKeyImpl;

import net.minecraft.class_2487;

/**
 * Development sample: a counter attached to one item in the development environment.
 */
public class SomeComponent implements Component {
    /**
     * Created when this class first loads, so its id is the class's place in the key list at that
     * moment.
     */
    public static final ComponentKey<SomeComponent> KEY = ComponentKeyImpl.of(SomeComponent.class, SomeComponent::new, "bioecs:some_component");

    public int value;

    @Override
    public void serialize(class_2487 tag) {
        tag.method_10569("value", value);
    }

    @Override
    public void deserialize(class_2487 tag) {
        value = tag.method_10550("value");
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Component> T getCopy() {
        // The copy is a new object with the same value, so later changes to either do not reach
        // the other.
        SomeComponent copy = new SomeComponent();
        copy.value = value;
        return (T) copy;
    }

    @Override
    public ComponentKey<?> getKey() {
        return KEY;
    }

    /**
     * The host is not kept, since this component never reads its holder.
     */
    @Override
    public void setHostObject(ComponentProvider hostObject) {
    }

    /**
     * Two components with the same value are equal even when they sit on different hosts.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SomeComponent other && other.value == value;
    }
}

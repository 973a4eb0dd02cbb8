/*
 * Creates component keys and lists them in one shared static list, numbering each by the list size
 * when it is made, so get(id) is a plain index lookup. Each key builds new components from its
 * factory and finds existing ones through a provider's lookup.
 */
package jalsaria.libs.bioecs.ecs.impl;

import jalsaria.libs.bioecs.ecs.api.Component;
import jalsaria.libs.bioecs.ecs.api.ComponentKey;
import jalsaria.libs.bioecs.ecs.api.ComponentProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * A key's id is its index in LIST, so ids follow creation order.
 */
public class ComponentKeyImpl<T extends Component> implements ComponentKey<T> {
    public static final List<ComponentKey<?>> LIST = new ArrayList<>();

    private final int id;
    private final Class<T> type;
    private final Supplier<T> factory;
    private final String identifier;

    private ComponentKeyImpl(int id, Class<T> type, Supplier<T> factory, String identifier) {
        this.id = id;
        this.type = type;
        this.factory = factory;
        this.identifier = identifier;
    }

    /**
     * Synchronized so reading the size and adding happen together; otherwise two keys made at once
     * could get the same id. Example: with two keys listed, the next gets id 2 and lands at index
     * 2.
     */
    public static synchronized <T extends Component> ComponentKey<T> of(Class<T> type, Supplier<T> factory, String identifier) {
        ComponentKey<T> key = new ComponentKeyImpl<>(LIST.size(), type, factory, identifier);
        LIST.add(key);
        return key;
    }

    /**
     * An id not yet issued makes the list's get throw IndexOutOfBoundsException.
     */
    public static ComponentKey<?> get(int id) {
        return LIST.get(id);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public T getNew(ComponentProvider hostObject) {
        // The cast throws when the factory returns an object that is not of type; the host is set
        // before the component is handed out.
        T component = type.cast(factory.get());
        component.setHostObject(hostObject);
        return component;
    }

    @Override
    public Optional<T> getComponent(ComponentProvider provider) {
        // A null from the lookup becomes an empty Optional.
        return Optional.ofNullable(provider.getComponentLookup().getComponent(this));
    }
}

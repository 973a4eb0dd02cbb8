/*
 * Keeps one host's components in three arrays indexed alike, with ids sorted by key id, holding
 * live components and pending copies that become live on first access. getComponent, serialize,
 * copyIntoNewLookup and equals hold the per-instance LOCK; forEach, forEachSyncedComponent and
 * deserialize don't. A lookup filled by copyIntoNewLookup builds its components lazily from
 * snapshots of the source.
 */
package jalsaria.libs.bioecs.ecs.impl;

import jalsaria.libs.bioecs.ecs.api.Component;
import jalsaria.libs.bioecs.ecs.api.ComponentKey;
import jalsaria.libs.bioecs.ecs.api.ComponentLookup;
import jalsaria.libs.bioecs.ecs.api.ComponentProvider;
import jalsaria.libs.bioecs.ecs.api.SyncComponent;

import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_2487;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ComponentLookupImpl implements ComponentLookup {

    /**
     * Ascending by id; getComponent's early exits depend on ids being in this order.
     */
    public final static Comparator<ComponentKey<?>> SORTER = (a, b) -> a.getId() < b.getId() ? -1
            : a.getId() > b.getId() ? 1 : 0;
    /**
     * Shared instance returned for every null or empty key array; isEmpty also recognises it by
     * identity.
     */
    public static final ComponentLookup EMPTY = new ComponentLookupImpl(new ComponentKeyImpl[0], null);
    ComponentProvider hostObject;

    public static ComponentLookup newLookup(ComponentKey<?>[] array, ComponentProvider hostObject) {
        if (array == null || array.length == 0) {
            return ComponentLookupImpl.EMPTY;
        }
        return new ComponentLookupImpl(array, hostObject);
    }

    private ComponentLookupImpl(ComponentKey<?>[] array, ComponentProvider hostObject) {
        this.hostObject = hostObject;
        // Sorts the caller's array in place; afterwards index i in ids, components and
        // proto_components refers to the same key.
        Arrays.sort(array, SORTER);
        this.ids = new int[array.length];
        this.components = new Component[array.length];
        this.proto_components = new SupplierWData[array.length];
        for (int i = 0; i < array.length; i++) {
            this.ids[i] = array[i].getId();
        }
    }

    @Override
    public void forEach(Consumer<Component> c) {
        for (int i = 0; i < components.length; i++) {
            c.accept(internal_fullInitAndGet(i, null));
        }
    }

    @Override
    public void forEachSyncedComponent(Consumer<SyncComponent> c) {
        for (int i = 0; i < components.length; i++) {
            Component comp = components[i];
            if (comp instanceof SyncComponent) {
                c.accept((SyncComponent) comp);
            }
        }
    }

    @NotNull
    private Component internal_fullInitAndGet(int i, @Nullable ComponentKey key) {
        if (key == null) {
            key = ComponentKeyImpl.get(this.ids[i]);
        }
        if (isCached(i)) {
            return internal_evalProtoAndGet(i);
        } else if (components[i] == null) {
            components[i] = key.getNew(this.hostObject);
            components[i].setHostObject(this.hostObject);
        }
        return components[i];
    }

    @Nullable
    private Component internal_evalProtoAndGet(int i) {
        if (isCached(i)) {
            evaluateProto(i);
            components[i].setHostObject(this.hostObject);
            proto_components[i] = null;
        }

        return components[i];
    }

    private boolean isCached(int i) {
        return proto_components[i] != null;
    }

    private Component evaluateProto(int i) {
        return (components[i] = proto_components[i].get());
    }

    ReentrantLock LOCK = new ReentrantLock();

    /**
     * Parallel arrays of one length, with ids ascending.
     */
    private final int[] ids;
    private final Component[] components;
    private final SupplierWData[] proto_components;

    /**
     * Sub-tag name for all components, each stored inside it under its key's identifier.
     */
    public static final String KEY = "bio$ecs";

    /**
     * Checks for a sync component without evaluating anything: a live component is tested
     * directly, a pending copy by its stored flag, and an empty slot is false.
     */
    private boolean isSyncSupplier(int i) {
        if (this.components[i] != null)
            return this.components[i] instanceof SyncComponent;
        else if (this.proto_components[i] == null)
            return false;
        else
            return this.proto_components[i].isSyncComponet();

    }

    /**
     * Holds a copy of the source component taken at copy time and hands out a fresh getCopy of it
     * on demand, remembering whether the source is a SyncComponent.
     */
    private static class SupplierWData implements Supplier<Component> {
        private boolean isSync;
        private Component component;

        public SupplierWData(Component component) {
            this.component = component.getCopy();
            this.isSync = (component instanceof SyncComponent);
        }

        /**
         * One supplier can be shared by several lookups, so each get returns a fresh copy to keep
         * their components apart.
         */
        @Override
        public Component get() {
            return this.component.getCopy();
        }

        public boolean isSyncComponet() {
            return this.isSync;
        }
    }

    @Override
    public <T extends Component> T getComponent(ComponentKey<T> componentKey) {
        if (this.ids.length == 0) {
            return null;
        }
        LOCK.lock();
        if (this.ids[0] == componentKey.getId()) {
            T t = (T) internal_fullInitAndGet(0, componentKey);
            LOCK.unlock();
            return t;
        }

        int mid = (ids.length - 1) / 2;
        for (int i = 0; (i + mid) < this.ids.length; i++) {
            int keyId = this.ids[i + mid];
            if (keyId == componentKey.getId()) {
                T t = (T) internal_fullInitAndGet(i + mid, componentKey);
                LOCK.unlock();
                return t;
            } else if (keyId > componentKey.getId()) {
                break;
            }
        }

        for (int i = -1; (i + mid) >= 0; i--) {
            int keyId = this.ids[i + mid];
            if (keyId == componentKey.getId()) {
                T t = (T) internal_fullInitAndGet(i + mid, componentKey);
                LOCK.unlock();
                return t; // "T" should always be what the impl class is in the list
            } else if (keyId < componentKey.getId()) {
                break;
            }
        }
        LOCK.unlock();
        return null;
    }

    @Override
    public int size() {
        return this.ids.length;
    }

    private boolean isEmpty() {
        return this == EMPTY || this.size() == 0;
    }

    @Override
    public void copyIntoNewLookup(ComponentLookup lookup) {
        if (isEmpty()) {
            return;
        }
        if (lookup.size() != this.size()) {
            throw new RuntimeException();
        }
        if (lookup instanceof ComponentLookupImpl) {
            ComponentLookupImpl impl = (ComponentLookupImpl) lookup;
            for (int i = 0; i < components.length; i++) {
                LOCK.lock();
                if (isCached(i)) {
                    // Pending copies are shared by reference; both lookups materialise from the
                    // same snapshot.
                    impl.proto_components[i] = this.proto_components[i];
                } else if (this.components[i] != null) {
                    // The snapshot is taken now, so later changes to the source don't show up in
                    // the copy.
                    impl.proto_components[i] = new SupplierWData(components[i]);
                }
                LOCK.unlock();
            }
        } else {
            throw new RuntimeException();
        }
    }

    @Override
    public void serialize(class_2487 tag) {
        if (isEmpty()) {
            return;
        }
        class_2487 root = new class_2487();
        LOCK.lock();
        for (int i = 0; i < this.components.length; i++) {
            Component c = internal_evalProtoAndGet(i);
            if (c != null) {
                class_2487 nc = new class_2487();
                c.serialize(nc);
                root.method_10566(c.getKey().getIdentifier(), nc);
            }
        }
        LOCK.unlock();
        tag.method_10566(KEY, root);
    }

    @Override
    public void deserialize(class_2487 tag) {
        if (isEmpty()) {
            return;
        }
        class_2487 root = tag.method_10562(KEY);
        ComponentKey key;
        for (int i = 0; i < this.components.length; i++) {
            key = ComponentKeyImpl.LIST.get(this.ids[i]);
            class_2487 instance = root.method_10562(key.getIdentifier());
            if (!instance.method_33133()) {
                internal_fullInitAndGet(i, key).deserialize(instance);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ComponentLookupImpl impl) {
            if (this.isEmpty() || impl.isEmpty()) {
                return true;
            }
            boolean areEqual = this.components.length == impl.components.length;
            LOCK.lock();
            for (int i = 0; i < this.components.length && areEqual; i++) {
                if (this.proto_components[i] != null && this.proto_components[i] == impl.proto_components[i]) {
                    areEqual &= true;
                    continue;
                }
                if (this.isSyncSupplier(i)) {// no point in evaling these
                    areEqual &= true;
                    continue;
                }
                Object o = this.internal_evalProtoAndGet(i);
                Object l = impl.internal_evalProtoAndGet(i); 
                if (o instanceof SyncComponent) {

                    areEqual &= true;
                }else if (o == null) {
                    areEqual &= o == l;
                } else if (l == null) {
                    areEqual = false;
                } else {
                    areEqual &= o.equals(l);
                }
            }
            LOCK.unlock();
            return areEqual;
        }
        return false;
    }

    
}

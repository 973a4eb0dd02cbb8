/*
 * Per-host set of components addressed by ComponentKey: typed lookup, a size, copying into another
 * lookup of equal size, iteration over all or only synced components, and saving to or loading
 * from a class_2487.
 */
package jalsaria.libs.bioecs.ecs.api;

import java.util.function.Consumer;

import net.minecraft.class_2487;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.AvailableSince("0.1.0")
public interface ComponentLookup {
    <T extends Component> T getComponent(ComponentKey<T> componentKey);

    int size();

    void copyIntoNewLookup(ComponentLookup into);

    void forEach(Consumer<Component> c);

    void serialize(class_2487 toTag);
    void deserialize(class_2487 fromTag);

    @ApiStatus.AvailableSince("0.1.5")
    void forEachSyncedComponent(Consumer<SyncComponent> c);

    boolean equals(Object obj);
}

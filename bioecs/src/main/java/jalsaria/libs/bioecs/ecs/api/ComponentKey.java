/*
 * Typed key with a numeric id and a string identifier that makes new components for a host and
 * finds them on a provider.
 */
package jalsaria.libs.bioecs.ecs.api;

import java.util.Optional;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.AvailableSince("0.1.0")
public interface ComponentKey<T extends Component> {
    int getId();
    String getIdentifier();
    T getNew(ComponentProvider hostObject);
    Optional<T> getComponent(ComponentProvider provider);
    /**
     * The cast means a non-null object that is not a ComponentProvider throws ClassCastException.
     */
    default Optional<T> getComponent(Object obj) {
        return getComponent((ComponentProvider)obj);
    }
}

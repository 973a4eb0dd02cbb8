package jalsaria.libs.bioecs.ecs.api;

import org.jetbrains.annotations.ApiStatus;

/**
 * Implemented by objects that carry components; key lookups go through this.
 */
@ApiStatus.AvailableSince("0.1.0")
public interface ComponentProvider {
    /**
     * The lookup holding this object's components.
     */
    ComponentLookup getComponentLookup();
}

package jalsaria.libs.bioecs.ecs.api;

import org.jetbrains.annotations.ApiStatus;

/**
 * ComponentRegistry groups registered keys under each description.
 */
@ApiStatus.AvailableSince("0.1.0")
public interface EntityDescription {
    /**
     * The keys every object of this description gets a lookup for.
     */
    ComponentKey<?>[] getComponentKeys();
}

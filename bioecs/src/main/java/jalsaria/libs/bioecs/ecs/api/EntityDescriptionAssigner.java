/*
 * Receives component keys, either a whole array through set or one key at a time through add.
 */
package jalsaria.libs.bioecs.ecs.api;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.AvailableSince("0.1.0")
public interface EntityDescriptionAssigner {
    void set(ComponentKey<?>[] keys);
    void add(ComponentKey<?> key);
}

/*
 * Gathers keys per description in a static map until endRegistration closes it, then gives each
 * description its keys as an array through EntityDescriptionAssigner.
 */
package jalsaria.libs.bioecs.ecs.impl;

import jalsaria.libs.bioecs.ecs.api.ComponentKey;
import jalsaria.libs.bioecs.ecs.api.EntityDescription;
import jalsaria.libs.bioecs.ecs.api.EntityDescriptionAssigner;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Collects the keys registered for each description until the server starts, then hands each
 * description its keys.
 */
public class ComponentRegistry {
    static final Map<EntityDescription, Set<ComponentKey<?>>> registry_map = new HashMap<>();
    private static boolean closed = false;

    public static void register(EntityDescription description, ComponentKey<?> key) {
        if (closed) {
            throw new IllegalStateException("Component registration has ended");
        }
        // The LinkedHashSet drops a key registered twice for one description and keeps
        // first-registration order, which becomes the array's order.
        registry_map.computeIfAbsent(description, d -> new LinkedHashSet<>()).add(key);
    }

    /**
     * Later calls return at once, so each description is assigned only once; each description must
     * implement EntityDescriptionAssigner or the cast fails.
     */
    public static void endRegistration() {
        if (closed) {
            return;
        }
        closed = true;
        registry_map.forEach((description, keys) -> ((EntityDescriptionAssigner) description).set(keys.toArray(new ComponentKey<?>[0])));
    }
}

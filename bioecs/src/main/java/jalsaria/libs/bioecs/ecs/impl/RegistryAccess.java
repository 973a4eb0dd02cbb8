/*
 * Hands out ComponentRegistry.registry_map itself, mapping each EntityDescription to its component
 * keys, so changes made through it change the registry.
 */
package jalsaria.libs.bioecs.ecs.impl;

import jalsaria.libs.bioecs.ecs.api.ComponentKey;
import jalsaria.libs.bioecs.ecs.api.EntityDescription;

import java.util.Map;
import java.util.Set;

public class RegistryAccess {
    public static Map<EntityDescription, Set<ComponentKey<?>>> earlyAccess() {
        return ComponentRegistry.registry_map;
    }
}

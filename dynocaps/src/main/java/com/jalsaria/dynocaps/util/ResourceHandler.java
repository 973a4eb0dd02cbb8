package com.jalsaria.dynocaps.util;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.class_2487;
import net.minecraft.class_2960;

/**
 * PREFABS is a plain HashMap: an unknown id gives null, and putting an id again replaces its
 * earlier tag.
 */
public class ResourceHandler {
    /**
     * Prefab cap data by id: each tag is what IDynocapComponent.fromPrefab loads into a new cap.
     */
    public static final Map<class_2960, class_2487> PREFABS = Maps.newHashMap();
}

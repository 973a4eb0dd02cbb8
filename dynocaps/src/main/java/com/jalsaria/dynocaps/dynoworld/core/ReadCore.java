/*
 * Read side of a core. It looks up block state, fluid state and block entity by position, lists
 * all block entities keyed by position, and finds entities by numeric id or by UUID.
 */
package com.jalsaria.dynocaps.dynoworld.core;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3610;

import org.jetbrains.annotations.Nullable;

public interface ReadCore {

    class_2680 getCoreBlockState(class_2338 pos);

    class_3610 getCoreFluidState(class_2338 pos);

    @Nullable
    class_2586 getCoreBlockEntity(class_2338 pos);

    Map<class_2338, class_2586> getCoreBlockEntities();

    class_1297 getCoreEntity(int id);

    class_1297 getCoreEntity(UUID id);

    Iterable<class_1297> getCoreEntities();
}

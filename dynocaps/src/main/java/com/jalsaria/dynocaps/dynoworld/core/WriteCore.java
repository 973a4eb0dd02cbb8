/*
 * Write side of a core. It sets a block state or block entity at a position and adds an entity,
 * and each call reports a boolean result.
 */
package com.jalsaria.dynocaps.dynoworld.core;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public interface WriteCore {

    boolean setCoreBlockState(class_2338 pos, class_2680 state);

    boolean setCoreBlockEntity(class_2338 pos, @Nullable class_2586 blockEntity);

    boolean addCoreEntity(class_1297 entity);
}

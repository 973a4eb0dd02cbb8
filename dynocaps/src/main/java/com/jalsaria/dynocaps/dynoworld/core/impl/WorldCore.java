/*
 * Presents a world as a core by passing block, fluid, block entity and entity calls straight to
 * the wrapped world. Lifecycle calls and the ticks for blocks, block entities and time do nothing.
 * Entity ticking walks getCoreEntities and ticks each entity it returns.
 */
package com.jalsaria.dynocaps.dynoworld.core.impl;

import com.jalsaria.dynocaps.dynoworld.core.Core;
import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3610;

public record WorldCore(class_3218 world, class_238 area) implements Core {

    @Override public void saveCore() {}
    @Override public void loadCore() {}
    @Override public void finishCoreLoad() {}

    @Override
    public class_2680 getCoreBlockState(class_2338 pos) {
        return this.world().method_8320(pos);
    }

    @Override
    public boolean setCoreBlockState(class_2338 pos, class_2680 state) {
        return this.world().method_8501(pos, state);
    }

    @Override
    public class_3610 getCoreFluidState(class_2338 pos) {
        return this.world().method_8316(pos);
    }

    @Override
    public class_2586 getCoreBlockEntity(class_2338 pos) {
        return this.world().method_8321(pos);
    }

    @Override
    public boolean setCoreBlockEntity(class_2338 pos, class_2586 blockEntity) {
        // Hands the block entity to the chunk that holds pos rather than to the world, and returns
        // true without checking anything.
        this.world().method_22350(pos).method_12007(blockEntity);
        return true;
    }

    @Override
    public Map<class_2338, class_2586> getCoreBlockEntities() {
        // Always empty, so a caller that enumerates block entities through this core gets none.
        return ImmutableMap.of();
    }

    @Override
    public class_1297 getCoreEntity(int id) {
        return this.world.method_8469(id);
    }

    @Override
    public class_1297 getCoreEntity(UUID id) {
        return this.world.method_14190(id);
    }

    @Override
    public Iterable<class_1297> getCoreEntities() {
        // Passes class_1297 as the type, a fixed box reaching 3E7 either way on the first and
        // third axes and 0 to 256 on the middle one, and a predicate that accepts every match.
        return this.world.method_8390(class_1297.class, new class_238(-3E7, 0, -3E7, 3E7, 256, 3E7), (e -> true));
    }

    @Override
    public boolean addCoreEntity(class_1297 entity) {
        return this.world.method_8649(entity);
    }

    @Override
    public void tickCoreEntity() {
        // Calls method_5773 once on each entity returned by getCoreEntities, so only entities
        // inside that fixed box are ticked.
        this.getCoreEntities().forEach(e -> e.method_5773());
    }

    @Override
    public void tickCoreBlocks() {}

    @Override
    public void tickCoreBlockEntities() {}

    @Override
    public void tickCoreTime() {}

    @Override
    public void copyIntoNewCore(Core core, class_3218 world) {
        class_2338.method_10097(
            new class_2338((int)area.field_1323, (int)area.field_1322, (int)area.field_1321),
            new class_2338((int)area.field_1320, (int)area.field_1325, (int)area.field_1324)
        );
    }
}

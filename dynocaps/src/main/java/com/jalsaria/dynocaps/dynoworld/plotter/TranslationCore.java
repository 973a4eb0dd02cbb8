package com.jalsaria.dynocaps.dynoworld.plotter;

import com.jalsaria.dynocaps.dynoworld.core.Core;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3610;

import org.jetbrains.annotations.Nullable;

/**
 * Wraps a core and shifts every position on its way in by the offset: added when add is true,
 * subtracted when it is false. When an area is given, writes at positions outside it are refused;
 * the area is checked before the shift. Lifecycle and tick calls pass straight through.
 */
public class TranslationCore implements Core {

    final class_2338 offset;
    final Core core;
    final boolean add;
    @Nullable
    final class_238 area;

    public TranslationCore(class_2338 offset, Core core, boolean add) {
        this(offset, core, add, null);
    }

    public TranslationCore(class_2338 offset, Core core, boolean add, @Nullable class_238 area) {
        this.offset = offset;
        this.core = core;
        this.add = add;
        this.area = area;
    }

    /**
     * sign is 1 or -1. Offset (2, 0, -3) with sign -1 turns (10, 64, 10) into (8, 64, 13).
     */
    private class_2338 shift(class_2338 pos, int sign) {
        return pos.method_10069(sign * offset.method_10263(), sign * offset.method_10264(), sign * offset.method_10260());
    }

    private class_2338 translate(class_2338 pos) {
        return shift(pos, add ? 1 : -1);
    }

    private boolean inArea(class_243 pos) {
        return area == null || area.method_1006(pos);
    }

    /**
     * The block's integer coordinates are used as they are, with no 0.5 added, before the area
     * test.
     */
    private boolean inArea(class_2338 pos) {
        return inArea(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()));
    }

    @Override
    public void saveCore() {
        core.saveCore();
    }

    @Override
    public void loadCore() {
        core.loadCore();
    }

    @Override
    public void finishCoreLoad() {
        core.finishCoreLoad();
    }

    @Override
    public class_2680 getCoreBlockState(class_2338 pos) {
        return core.getCoreBlockState(translate(pos));
    }

    @Override
    public class_3610 getCoreFluidState(class_2338 pos) {
        return core.getCoreFluidState(translate(pos));
    }

    @Override
    public class_2586 getCoreBlockEntity(class_2338 pos) {
        return core.getCoreBlockEntity(translate(pos));
    }

    @Override
    public Map<class_2338, class_2586> getCoreBlockEntities() {
        // Keys are shifted back, so they are positions as seen through this core.
        Map<class_2338, class_2586> map = Maps.newHashMap();
        // The sign is the reverse of translate. With add true and offset (2, 0, 0), a wrapped
        // position (12, 5, 7) is reported as (10, 5, 7).
        core.getCoreBlockEntities().forEach((pos, be) -> map.put(shift(pos, add ? -1 : 1), be));
        return map;
    }

    @Override
    public class_1297 getCoreEntity(int id) {
        // Ids carry no position, so they are passed through unchanged.
        return core.getCoreEntity(id);
    }

    @Override
    public class_1297 getCoreEntity(UUID id) {
        return core.getCoreEntity(id);
    }

    @Override
    public Iterable<class_1297> getCoreEntities() {
        // Entities are returned as the wrapped core holds them, with no shift.
        return core.getCoreEntities();
    }

    @Override
    public boolean setCoreBlockState(class_2338 pos, class_2680 state) {
        // A refused write returns false and never reaches the wrapped core.
        if (!inArea(pos)) return false;
        return core.setCoreBlockState(translate(pos), state);
    }

    @Override
    public boolean setCoreBlockEntity(class_2338 pos, @Nullable class_2586 blockEntity) {
        if (!inArea(pos)) return false;
        // A block entity carries its own position, so it is rebuilt from its data at the shifted
        // one. A null block entity is passed through.
        class_2586 moved = blockEntity == null ? null : class_2586.method_11005(translate(pos), blockEntity.method_11010(), blockEntity.method_38242());
        return core.setCoreBlockEntity(translate(pos), moved);
    }

    @Override
    public boolean addCoreEntity(class_1297 entity) {
        // The area test uses the position from before the move. The entity is moved before the
        // hand-off, so it stays moved even when the wrapped core returns false.
        if (!inArea(entity.method_19538())) return false;
        // The entity itself is moved by the offset before it is handed on.
        int sign = add ? 1 : -1;
        entity.method_23327(entity.method_23317() + sign * offset.method_10263(), entity.method_23318() + sign * offset.method_10264(), entity.method_23321() + sign * offset.method_10260());
        return core.addCoreEntity(entity);
    }

    @Override
    public void tickCoreEntity() {
        core.tickCoreEntity();
    }

    @Override
    public void tickCoreBlocks() {
        core.tickCoreBlocks();
    }

    @Override
    public void tickCoreBlockEntities() {
        core.tickCoreBlockEntities();
    }

    @Override
    public void tickCoreTime() {
        core.tickCoreTime();
    }

    /**
     * The wrapper built below has no area, so writes made during the copy are never refused by it.
     */
    @Override
    public void copyIntoNewCore(Core core, class_3218 world) {
        // A position p of the wrapped core is seen here at p shifted back, so the target gets the
        // opposite shift.
        this.core.copyIntoNewCore(new TranslationCore(offset, core, !add), world);
    }
}

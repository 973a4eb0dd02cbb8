/*
 * Wraps two cores so that reads come only from the primary, while writes, saves and ticks go to
 * the primary and, when mirroring is on, also to the mirror. Mirroring starts off after
 * construction, loadCore switches it off and finishCoreLoad switches it back on, so a bulk load
 * into this wrapper fills only the primary. Writes always return the primary's result and drop the
 * mirror's.
 */
package com.jalsaria.dynocaps.dynoworld.core.impl;

import com.jalsaria.dynocaps.dynoworld.core.Core;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3610;

public class MirrorCore implements Core {

    final Core primaryCore;
    final Core mirrorCore;
    /**
     * Stays false until finishCoreLoad runs, including right after construction. While it is
     * false, the mirror receives nothing.
     */
    boolean shouldMirror;

    public MirrorCore(Core primaryCore, Core mirrorCore) {
        this.primaryCore = primaryCore;
        this.mirrorCore = mirrorCore;
    }

    @Override
    public void saveCore() {
        this.primaryCore.saveCore();
        if (shouldMirror) this.mirrorCore.saveCore();
    }

    @Override
    public void loadCore() {
        // Only disables mirroring; neither wrapped core is asked to load anything.
        this.shouldMirror = false;
    }

    @Override
    public void finishCoreLoad() {
        shouldMirror = true;
    }

    @Override
    public class_2680 getCoreBlockState(class_2338 pos) {
        return this.primaryCore.getCoreBlockState(pos);
    }

    @Override
    public boolean setCoreBlockState(class_2338 pos, class_2680 state) {
        boolean result = this.primaryCore.setCoreBlockState(pos, state);
        if (shouldMirror) this.mirrorCore.setCoreBlockState(pos, state);
        return result;
    }

    @Override
    public class_3610 getCoreFluidState(class_2338 pos) {
        return this.primaryCore.getCoreFluidState(pos);
    }

    @Override
    public class_2586 getCoreBlockEntity(class_2338 pos) {
        return this.primaryCore.getCoreBlockEntity(pos);
    }

    @Override
    public boolean setCoreBlockEntity(class_2338 pos, class_2586 blockEntity) {
        boolean result = this.primaryCore.setCoreBlockEntity(pos, blockEntity);
        if (shouldMirror) this.mirrorCore.setCoreBlockEntity(pos, blockEntity);
        return result;
    }

    @Override
    public Map<class_2338, class_2586> getCoreBlockEntities() {
        return primaryCore.getCoreBlockEntities();
    }

    @Override
    public class_1297 getCoreEntity(int id) {
        return this.primaryCore.getCoreEntity(id);
    }

    @Override
    public class_1297 getCoreEntity(UUID id) {
        return this.primaryCore.getCoreEntity(id);
    }

    @Override
    public Iterable<class_1297> getCoreEntities() {
        return this.primaryCore.getCoreEntities();
    }

    @Override
    public boolean addCoreEntity(class_1297 entity) {
        boolean result = this.primaryCore.addCoreEntity(entity);
        if (shouldMirror) this.mirrorCore.addCoreEntity(entity);
        return result;
    }

    @Override
    public void tickCoreEntity() {
        primaryCore.tickCoreEntity();
        if (shouldMirror) mirrorCore.tickCoreEntity();
    }

    @Override
    public void tickCoreBlocks() {
        primaryCore.tickCoreBlocks();
        if (shouldMirror) mirrorCore.tickCoreBlocks();
    }

    @Override
    public void tickCoreBlockEntities() {
        primaryCore.tickCoreBlockEntities();
        if (shouldMirror) mirrorCore.tickCoreBlockEntities();
    }

    @Override
    public void tickCoreTime() {
        primaryCore.tickCoreTime();
        if (shouldMirror) mirrorCore.tickCoreTime();
    }

    @Override
    public void copyIntoNewCore(Core core, class_3218 world) {
        // Brackets the primary's copy with the target's loadCore and finishCoreLoad. If the target
        // is itself a MirrorCore, the copied content lands only in its primary, and mirroring
        // resumes afterwards. The copy is taken from the primary and never from the mirror.
        core.loadCore();
        this.primaryCore.copyIntoNewCore(core, world);
        core.finishCoreLoad();
    }
}

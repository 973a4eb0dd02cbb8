/*
 * Implements Core over a BlockContainerV2 by mapping each stored position's long key to its index
 * in the container's parallel poses, states and beTags arrays. posCache drives the lookups and
 * writes for block states and block entities. The class_2586 objects are built from stored tags
 * only on first request and kept in blockEntityCache, and saveCore writes the cached ones back
 * into beTags. Entities live in the container's EntityContainer. copyIntoNewCore replays blocks
 * and then entities into another Core between that core's loadCore and finishCoreLoad calls.
 */
package com.jalsaria.dynocaps.storage;

import com.jalsaria.dynocaps.dynoworld.core.Core;
import com.jalsaria.dynocaps.mixin.rendering.BlockEntityAccessor;
import com.jalsaria.dynocaps.storage.entity.EntityContainer;
import com.jalsaria.dynocaps.util.EmptyNbtCompound;
import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3610;

public record DynoCore(Long2IntOpenHashMap posCache, Long2ObjectMap<Optional<class_2586>> blockEntityCache, class_1937 world, BlockContainerV2 container, EntityContainer entityContainer) implements Core {
    public DynoCore(class_1937 world, BlockContainerV2 container) {
        this(new Long2IntOpenHashMap(container.length()), new Long2ObjectOpenHashMap<>(), world, container, container.getEntityContanier());
        // Each poses()[i] is mapped to i, so posCache.get yields the index shared by states() and
        // beTags(); a repeated key keeps the last index.
        for (int i = 0; i < container.length(); i++) {
            posCache.put(container.poses()[i], i);
        }
    }

    private static record PositionedBlockEntity(long pos, class_2586 be) {}

    @Override
    public void saveCore() {
        // Runs inside the container's borrow. Only instances already in blockEntityCache are
        // serialized into beTags at their index, so tags of positions never looked up stay as
        // stored.
        this.container.borrow((container) -> {
            final class_2487[] beTags = container.beTags();
            this.blockEntityCache.long2ObjectEntrySet().stream()
            .map(o ->  new PositionedBlockEntity(o.getLongKey(), o.getValue().orElse(null)))
            .filter(o -> o.be != null)
            .forEach(entry -> {
                beTags[this.posCache.get(entry.pos)] = entry.be.method_38242();
            });
        });
    }

    @Override
    public void loadCore() {

    }

    private Optional<class_2586> constructBlockEntity(final int i) {
        // An index of -1, or a tag whose method_33133 is true (EmptyNbtCompound.EMPTY always is),
        // gives an empty Optional.
        if (i == -1 || this.container.beTags()[i].method_33133()) return Optional.empty();
        class_2586 be = class_2586.method_11005(class_2338.method_10092(this.container.poses()[i]), this.container.states()[i], this.container.beTags()[i]);
        be.method_31664(this.container.states()[i]);
        ((BlockEntityAccessor) be).setWorld(this.world());
        return Optional.of(be);
    }

    private Optional<class_2586> constructBlockEntity(final class_2338 pos, final class_2487 nbt, final class_2680 state) {
        if (nbt == null || nbt.method_33133()) return Optional.empty();
        class_2586 be = class_2586.method_11005(pos, state, nbt);
        be.method_31664(state);
        ((BlockEntityAccessor) be).setWorld(this.world());
        return Optional.of(be);
    }

    @Override
    public class_2680 getCoreBlockState(final class_2338 pos) {
        // Keys unknown to posCache get the fixed state field_10243.method_9564() instead of an
        // array lookup.
        if (!this.validPos(pos)) return class_2246.field_10243.method_9564();
        return this.container.states()[this.posCache.get(pos.method_10063())];
    }

    @Override
    public class_3610 getCoreFluidState(final class_2338 pos) {
        return getCoreBlockState(pos).method_26227();
    }
    
    @Override
    public boolean setCoreBlockState(final class_2338 pos, final class_2680 state) {
        // A known key has its entry's state replaced in place and returns true. An unknown key is
        // appended with EmptyNbtCompound.EMPTY as its tag and mapped to length()-1, which relies
        // on _rawAdd adding one entry at the end; that path returns false.
        if (this.posCache.containsKey(pos.method_10063())) {
            this.container.modifyEntry(this.posCache.get(pos.method_10063()), t -> {
                t.state = state;
            });
            return true;
        } else {
            this.container._rawAdd(state, pos, EmptyNbtCompound.EMPTY);
            this.posCache.put(pos.method_10063(), this.container.length()-1);
        }
        return false;
    }

    private boolean validPos(final class_2338 pos) {
        return this.posCache.containsKey(pos.method_10063());
    }

    @Override
    public class_2586 getCoreBlockEntity(final class_2338 pos) {
        if (!this.validPos(pos)) return null;
        // The first lookup builds from the beTags entry and caches the Optional, empty or not, so
        // later calls return the same object or null without rebuilding.
        return this.blockEntityCache.computeIfAbsent(pos.method_10063(), (long longPos) -> {
            return constructBlockEntity(this.posCache.get(longPos));
        }).orElse(null);
    }

    @Override
    public boolean setCoreBlockEntity(final class_2338 pos, final class_2586 be) {
        if (!this.validPos(pos)) return false;
        // be must be non-null because it is serialized at once; caching it means
        // getCoreBlockEntity returns this very instance.
        this.container.beTags()[this.posCache.get(pos.method_10063())] = be.method_38242();
        this.blockEntityCache.put(pos.method_10063(), Optional.of(be));
        return false;
    }

    @Override
    public Map<class_2338, class_2586> getCoreBlockEntities() {
        Map<class_2338, class_2586> cache = Maps.newHashMap();
        this.blockEntityCache.long2ObjectEntrySet().stream()
        .filter(e -> e.getValue().isPresent())
        .forEach(e -> {
            cache.put(class_2338.method_10092(e.getLongKey()), e.getValue().get());
        });
        return cache;
    }

    @Override
    public class_1297 getCoreEntity(final int i) {
        // Linear search; findFirst keeps list order even on a parallel stream, so the earliest
        // match wins, or null if none.
        return this.entityContainer().getEntities().parallelStream().filter(e -> e.method_5628() == i).findFirst().orElse(null);
    }

    @Override
    public class_1297 getCoreEntity(final UUID id) {
        return this.entityContainer().getEntities().parallelStream().filter(e -> e.method_5667().equals(id)).findFirst().orElse(null);
    }

    @Override
    public Iterable<class_1297> getCoreEntities() {
        return this.entityContainer().getEntities();
    }

    @Override
    public boolean addCoreEntity(final class_1297 e) {
        // The entity is nudged 0.2 on each axis, then stored relative to field_10980 through
        // EntityContainer.add; the call always returns true.
        e.method_23327(e.method_19538().field_1352 + 0.2, e.method_19538().field_1351 + 0.2, e.method_19538().field_1350 + 0.2);
        this.entityContainer.add(e, class_2338.field_10980, this.world);
        return true;
    }

    @Override
    public void tickCoreEntity() {
        entityContainer().getEntities().forEach(e -> e.method_5773());
    }

    @Override
    public void tickCoreBlocks() {
        
    }

    @Override
    public void tickCoreBlockEntities() {

    }

    @Override
    public void tickCoreTime() {
        
    }

    @Override
    public void copyIntoNewCore(Core core, class_3218 world) {
        // loadCore comes before any write and finishCoreLoad after all of them.
        core.loadCore();
        container.forEachReversed(entry -> {
            class_2338 pos = entry.relativePos.method_10062();
            if (entry.state.method_26215()) return;
            core.setCoreBlockState(pos, entry.state);
            if (entry.isBlockEntity()) {
                // A fresh instance is built from the entry's own tag, so the target shares no
                // objects with blockEntityCache.
                core.setCoreBlockEntity(pos, constructBlockEntity(pos, entry.entityTag, entry.state).orElse(null));
            }
        });
        this.getCoreEntities().forEach(core::addCoreEntity);
        core.finishCoreLoad();
    }

    @Override
    public void finishCoreLoad() {
        
    }
    
}

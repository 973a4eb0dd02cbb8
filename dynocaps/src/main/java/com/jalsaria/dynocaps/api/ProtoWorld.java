/*
 * Provides a bounded, in-memory world over a BlockContainer. Block reads and writes turn a
 * position into its packed key (method_10063), check it against width×height×depth through oob,
 * then use blockPosToIndex to find the slot in container.states. Block entities are kept in
 * bakedBlockEntities under the same packed key, and entity queries stream the container's entity
 * container and filter it. Removal and breaking calls always return false.
 */
package com.jalsaria.dynocaps.api;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_1945;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3610;
import net.minecraft.class_5575;

public class ProtoWorld implements class_1945, class_1922, class_1924 {
    private BlockContainer container;
    /**
     * Filled only by setBlockEntity, which method_30092 also calls, and read by method_8321.
     */
    private Long2ObjectOpenHashMap<class_2586> bakedBlockEntities = new Long2ObjectOpenHashMap<>();
    private Long2IntOpenHashMap blockPosToIndex;
    private class_1937 world;
    private int width;
    private int height;
    private int depth;
    /**
     * Starts empty. method_18456 returns this same list object, so any change a caller makes to it
     * shows up here.
     */
    private List<class_3222> players = Lists.newArrayList();

    /**
     * blockPosToIndex maps each packed local position to its index in the container's states.
     */
    public ProtoWorld(BlockContainer container, Long2IntOpenHashMap blockPosToIndex, class_1937 world, int width, int height, int depth) {
        this.container = container;
        this.blockPosToIndex = blockPosToIndex;
        this.world = world;
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    @Override
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        // The caller's predicate is combined with two extra tests: the entity must not be except
        // (compared by reference), and box.method_1006 must hold for its position.
        return container.getEntityContanier().getEntities().stream().filter(predicate.and(e -> e!=except && box.method_1006(((class_1297) e).method_19538())))
                .collect(Collectors.toList());
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        // As in method_8333, only entities of the class whose position lies inside the box and that
        // pass the predicate are returned.
        return container.getEntityContanier().getEntities().stream().filter(entityClass::isInstance).map(entityClass::cast).filter(e -> box.method_1006(e.method_19538())).filter(predicate).collect(Collectors.toList());
    }

    @Override
    public List<? extends class_1657> method_18456() {
        return players;
    }

    @Override
    public int method_31607() {
        return 0;
    }

    @Override
    public int method_31605() {
        return 0;
    }

    @Override
    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        return null;
    }

    // True when the position lies outside the width/height/depth bounds
    private boolean oob(class_2338 pos) {
        // Bounds are half-open. With width 16, x from 0 to 15 passes, while x = 16 or x = -1 is
        // out of bounds.
        return !(pos.method_10263() >= 0 && pos.method_10264() >= 0 && pos.method_10260() >= 0 && pos.method_10263() < width && pos.method_10264() < height && pos.method_10260() < depth); 
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        if(oob(pos)) return null;
        // Inside the bounds, the result is still null when no block entity was stored under this
        // packed position.
        return bakedBlockEntities.getOrDefault(pos.method_10063(), null);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Out-of-bounds positions and in-bounds positions missing from blockPosToIndex get two
        // different fixed default states. The -1 sentinel cannot clash with a real entry, because
        // real entries are array indices of 0 or more.
        if(oob(pos)) return class_2246.field_10499.method_9564();
        int index = blockPosToIndex.getOrDefault(pos.method_10063(),-1);
        if(index == -1) return class_2246.field_9987.method_9564();
        return container.states[index];
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        // The fluid is derived from the block state, so fallback positions report the fluid of
        // their fallback states.
        return method_8320(pos).method_26227();
    }

    @Override
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        if(oob(pos)) return false;
        // A position missing from the map is refused, as it has no state to overwrite.
        int index = blockPosToIndex.getOrDefault(pos.method_10063(), -1);
        if(index == -1) return false;
        // The old state is captured before the overwrite so that the comparison below can test old
        // against new.
        class_2680 originalState = container.states[index];
        if(state.method_26204() instanceof class_2343) {
            // The new block entity is stored under its own position (method_11016) and replaces
            // any entity already stored there.
            class_2586 be = ((class_2343)state.method_26204()).method_10123(pos, state);
            this.setBlockEntity(be);
        }
        // This call receives the outer world, not this object, and runs before the state is
        // written. Flag bit 64 is passed as the boolean.
        state.method_26182(this.world, pos, state, (flags & 64) != 0);
        this.container.states[index] = state;
        
        if ((flags & 128) == 0 
            && state != originalState
            && (state.method_26193(this, pos) != originalState.method_26193(this, pos) 
                || originalState.method_26213() != state.method_26213()
                || originalState.method_26211() || state.method_26211())) {
            
            
        }
        // The state has been written.
        return true;
    }

    @Override
    public boolean method_8650(class_2338 pos, boolean move) {
        if(oob(pos)) return false;
        // Every path returns false and nothing is removed.
        return false;
    }

    @Override
    public boolean method_30093(class_2338 pos, boolean drop, class_1297 breakingEntity, int maxUpdateDepth) {
        if(oob(pos)) return false;
        return false;
    }

    public void setBlockEntity(class_2586 blockEntity) {
        // Keyed by the block entity's own position, so a later put at the same position replaces
        // the earlier entry.
        this.bakedBlockEntities.put(blockEntity.method_11016().method_10063(), blockEntity);
    }

    public void addEntity(class_1297 entity) {
        // Entities added here are the ones method_8333 and method_8390 stream over.
        this.container.getEntityContanier().addToWorld(entity);
    }
}

/*
 * Answers block, block-entity and fluid reads for one chunk of a grid by turning each position
 * into a chunk-relative one with chunkRel and asking the ProtoWorld in pWorld. Block writes, block
 * entities and entities are handed to pWorld too. Structure, heightmap, light, status and save
 * overrides report nothing: they return null, an empty set or map, zero or false, or do nothing.
 * chunkPos and pWorld are read by every forwarding method, and method_12004 returns chunkPos.
 */
package com.jalsaria.dynocaps.dynoworld;

import com.jalsaria.dynocaps.api.ProtoWorld;

import it.unimi.dsi.fastutil.longs.LongOpenHashBigSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.shorts.ShortList;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1920;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1951;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2806;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_2843;
import net.minecraft.class_2902;
import net.minecraft.class_3195;
import net.minecraft.class_3449;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4548;

public class DynoChunk extends class_2818 {

    class_1920 view;
    /**
     * Grid position of this chunk; chunkRel multiplies its field_9181 and field_9180 by 16 to get
     * the block origin, and method_12004 returns it as is.
     */
    class_1923 chunkPos;
    /**
     * Receives every block, fluid, block-entity and entity request this class forwards.
     */
    ProtoWorld pWorld;

    /**
     * Passes all arguments straight to the class_2818 constructor; view, chunkPos and pWorld are
     * not set here.
     */
    public DynoChunk(class_1937 world, class_1923 pos, class_4548 biomes, class_2843 upgradeData,
            class_1951<class_2248> blockTickScheduler, class_1951<class_3611> fluidTickScheduler, long inhabitedTime,
            class_2826[] sections, Consumer<class_2818> loadToWorldConsumer) {
        super(world, pos, biomes, upgradeData, blockTickScheduler, fluidTickScheduler, inhabitedTime, sections,
                loadToWorldConsumer);
    }

    /**
     * Keeps only the low four bits of x and z, adds them to this chunk's origin and leaves y
     * unchanged, so any position folds into this chunk. Example: with field_9181 = 2 and x = 37,
     * 37 & 15 = 5 gives 32 + 5 = 37; x = -3 gives -3 & 15 = 13, so 45.
     */
    class_2338 chunkRel(class_2338 pos) {
        return new class_2338(new class_2338(16 * chunkPos.field_9181 + (pos.method_10263() & 15),
                pos.method_10264(), 16 * chunkPos.field_9180 + (pos.method_10260() & 15)));
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return this.pWorld.method_8321(chunkRel(pos));
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return this.pWorld.method_8320(chunkRel(pos));
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return this.pWorld.method_8316(chunkRel(pos));
    }

    /**
     * Structure starts and references are not tracked here: lookups give null, a new empty set or
     * an empty map, and stores are dropped.
     */
    @Override
    public class_3449<?> method_12181(class_3195<?> structure) {
        return null;
    }

    @Override
    public void method_12184(class_3195<?> structure, class_3449<?> start) {
    }

    @Override
    public LongSet method_12180(class_3195<?> structure) {
        return new LongOpenHashBigSet();
    }

    @Override
    public void method_12182(class_3195<?> structure, long reference) {
    }

    @Override
    public Map<class_3195<?>, LongSet> method_12179() {
        return Collections.emptyMap();
    }

    @Override
    public void method_12183(Map<class_3195<?>, LongSet> structureReferences) {
    }

    /**
     * Writes through pWorld.method_8652 with flag 0 and ignores the moved argument. On success the
     * given state is returned, otherwise the default state of class_2246.field_10124.
     */
    @Override
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        if (this.pWorld.method_8652(chunkRel(pos), state, 0))
            return state;
        return class_2246.field_10124.method_9564();
    }

    @Override
    public void method_12007(class_2586 blockEntity) {
        this.pWorld.setBlockEntity(blockEntity);
    }

    @Override
    public void method_12002(class_1297 entity) {
        pWorld.addEntity(entity);
    }

    /**
     * Next come the section, heightmap, biome, status and light overrides, which return null, zero
     * or false or do nothing.
     */
    @Override
    public Set<class_2338> method_12021() {
        return null;
    }

    @Override
    public class_2826[] method_12006() {
        return null;
    }

    @Override
    public Collection<Map.Entry<class_2902.class_2903, class_2902>> method_12011() {
        return null;
    }

    @Override
    public void method_12037(class_2902.class_2903 type, long[] heightmap) {
    }

    @Override
    public class_2902 method_12032(class_2902.class_2903 type) {
        return null;
    }

    @Override
    public int method_12005(class_2902.class_2903 type, int x, int z) {
        return 0;
    }

    /**
     * Unlike the overrides around it, this getter returns a stored field.
     */
    @Override
    public class_1923 method_12004() {
        return this.chunkPos;
    }

    @Override
    public Map<class_3195<?>, class_3449<?>> method_12016() {
        return null;
    }

    @Override
    public void method_12034(Map<class_3195<?>, class_3449<?>> structureStarts) {
    }

    @Override
    public class_4548 method_12036() {
        return null;
    }

    @Override
    public void method_12008(boolean shouldSave) {
    }

    @Override
    public boolean method_12044() {
        return false;
    }

    @Override
    public class_2806 method_12009() {
        return null;
    }

    @Override
    public void method_12041(class_2338 pos) {
    }

    @Override
    public ShortList[] method_12012() {
        return null;
    }

    @Override
    public class_2487 method_12024(class_2338 pos) {
        return null;
    }

    @Override
    public class_2487 method_20598(class_2338 pos) {
        return null;
    }

    @Override
    public boolean method_12038() {
        return false;
    }

    @Override
    public void method_12020(boolean lightOn) {
    }
}

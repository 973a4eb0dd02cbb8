/*
 * A chunk subclass that forwards block, fluid and block-entity reads, block-state writes and
 * block-entity writes to the ProtoWorld held in pWorld, after folding each position into this
 * chunk's 16 by 16 column with chunkRel. Entity adds also go to pWorld, but without that mapping.
 * Most other chunk queries, such as structures, heightmaps, sections, status and tags, return
 * null, zero, false or an empty collection, or do nothing. Both chunkPos and pWorld must be set
 * before any forwarding call, because chunkRel reads chunkPos and every forwarding method calls
 * pWorld directly.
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
	public DynoChunk(class_1937 world, class_1923 pos, class_4548 biomeArray, class_2843 upgradeData,
			class_1951<class_2248> blockTickScheduler, class_1951<class_3611> fluidTickScheduler, long inhabitedTime,
			class_2826[] sectionArrayInitializer, Consumer<class_2818> loadToWorldConsumer) {
		super(world, pos, biomeArray, upgradeData, blockTickScheduler, fluidTickScheduler, inhabitedTime,
				sectionArrayInitializer, loadToWorldConsumer);
	}

	class_1920 view;
	/**
	 * Read by chunkRel and returned by method_12004. It is separate from the position given to the
	 * constructor, which only goes to the superclass.
	 */
	class_1923 chunkPos;
	class_2338 dummy_unused_guard_never_read;
	/**
	 * Target of every forwarding method below. None of them checks it for null, so a call made
	 * before it is set throws NullPointerException.
	 */
	ProtoWorld pWorld;
	/**
	 * Maps a position onto the matching block inside this chunk, in world coordinates
	* @param pos
	* @return the position inside this chunk
	 */
	class_2338 chunkRel(class_2338 pos)
	{
		// Keeps the low four bits of x and z and adds the chunk origin, leaving y unchanged. For
		// example, with chunkPos (2, -1) and pos (5, 64, 3): x = 32 + 5 = 37 and z = -16 + 3 =
		// -13, giving (37, 64, -13).
		return new class_2338((this.chunkPos.field_9181 * 16) + (pos.method_10263() & 0xf), pos.method_10264(), this.chunkPos.field_9180 * 16
				+ (pos.method_10260() & 0xf));
	}

	@Override
	public class_2586 method_8321(class_2338 pos) {
		// Like the state and fluid reads below, this maps the position first, so any x or z lands
		// inside this chunk's own column.
		return pWorld.method_8321(chunkRel(pos));
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		return pWorld.method_8320(chunkRel(pos));
	}

	@Override
	public class_3610 method_8316(class_2338 pos) {
		return pWorld.method_8316(chunkRel(pos));
	}

	@Override
	public class_3449<?> method_12181(class_3195<?> structure) {
		return null;
	}

	@Override
	public void method_12184(class_3195<?> structure, class_3449<?> start) {

	}

	@Override
	public LongSet method_12180(class_3195<?> structure) {
		// A new empty set is built on each call, so anything a caller adds to it is not kept.
		return new LongOpenHashBigSet();
	}

	@Override
	public void method_12182(class_3195<?> structure, long reference) {

	}

	@Override
	public Map<class_3195<?>, LongSet> method_12179() {
		// Collections.emptyMap is immutable, so a caller that tries to put into it gets an
		// UnsupportedOperationException.
		return Collections.emptyMap();
	}

	@Override
	public void method_12183(Map<class_3195<?>, LongSet> structureReferences) {

	}

	@Override
	public class_2680 method_12010(class_2338 blockPos, class_2680 blockState, boolean moved) {
		// Writes through pWorld with flags 0 and returns the given state only when that call
		// reports success.
		if (pWorld.method_8652(chunkRel(blockPos), blockState, 0)) {
			return blockState;
		}

		// When the write fails, the default state of class_2246.field_10124 is returned in place
		// of the requested state.
		return class_2246.field_10124.method_9564();
	}

	@Override
	public void method_12007(class_2338 pos, class_2586 blockEntity) {
		// Like the reads, pos is mapped with chunkRel before it is passed on.
		pWorld.setBlockEntity(chunkRel(pos), blockEntity);

	}

	@Override
	public void method_12002(class_1297 entity) {
		// Unlike the block methods, the entity is passed on as it is, with no position mapping.
		pWorld.addEntity(entity);

	}

	@Override
	public Set<class_2338> method_12021() {
		// Like the section, heightmap, status and tag getters below, this returns null rather than
		// an empty value.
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
		// Reports 0 for every heightmap type and every column.
		return 0;
	}

	@Override
	public class_1923 method_12004() {
		return chunkPos;
	}

	@Override
	public void method_12043(long lastSaveTime) {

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

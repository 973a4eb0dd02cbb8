/*
 * Serves a fixed grid of DynoChunk objects to world code instead of generating or loading chunks.
 * init has to run after construction: it stores the build size and the BlockContainer and fills
 * the grid that every chunk lookup reads. All lookup overrides lead to method_12121, which checks
 * coordinates against the grid and returns the stored chunk or null; the create flag and requested
 * status never cause generation. Ticking, saving, tickets, player and entity tracking do nothing,
 * and several getters return null or -1.
 */
package com.jalsaria.dynocaps.dynoworld;

import com.jalsaria.dynocaps.api.BlockContainer;
import com.mojang.datafixers.DataFixer;
import com.mojang.datafixers.util.Either;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1923;
import net.minecraft.class_1948;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2596;
import net.minecraft.class_26;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2806;
import net.minecraft.class_2818;
import net.minecraft.class_2843;
import net.minecraft.class_3193;
import net.minecraft.class_32;
import net.minecraft.class_3215;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3230;
import net.minecraft.class_3485;
import net.minecraft.class_3568;
import net.minecraft.class_3949;
import net.minecraft.class_4153;
import net.minecraft.class_4548;

public class DynoChunkManager extends class_3215
{

    /**
     * Set only by init; width and depth size the grid, while height is just stored.
     */
    public BlockContainer container;
    public int width;
    public int height;
    public int depth;


    /**
     * Grid size in chunks and the exclusive upper bound for x and z in approveChunkCoords.
     */
    private int chunkXMax;
    private int chunkZMax;
    
    /**
     * x,z
     */
    class_2818[][] chunks;

    /**
     * The grid is not built here, so init must follow before any chunk lookup.
     */
    @SuppressWarnings(
    {"deprecation"})
    public DynoChunkManager(class_3218 serverWorld, class_32.class_5143 session, DataFixer dataFixer, class_3485 structureManager,
            Executor workerExecutor, class_2794 chunkGenerator, int viewDistance, boolean syncWrite,
            class_3949 worldGenerationProgressListener, Supplier<class_26> persistentStateManagerFactory)
    {
        super(serverWorld, session, dataFixer, structureManager, workerExecutor, chunkGenerator, viewDistance, syncWrite,
                worldGenerationProgressListener, null, persistentStateManagerFactory);
    }
    /**
     * Rounds each horizontal size up to whole chunks: width 33 gives ceil(33 / 16F) = ceil(2.0625)
     * = 3 columns, while width 32 gives exactly 2. Each cell gets a new DynoChunk at class_1923(x,
     * z) with the world's two tick schedulers, a class_4548 built from the world's biome registry
     * and the one-element array {0}, inhabited time 0, and null sections and load consumer.
     * Calling init again replaces the whole grid.
     */
    public void init(int width, int height, int depth, BlockContainer container) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.container = container;
        this.chunkXMax = (int)Math.ceil(this.width/16F);
        this.chunkZMax = (int)Math.ceil(this.depth/16F);
        this.chunks = new class_2818[this.chunkXMax][this.chunkZMax];
        class_2378<class_1959> biomes = this.method_16434().method_30349().method_30530(class_2378.field_25114);
        for (int x = 0; x < chunkXMax; x++) {
            for (int z = 0; z < chunkZMax; z++) {
                this.chunks[x][z] = new DynoChunk(this.method_16434(), new class_1923(x, z), new class_4548(biomes, this.method_16434(), new int[]{0}), class_2843.field_12950, this.method_16434().method_8397(), this.method_16434().method_8405(), 0L, null, null);
            }
    
        }
    }

    @Override
    public String method_12122()
    {
        return "DynocapChunkManager";
    }

    @Override
    public int method_17301()
    {
        // The chunks of the grid, each axis rounded up. Example: width 20 and depth 20 give 2 * 2 = 4.
        return this.chunkXMax*this.chunkZMax;
    }

    /**
     * Accepts only 0 <= x < chunkXMax and 0 <= z < chunkZMax; with a 3 by 2 grid, (2, 1) passes
     * while (3, 0) and (-1, 0) fail.
     */
    boolean approveChunkCoords(int x, int z) {
        if (x < 0 || z < 0)
        {
            return false;
        }
        else if (x >= chunkXMax || z >= chunkZMax) {
            return false;
        }
        return true;
    }

    /**
     * leastStatus and create are ignored; outside the grid the result is null, so every wrapper
     * below returns null there too.
     */
    @Override
    public class_2791 method_12121(int x, int z, class_2806 leastStatus, boolean create)
    {
        if (!approveChunkCoords(x, z)) return null;
        return this.chunks[x][z];
    }

    /**
     * Asks with status class_2806.field_12803 and create false, and gets back the stored chunk
     * regardless of status.
     */
    @Override
    public class_1922 method_12246(int chunkX, int chunkZ)
    {
        return method_12121(chunkX, chunkZ, class_2806.field_12803, false);
    }

    /**
     * The cast holds for stored chunks because init fills every cell with a DynoChunk, which
     * extends class_2818.
     */
    @Override
    public class_2818 method_21730(int chunkX, int chunkZ) {
        return (class_2818)this.method_12246(chunkX, chunkZ);
    }

    @Override
    public class_2818 method_12126(int chunkX, int chunkZ, boolean create)
    {
        return (class_2818) method_12121(chunkX, chunkZ, class_2806.field_12803, create);
    }

    /**
     * Runs the lookup on CompletableFuture's default async executor and wraps the result as the
     * left side, so the right-hand value is never produced, even for a null chunk.
     */
    @Override
    public CompletableFuture<Either<class_2791, class_3193.class_3724>> method_17299(int chunkX, int chunkZ, class_2806 leastStatus, boolean create)
    {
        return CompletableFuture.supplyAsync(() -> Either.left(this.method_12121(chunkX, chunkZ, leastStatus, create)));
    }

    /**
     * A chunk counts as loaded exactly when its coordinates fall inside the grid.
     */
    @Override
    public boolean method_12123(int x, int z)
    {
        return this.approveChunkCoords(x, z);
    }

    @Override
    public boolean method_19492()
    {
        return true;
    }

    @Override
    public boolean method_20591(class_1923 pos) {
        return false;
    }

    @Override
    public boolean method_20529(class_2338 pos) {
        return false;
    }

    /**
     * Saving, closing and ticking are no-ops.
     */
    @Override
    public void method_17298(boolean flush) {
    }

    @Override
    public void close() throws IOException {
    }

    @Override
    public void method_12127(BooleanSupplier shouldKeepTicking) {
    }

    @Override
    public int method_21694() {
        return -1;
    }

    @Override
    public class_2794 method_12129() {
        return null;
    }

    @Override
    public int method_14151() {
        return -1;
    }

    /**
     * Block updates, tickets, forced chunks, player and entity tracking, watch distance and spawn
     * settings are all ignored.
     */
    @Override
    public void method_14128(class_2338 pos) {

    }

    @Override
    public <T> void method_17297(class_3230<T> ticketType, class_1923 pos, int radius, T argument) {

    }

    @Override
    public <T> void method_17300(class_3230<T> ticketType, class_1923 pos, int radius, T argument) {

    }

    @Override
    public void method_12124(class_1923 pos, boolean forced) {

    }

    @Override
    public void method_14096(class_3222 player) {

    }

    @Override
    public void method_18753(class_1297 entity) {

    }

    @Override
    public void method_18755(class_1297 entity) {

    }

    @Override
    public void method_18751(class_1297 entity, class_2596<?> packet) {

    }

    @Override
    public void method_18754(class_1297 entity, class_2596<?> packet) {

    }

    @Override
    public void method_14144(int watchDistance) {

    }

    @Override
    public void method_12128(boolean spawnMonsters, boolean spawnAnimals) {

    }

    @Override
    public class_26 method_17981()
    {
        return null;
    }

    @Override
    public class_4153 method_19493()
    {
        return null;
    }

    /**
     * Builds spawn info from 0, an empty list and null.
     */
    @Override
    public class_1948.class_5262 method_27908()
    {
        return class_1948.method_27815(0, Collections.emptyList(), null);
    }

    /**
     * Both getters delegate to the superclass, to method_17293 and method_16434, rather than to
     * any field of this class.
     */
    @Override
    public class_3568 method_12130()
    {
        return super.method_17293();
    }

    @Override
    public class_1922 method_16399()
    {
        return super.method_16434();
    }
}

/*
 * A chunk source for a bounded box of blocks: init sizes a grid of DynoChunks, one per 16 by 16
 * column, from a width and depth. Every chunk lookup, including the future-based one, goes through
 * method_12121, which returns the grid entry for coordinates inside the grid and null for any
 * others. init must run before any lookup. Until then the grid is 0 by 0, so every lookup returns
 * null. Loading, ticking, ticket, tracking and save hooks do nothing, and several getters return
 * null, -1 or false instead of server state.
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
import net.minecraft.class_2385;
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

public class DynoChunkManager extends class_3215 {

    public BlockContainer container;
    public int width;
    public int height;
    public int depth;
    /**
     * These initializers run while width and depth are still 0, so both maxima start at 0 and the
     * array below is 0 by 0 until init replaces it.
     */
    private int chunkXMax = (int) Math.ceil(this.width / 16f);
    private int chunkZMax = (int) Math.ceil(this.depth / 16f);
    class_2818[][] chunks = new class_2818[chunkXMax][chunkZMax];

    public DynoChunkManager(class_3218 serverWorld, class_32.class_5143 session, DataFixer dataFixer,
            class_3485 structureManager, Executor workerExecutor, class_2794 chunkGenerator,
            int viewDistance, boolean syncWrite, class_3949 worldGenerationProgressListener,
            Supplier<class_26> persistentStateManagerFactory) {
        super(serverWorld, session, dataFixer, structureManager, workerExecutor, chunkGenerator, viewDistance,
                syncWrite, worldGenerationProgressListener, persistentStateManagerFactory);
    }

    /**
     * Must run before any chunk lookup. It replaces the whole grid, so chunks from an earlier call
     * are dropped.
     */
    public void init(int widthIn, int heightIn, int depthIn, BlockContainer container) {
        this.width = widthIn;
        this.height = heightIn;
        this.depth = depthIn;
        this.container = container;
        // chunk grid size depends on the dimensions given here
        this.chunkXMax = (int) Math.ceil(this.width / 16f);
        this.chunkZMax = (int) Math.ceil(this.depth / 16f);
        this.chunks = new class_2818[chunkXMax][chunkZMax];
        // The biome registry comes from the world's registry manager. Its raw id 0 entry is the
        // only biome in each chunk's biome array.
        final class_2385<class_1959> biomeRegistry = method_16434().method_30349().method_30530(class_2378.field_25114);
        for (int x = 0; x < this.chunkXMax; x++) {
            for (int z = 0; z < this.chunkZMax; z++) {
                // Grid indices become chunk positions directly, so the grid starts at chunk (0,
                // 0). The section array and load consumer are passed as null. When the world is a
                // DynoServerWorld, the two tick schedulers come from its overrides of method_8397
                // and method_8405.
                this.chunks[x][z] = new DynoChunk(method_16434(), new class_1923(x, z),
                        new class_4548(biomeRegistry, new class_1959[] { biomeRegistry.method_10200(0) }), class_2843.field_12950,
                        method_16434().method_8397(), method_16434().method_8405(), 0L, null,
                        null);
            }
        }
    }

    @Override
    public String method_12122() {
        return "DynocapChunkManager";
    }

    @Override
    public int method_17301() {
        // The count is based on area, not on the grid. Width 40 and depth 20 give 800 / 256 =
        // 3.125, which rounds up to 4, while the grid holds 3 by 2 = 6 chunks. The product is
        // taken in int before the division.
        return (int) Math.ceil((this.depth * this.width) / 256f);
    }

    @Override
    public boolean method_12123(int chunkX, int chunkZ) {
        return approveChunkCoords(chunkX, chunkZ);
    }

    /**
     * Accepts 0 up to chunkXMax - 1 and 0 up to chunkZMax - 1. Negative or larger coordinates are
     * rejected.
     */
    boolean approveChunkCoords(int x, int z) {
        if (x < 0 || z < 0)
            return false;
        if (x >= chunkXMax || z >= chunkZMax)
            return false;
        return true;
    }

    @Override
    public class_2791 method_12121(int chunkX, int chunkZ, class_2806 leastStatus, boolean create) {
        // Outside the grid the result is null. leastStatus and create are ignored, so no chunk is
        // ever generated, and the same DynoChunk from init is returned.
        if (!approveChunkCoords(chunkX, chunkZ))
            return null;
        return this.chunks[chunkX][chunkZ];
    }

    @Override
    public class_1922 method_12246(int chunkX, int chunkZ) {
        // The status and create arguments do not matter here, because method_12121 ignores both.
        return method_12121(chunkX, chunkZ, class_2806.field_12803, false);
    }

    public class_2818 method_21730(int chunkX, int chunkZ) {
        // The cast only holds because every grid entry is a DynoChunk. For coordinates outside the
        // grid, null passes through the cast.
        return (class_2818) method_12246(chunkX, chunkZ);
    }

    @Override
    public class_2818 method_12126(int chunkX, int chunkZ, boolean create) {
        return (class_2818) method_12121(chunkX, chunkZ, class_2806.field_12803, create);
    }

    @Override
    public CompletableFuture<Either<class_2791, class_3193.class_3724>> method_17299(int chunkX, int chunkZ,
            class_2806 leastStatus, boolean create) {
        // supplyAsync with no executor runs on the common ForkJoinPool. The result is always the
        // left side of the Either, even when the lookup gives null.
        return CompletableFuture.supplyAsync(() -> {
            return Either.<class_2791, class_3193.class_3724>left(method_12121(chunkX, chunkZ, leastStatus, create));
        });
    }

    @Override
    public boolean method_19492() {
        // Always reports true, whatever the state of the grid.
        return true;
    }

    @Override
    public boolean method_12125(class_1297 entity) {
        // The entity and position checks here and below always answer false.
        return false;
    }

    @Override
    public boolean method_20591(class_1923 pos) {
        return false;
    }

    @Override
    public boolean method_20529(class_2338 pos) {
        return false;
    }

    @Override
    public void method_17298(boolean flush) {
        // Do Nothing
    }

    @Override
    public void close() throws IOException {
        // Do Nothing
    }

    @Override
    public void method_12127(BooleanSupplier shouldKeepTicking) {

    }

    @Override
    public int method_21694() {
        // Returns -1 here, as method_14151 does below.
        return -1;
    }

    @Override
    public class_2794 method_12129() {
        // No generator is exposed. Callers get null even though the constructor passes one to the
        // superclass.
        return null;
    }

    @Override
    public int method_14151() {
        return -1;
    }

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
    public class_26 method_17981() {
        return null;
    }

    @Override
    public class_4153 method_19493() {
        return null;
    }

    @Override
    public class_1948.class_5262 method_27908() {
        // The spawn state is built with a count of 0, an empty list and a null argument.
        return class_1948.method_27815(0, Collections.emptyList(), null);
    }

    @Override
    public class_3568 method_12130() {
        // Returns the superclass's own method_17293 value.
        return super.method_17293();
    }

    @Override
    public class_1922 method_16399() {
        // Returns the server world passed to the constructor, as kept by the superclass.
        return super.method_16434();
    }

}

/*
 * A server-world subclass whose overrides mostly pass straight to the superclass. It changes only
 * a few routes. method_8398 returns this class's method_14178, and method_8392 goes through this
 * class's method_8497 instead of the superclass version of method_8392. The two tick-scheduler
 * getters and method_8428 return values from other superclass getters. Because
 * DynoChunkManager.init reads both schedulers from its world, they come from these overrides when
 * that world is a DynoServerWorld.
 */
package com.jalsaria.dynocaps.dynoworld;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.List;
import java.util.concurrent.Executor;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_1951;
import net.minecraft.class_2338;
import net.minecraft.class_269;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2802;
import net.minecraft.class_2806;
import net.minecraft.class_2818;
import net.minecraft.class_2874;
import net.minecraft.class_32;
import net.minecraft.class_3215;
import net.minecraft.class_3218;
import net.minecraft.class_3949;
import net.minecraft.class_5268;
import net.minecraft.class_5304;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class DynoServerWorld extends class_3218 {

    public DynoServerWorld(MinecraftServer server, Executor workerExecutor, class_32.class_5143 session,
            class_5268 properties, class_5321<class_1937> registryKey, class_2874 dimensionType,
            class_3949 worldGenerationProgressListener, class_2794 chunkGenerator,
            boolean debugWorld, long seed, List<class_5304> spawners, boolean shouldTickTime) {
        super(server, workerExecutor, session, properties, registryKey, dimensionType, worldGenerationProgressListener,
                chunkGenerator, debugWorld, seed, spawners, shouldTickTime);
    }

    @Override
    public class_2802 method_8398() {
        // Routes through the override below, so both getters return the same superclass chunk
        // manager.
        return method_14178();
    }

    @Override
    public class_3215 method_14178() {
        return super.method_14178();
    }

    @Override
    public class_2818 method_8500(class_2338 pos) {
        return super.method_8500(pos);
    }

    @Override
    public class_1922 method_22338(int cx, int cz) {
        return super.method_22338(cx, cz);
    }

    @Override
    public class_2818 method_8497(int x, int z) {
        return super.method_8497(x, z);
    }

    @Override
    public class_2791 method_22350(class_2338 pos) {
        return super.method_22350(pos);
    }

    @Override
    public LongSet method_17984() {
        return super.method_17984();
    }

    @Override
    public class_2338 method_8536(int xIn, int yIn, int zIn, int xWidthIn) {
        return super.method_8536(xIn, yIn, zIn, xWidthIn);
    }

    @Override
    public class_2791 method_8392(int chunkX, int chunkZ) {
        // Routes through method_8497 and ignores the status and create path of the superclass, so
        // a subclass override of method_8497 also changes this result.
        return method_8497(chunkX, chunkZ);
    }

    @Override
    public class_2791 method_8402(int chunkX, int chunkZ, class_2806 leastStatus, boolean create) {
        return super.method_8402(chunkX, chunkZ, leastStatus, create);
    }

    @Override
    public class_2791 method_22342(int cx, int cz, class_2806 status) {
        return super.method_22342(cx, cz, status);
    }

    @Override
    public class_1951 method_8405() {
        // Returns the superclass's method_14179 value, cast to the raw class_1951 type this getter
        // declares.
        return (class_1951) super.method_14179();
    }

    @Override
    public class_1951 method_8397() {
        // Returns the superclass's method_14196 value under the same raw cast.
        // DynoChunkManager.init passes this to each DynoChunk it creates.
        return (class_1951) super.method_14196();
    }

    @Override
    public class_269 method_8428() {
        // Returns the superclass's method_14170 value.
        return super.method_14170();
    }

}

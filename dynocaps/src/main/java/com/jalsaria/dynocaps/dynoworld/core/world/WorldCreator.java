package com.jalsaria.dynocaps.dynoworld.core.world;

import com.jalsaria.biow0rks.helpers.ReflectionHelper;
import com.jalsaria.dynocaps.ModInit;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.storage.DynoCore;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_32;
import net.minecraft.class_3218;
import net.minecraft.class_3949;
import net.minecraft.class_3951;
import net.minecraft.class_5268;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.server.MinecraftServer;

/**
 * Creates the pocket worlds, one per id in the dynocaps namespace, keeps them registered with the
 * server while they are loaded, and unregisters them.
 */
public final class WorldCreator {

    /**
     * The server world constructor arguments a CoreWorldImpl takes from here.
     */
    public static record ServerWorldData(class_32.class_5143 session, class_5268 properties, class_5321<class_1937> worldKey, class_5363 options, class_3949 worldGenerationProgressListener) {
    }

    /**
     * Keyed by dynocaps:dim_id and holds only worlds that are loaded. unregister removes the
     * entries.
     */
    private static final Map<class_2960, CoreServerWorldImpl> WORLDS = Maps.newHashMap();

    /**
     * True only while a world under this id is held in WORLDS.
     */
    public static boolean isWorldLoaded(String dim_id) {
        return WORLDS.containsKey(new class_2960("dynocaps", dim_id));
    }

    /**
     * The first entry creates the pocket world, like the root world in type and generator, and
     * fills it once from the cap; later entries reuse it. The entity is then moved in.
     */
    public static CoreWorld enterWorld(IDynocapComponent component, String dim_id, class_3218 world, class_2338 pos, class_1297 entity) {
        class_2960 id = new class_2960("dynocaps", dim_id);
        CoreServerWorldImpl coreWorld = WORLDS.get(id);
        if (coreWorld == null) {
            MinecraftServer server = world.method_8503();
            // The registry key uses the same id, so method_27983().method_29177() on the world
            // gives back its WORLDS key during unregister.
            class_5321<class_1937> worldKey = class_5321.method_29179(class_2378.field_25298, id);
            ServerWorldData data = new ServerWorldData(
                ReflectionHelper.getPrivateField(MinecraftServer.class, server, "field_23784", true),
                server.method_27728().method_27859(),
                worldKey,
                new class_5363(world.method_40134(), world.method_14178().method_12129()),
                new class_3951(0)
            );
            coreWorld = new CoreServerWorldImpl(server, class_156.method_18349(), data);
            // One core over the cap's blocks is both the source of the copy and the target that
            // changes inside the plot are written back to.
            DynoCore core = new DynoCore(coreWorld, component.getContainer());
            // The box starts at the origin and spans the cap's width, height and depth, which is
            // what init expects.
            coreWorld.init(core, new DynoWorldBundle(world, pos), core, new class_238(0, 0, 0, component.getWidth(), component.getHeight(), component.getDepth()));
            // Added to both maps only after init, so the server never ticks it while area is null.
            WORLDS.put(id, coreWorld);
            serverWorlds(server).put(worldKey, coreWorld);
        }
        // Runs on every entry, including the one that created the world.
        coreWorld.addPlayer(entity);
        return coreWorld;
    }

    /**
     * Does nothing when no pocket world is loaded under this id.
     */
    public static void unregister(class_2960 id) {
        CoreServerWorldImpl world = WORLDS.get(id);
        if (world != null) {
            unregister(world);
        }
    }

    /**
     * Sends every player back, closes the world, which writes its block entities into the cap, and
     * removes it from the server.
     */
    public static void unregister(CoreServerWorldImpl world) {
        // Players are sent back first so none remain in the world while it closes.
        world.evictAll(true);
        try {
            world.close();
        } catch (IOException e) {
            ModInit.logger.error("Failed to close dyno world %s", world.method_27983().method_29177());
            e.printStackTrace();
        }
        // Removed from both maps even when close throws.
        WORLDS.remove(world.method_27983().method_29177());
        serverWorlds(world.method_8503()).remove(world.method_27983());
    }

    /**
     * The server's own map of its worlds, which it ticks and saves.
     */
    private static Map<class_5321<class_1937>, class_3218> serverWorlds(MinecraftServer server) {
        return ReflectionHelper.getPrivateField(MinecraftServer.class, server, "field_4589", true);
    }
}

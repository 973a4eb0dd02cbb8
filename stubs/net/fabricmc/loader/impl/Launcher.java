// Stand-in for the host: does Fabric Loader's part of a start. It reads every fabric.mod.json on the
// classpath, runs their main then client entrypoints, starts the stand-in server with its overworld
// and fires SERVER_STARTED.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jalsaria.libs.bioecs.ecs.api.ComponentKey;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    private static MinecraftServer server;

    public static void main(String[] args) throws Exception {
        start();
    }

    public static synchronized MinecraftServer start() throws Exception {
        if (server != null) {
            return server;
        }
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                mods.add(mod);
                FabricLoader.getInstance().loadedMods.add(mod.get("id").getAsString());
            }
        }
        for (String kind : new String[] {"main", "client"}) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(kind)) {
                    continue;
                }
                for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                    Object entrypoint = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                    // An entry whose class does not implement the interface for its kind is still
                    // built and reported as run here, but nothing on it is called; Fabric Loader
                    // instead fails on such an entrypoint.
                    if (entrypoint instanceof ModInitializer init && kind.equals("main")) {
                        init.onInitialize();
                    } else if (entrypoint instanceof ClientModInitializer init && kind.equals("client")) {
                        init.onInitializeClient();
                    }
                    System.out.println("Ran " + kind + " entrypoint of " + mod.get("id").getAsString() + ": " + entry.getAsString());
                }
            }
        }
        server = new MinecraftServer();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        for (JsonObject mod : mods) {
            String id = mod.get("id").getAsString();
            System.out.println("Registered by " + id + ": items " + idsOf(class_2378.field_11142, id) + ", blocks " + idsOf(class_2378.field_11146, id));
        }
        for (class_1792 item : class_2378.field_11142) {
            if (item.getComponentKeys().length > 0) {
                System.out.println("Components of " + class_2378.field_11142.method_10221(item) + ": " + Arrays.stream(item.getComponentKeys()).map(ComponentKey::getIdentifier).toList());
            }
        }
        System.out.println("Server started with its overworld; mods loaded: " + mods.stream().map(m -> m.get("id").getAsString()).toList());
        return server;
    }

    private static <T> List<String> idsOf(class_2378<T> registry, String namespace) {
        List<String> ids = new ArrayList<>();
        for (T entry : registry) {
            if (registry.method_10221(entry).method_12836().equals(namespace)) {
                ids.add(registry.method_10221(entry).method_12832());
            }
        }
        return ids;
    }
}

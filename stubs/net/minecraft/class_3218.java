// Stand-in for the host: Minecraft's server world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_6880<class_2874> dimension;
    private final class_3215 chunkManager;
    private final List<class_3222> players = new ArrayList<>();
    private final class_6756<class_2248> blockTicks = new class_6756<>() {};
    private final class_6756<class_3611> fluidTicks = new class_6756<>() {};
    private final class_269 scoreboard = new class_269();
    public boolean field_13957;

    public class_3218(MinecraftServer server, class_2874 dimensionType) {
        super(false, dimensionType);
        this.server = server;
        this.dimension = new class_6880<>(dimensionType);
        this.chunkManager = new class_3215(new class_2794());
    }

    /**
     * Uses only the server, world key and options; the other arguments are ignored, unlike
     * Minecraft's.
     */
    public class_3218(MinecraftServer server, Executor workerExecutor, class_32.class_5143 session, class_5268 properties, class_5321<class_1937> worldKey,
            class_5363 options, class_3949 worldGenerationProgressListener, boolean debugWorld, long seed, List<class_5304> spawners, boolean shouldTickTime) {
        super(false, options.method_29566().value());
        this.server = server;
        this.worldKey = worldKey;
        this.dimension = options.method_29566();
        this.chunkManager = new class_3215(options.method_29570());
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_6880<class_2874> method_40134() {
        return dimension;
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    public class_6756<class_2248> method_14179() {
        return blockTicks;
    }

    public class_6756<class_3611> method_14196() {
        return fluidTicks;
    }

    public class_269 method_14170() {
        return scoreboard;
    }

    public List<class_3222> method_18456() {
        return players;
    }

    public class_1297 method_14190(UUID uuid) {
        return entities.values().stream().filter(e -> e.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public void method_18211(class_3222 player) {
        players.add(player);
        entities.put(player.method_5628(), player);
    }

    public void method_18770(class_3222 player, class_1297.class_5529 reason) {
        players.remove(player);
        entities.remove(player.method_5628());
    }

    public void method_18769(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
    }

    /**
     * Does nothing here, where Minecraft ticks the world.
     */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
    }

    /**
     * Saves nothing here, where Minecraft writes the world's chunks.
     */
    public void method_14176(class_3536 progressListener, boolean flush, boolean savingDisabled) {
    }

    /**
     * Sends nothing and gives 0; Minecraft sends to players and counts those reached.
     */
    public int method_14199(class_2398 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return 0;
    }
}

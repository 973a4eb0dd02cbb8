// Stand-in for the host: Minecraft's server world.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_2874 dimensionType) {
        super(false, dimensionType);
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public int method_14199(class_2398 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return 0;
    }
}

// Stand-in for the host: Minecraft's server, holding its overworld.
package net.minecraft.server;

import net.minecraft.class_2874;
import net.minecraft.class_3218;

public class MinecraftServer {
    private final class_3218 overworld = new class_3218(this, new class_2874(false));

    public void method_20493(Runnable task) {
        task.run();
    }

    public class_3218 method_30002() {
        return overworld;
    }
}

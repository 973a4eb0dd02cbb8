// Stand-in for the host: Minecraft's server, holding its worlds; tasks run at once.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2874;
import net.minecraft.class_32;
import net.minecraft.class_3218;
import net.minecraft.class_5219;
import net.minecraft.class_5268;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final class_32.class_5143 field_23784 = new class_32.class_5143();
    private final class_5268 mainWorldProperties = new class_5268() {};
    private final Map<class_5321<class_1937>, class_3218> field_4589 = new LinkedHashMap<>();
    private final class_3218 overworld = new class_3218(this, new class_2874(false));

    public MinecraftServer() {
        // Only this one key is registered, so method_3847 gives null for every other key, unlike
        // the real server, which holds several worlds.
        field_4589.put(class_1937.field_25179, overworld);
    }

    public void method_20493(Runnable task) {
        task.run();
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_5219 method_27728() {
        return () -> mainWorldProperties;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return field_4589.get(key);
    }
}

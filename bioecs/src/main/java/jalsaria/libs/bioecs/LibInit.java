/*
 * Server-side setup: ComponentRegistry.endRegistration runs once the server has started, and only
 * in a development environment is SomeComponent.KEY registered for class_1802.field_8378.
 * sendSlotUpdate is the sending half of the SYNC_STACK channel that ClientLibInit receives. It
 * writes one slot and a tag of one stack, and sends them to a single player.
 */
package jalsaria.libs.bioecs;

import jalsaria.libs.bioecs.ecs.impl.ComponentRegistry;

import io.netty.buffer.Unpooled;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class LibInit implements ModInitializer {

    public static final String MODID = "bioecs";
    public static final class_2960 SYNC_STACK = new class_2960(MODID, "sync");


    @Override
    public void onInitialize() {
        // Registration stays open until the server has started, so every register call made during
        // mod initialisation happens before endRegistration.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> ComponentRegistry.endRegistration());

        if (FabricLoader.getInstance().isDevelopmentEnvironment()) {
            ComponentRegistry.register(class_1802.field_8378, SomeComponent.KEY);
        }
    }

    public static void sendSlotUpdate (class_3222 player, int slot, class_1799 stack) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        // The int slot goes first and the tag second, the order the client receiver reads them in;
        // changing one side alone breaks decoding.
        buf.writeInt(slot);
        buf.method_10794(stack.method_7953(new class_2487()));

        ServerPlayNetworking.send(player, SYNC_STACK, buf);
    }

    
}

package com.jalsaria.dynocaps;

import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.components.IDynocapComponent;

import io.netty.buffer.Unpooled;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2960;

/**
 * The dynocaps packets: CLIENT builds what the client sends, SERVER registers what the server
 * receives.
 */
public final class Packets {
    /**
     * Colour, width, height and depth the config screen asks for the cap in the main hand.
     */
    public static final class_2960 SETTINGS_CHANGE = new class_2960("dynocaps", "settings_change");

    public static final Client CLIENT = new Client();
    public static final Server SERVER = new Server();

    private Packets() {}

    @Environment(EnvType.CLIENT)
    public static final class Client {
        /**
         * The server sends no dynocaps packet of its own, so the client has no receiver to add.
         */
        public void init() {
        }

        /**
         * Writes colour, width, height and depth, in the order the server reads them.
         */
        public class_2596<?> requestSettingsChange(IDynocapComponent component) {
            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.writeInt(component.getColor());
            buf.writeInt(component.getWidth());
            buf.writeInt(component.getHeight());
            buf.writeInt(component.getDepth());
            return ClientPlayNetworking.createC2SPacket(SETTINGS_CHANGE, buf);
        }
    }

    public static final class Server {
        /**
         * Called by ModInit. The settings go to the cap in the sender's main hand, on the server
         * thread; a main hand without a dynocap is left alone.
         */
        public void init() {
            ServerPlayNetworking.registerGlobalReceiver(SETTINGS_CHANGE, (server, player, handler, buf, responseSender) -> {
                int color = buf.readInt();
                int width = buf.readInt();
                int height = buf.readInt();
                int depth = buf.readInt();
                server.execute(() -> DynocapComponentV2.KEY.getComponent(player.method_6047()).ifPresent(component -> {
                    component.setColor(color);
                    component.setWidth(width);
                    component.setHeight(height);
                    component.setDepth(depth);
                }));
            });
        }
    }
}

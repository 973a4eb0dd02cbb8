package com.jalsaria.dynocaps;

import com.jalsaria.dynocaps.components.CapSettings;
import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.registry.items.ItemEnum;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2960;

/**
 * The dynocaps packets, by the side that registers their receivers. The client sends a cap's
 * settings; the server applies them to the cap the player holds.
 */
public enum Packets {
    /**
     * CLIENT registers no receivers, so calling init on it does nothing.
     */
    CLIENT,
    SERVER;

    /**
     * The client side and the server receiver must both use this identifier, or the packet finds
     * no handler.
     */
    public static final class_2960 SETTINGS_CHANGE = new class_2960("dynocaps", "settings_change");

    /**
     * Registers the receivers of this side. Only the server receives dynocaps packets.
     */
    public void init() {
        if (this == SERVER) {
            ServerPlayNetworking.registerGlobalReceiver(SETTINGS_CHANGE, (server, player, handler, buf, responseSender) -> {
                // The settings are read here, before the task is queued, because the queued task
                // runs later than this handler.
                CapSettings settings = CapSettings.read(buf);
                // Applied on the server thread to the main hand, which is the cap the config
                // screen edits.
                server.method_20493(() -> {
                    class_1799 stack = player.method_6047();
                    // If the player has switched away from a dynocap by the time the task runs,
                    // the settings are dropped.
                    if (ItemEnum.isDynocap(stack)) {
                        DynocapComponentV2.KEY.getComponent(stack).get().setSettings(settings);
                    }
                });
            });
        }
    }

    /**
     * The packet asking the server to give the held cap the settings component has now.
     */
    public class_2596<?> requestSettingsChange(IDynocapComponent component) {
        // The write order of CapSettings.write must match CapSettings.read on the server.
        class_2540 buf = new class_2540(Unpooled.buffer());
        component.getSettings().write(buf);
        return ClientPlayNetworking.createC2SPacket(SETTINGS_CHANGE, buf);
    }
}

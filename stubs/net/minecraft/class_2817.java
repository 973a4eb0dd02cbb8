// Stand-in for the host: Minecraft's custom payload packet sent to the server.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class class_2817 implements class_2596<class_3244> {
    private final class_2960 channel;
    private final class_2540 data;

    public class_2817(class_2960 channel, class_2540 data) {
        this.channel = channel;
        this.data = data;
    }

    public void method_11054(class_3244 listener) {
        ServerPlayNetworking.PlayChannelHandler handler = ServerPlayNetworking.RECEIVERS.get(channel);
        if (handler != null) {
            // Passes null as the response sender, where Fabric supplies one.
            handler.receive(((class_3218) listener.field_14140.field_6002).method_8503(), listener.field_14140, listener, data, null);
        }
    }
}

// Stand-in for the host: Minecraft's custom payload packet sent to the client.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_2658 implements class_2596<class_634> {
    private final class_2960 channel;
    private final class_2540 data;

    public class_2658(class_2960 channel, class_2540 data) {
        this.channel = channel;
        this.data = data;
    }

    public void method_11054(class_634 listener) {
        ClientPlayNetworking.PlayChannelHandler handler = ClientPlayNetworking.RECEIVERS.get(channel);
        if (handler != null) {
            // Passes null as the response sender, where Fabric supplies one.
            handler.receive(class_310.method_1551(), listener, data, null);
        }
    }
}

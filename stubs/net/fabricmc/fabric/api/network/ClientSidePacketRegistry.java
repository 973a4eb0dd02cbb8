// Stand-in for the host: Fabric API's old client packet registry, joined to the client receivers.
package net.fabricmc.fabric.api.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;

public class ClientSidePacketRegistry {
    public static final ClientSidePacketRegistry INSTANCE = new ClientSidePacketRegistry();

    public void register(class_2960 id, PacketConsumer consumer) {
        ClientPlayNetworking.registerGlobalReceiver(id, (client, handler, buf, sender) -> consumer.accept(() -> client::method_20493, buf));
    }
}

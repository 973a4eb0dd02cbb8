/*
 * Registers a client receiver for LibInit.SYNC_STACK that reads a slot index and a class_2487 off
 * the buffer. It then hands client.method_20493 a task that writes a class_1799 built from that
 * tag into that slot of the local inventory.
 */
package jalsaria.libs.bioecs;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

public class ClientLibInit implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(LibInit.SYNC_STACK, (client,handler,buf,sender)-> {
            class_1263 inv = client.field_1724.method_31548();
            int slot = buf.readInt();
            class_2487 nbt = buf.method_10798();
            // Both values are read from the buffer before this call, so the deferred task captures
            // only slot and nbt.
            client.method_20493(()-> {
                inv.method_5447(slot, class_1799.method_7915(nbt));
            });
        });
    }

    
}

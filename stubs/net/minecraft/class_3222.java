// Stand-in for the host: Minecraft's server player, connected in process to the client: a screen
// it opens is opened on the client at once.
package net.minecraft;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.client.screenhandler.v1.ScreenRegistry;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

public class class_3222 extends class_1657 {
    public class_3244 field_13987 = new class_3244(this);
    private int screenHandlerSyncId;

    public class_3222(class_3218 world) {
        super(world);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        int syncId = screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(syncId, method_31548(), this);
        field_7512 = handler;
        class_2540 buf = new class_2540(Unpooled.buffer());
        if (factory instanceof ExtendedScreenHandlerFactory extended) {
            extended.writeScreenOpeningData(this, buf);
        }
        class_746 client = class_310.method_1551().field_1724;
        // Only extended handler types get a client handler and screen here; Minecraft opens other
        // types too, by packet.
        if (client != null && handler.method_17358() instanceof ExtendedScreenHandlerType type) {
            client.field_7512 = type.create(syncId, client.method_31548(), buf);
            ScreenRegistry.Factory screenFactory = ScreenRegistry.FACTORIES.get(type);
            if (screenFactory != null) {
                class_310.method_1551().method_1507(screenFactory.create(client.field_7512, client.method_31548(), factory.method_5476()));
            }
        }
        return OptionalInt.of(syncId);
    }
}

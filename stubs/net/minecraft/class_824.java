// Stand-in for the host: Minecraft's block entity render dispatcher; each type's renderer is made
// once, by the factory registered for it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendereregistry.v1.BlockEntityRendererRegistry;

public class class_824 {
    public static final class_824 field_4346 = new class_824();

    private final Map<class_2591<?>, class_827<?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E extends class_2586> class_827<E> method_3550(E blockEntity) {
        class_2591<?> type = blockEntity.method_11017();
        if (!renderers.containsKey(type) && BlockEntityRendererRegistry.INSTANCE.factories.containsKey(type)) {
            renderers.put(type, BlockEntityRendererRegistry.INSTANCE.factories.get(type).apply(this));
        }
        return (class_827<E>) renderers.get(type);
    }
}

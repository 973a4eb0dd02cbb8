// Stand-in for the host: Fabric API's fluid render handler registry, holding the handler Fabric
// registers for water (its still and flowing sprites of the block atlas); any other fluid gets null.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3611;
import net.minecraft.class_3612;

public class FluidRenderHandlerRegistry {
    public static final FluidRenderHandlerRegistry INSTANCE = new FluidRenderHandlerRegistry();

    private final Map<class_3611, FluidRenderHandler> handlers = new HashMap<>();

    private FluidRenderHandlerRegistry() {
        // Fabric also registers lava; here lava gets null.
        handlers.put(class_3612.field_15910, (view, pos, state) -> new class_1058[] {sprite("block/water_still"), sprite("block/water_flow")});
    }

    private static class_1058 sprite(String path) {
        return class_310.method_1551().method_1554().method_24153(class_1059.field_5275).method_4608(new class_2960(path));
    }

    public FluidRenderHandler get(class_3611 fluid) {
        return handlers.get(fluid);
    }
}

// Stand-in for the host: Fabric API's fluid render handler registry; a fluid without a handler gets
// null.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3611;

public class FluidRenderHandlerRegistry {
    public static final FluidRenderHandlerRegistry INSTANCE = new FluidRenderHandlerRegistry();

    private final Map<class_3611, FluidRenderHandler> handlers = new HashMap<>();

    public FluidRenderHandler get(class_3611 fluid) {
        return handlers.get(fluid);
    }
}

package com.jalsaria.dynocaps.dynoworld.core.world;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * The world a pocket world is entered from and the position of the dyno world block there; players
 * leaving the pocket world are sent back to it.
 */
public record DynoWorldBundle(class_3218 rootWorld, class_2338 rootPos) {

    /**
     * The centre of the top face of the block at rootPos.
     */
    public class_243 getRootPos() {
        // For rootPos (10, 64, -3) this gives (10.5, 65.0, -2.5).
        return new class_243(rootPos.method_10263() + 0.5, rootPos.method_10264() + 1, rootPos.method_10260() + 0.5);
    }
}

// Stand-in for the host: Fabric API's blend mode; DEFAULT keeps the block's own layer.
package net.fabricmc.fabric.api.renderer.v1.material;

import net.minecraft.class_1921;

public enum BlendMode {
    /**
     * Fabric also has SOLID, CUTOUT, CUTOUT_MIPPED and TRANSLUCENT.
     */
    DEFAULT(null);

    public final class_1921 blockRenderLayer;

    BlendMode(class_1921 blockRenderLayer) {
        this.blockRenderLayer = blockRenderLayer;
    }
}

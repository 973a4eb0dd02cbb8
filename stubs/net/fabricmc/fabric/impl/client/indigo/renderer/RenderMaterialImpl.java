// Stand-in for the host: Indigo's render material; every quad has the default material.
package net.fabricmc.fabric.impl.client.indigo.renderer;

import net.fabricmc.fabric.api.renderer.v1.material.BlendMode;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;

public class RenderMaterialImpl implements RenderMaterial {
    public static final RenderMaterialImpl DEFAULT = new RenderMaterialImpl();

    public BlendMode blendMode(int spriteIndex) {
        return BlendMode.DEFAULT;
    }
}

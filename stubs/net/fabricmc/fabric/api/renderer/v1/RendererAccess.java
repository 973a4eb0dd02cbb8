// Stand-in for the host: Fabric API's renderer access; the renderer is Indigo, as by default.
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.impl.client.indigo.renderer.IndigoRenderer;

public final class RendererAccess {
    public static final RendererAccess INSTANCE = new RendererAccess();

    public Renderer getRenderer() {
        return IndigoRenderer.INSTANCE;
    }
}

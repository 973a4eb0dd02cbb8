// Stand-in for the host: Fabric's Indigo renderer, building meshes in memory.
package net.fabricmc.fabric.impl.client.indigo.renderer;

import net.fabricmc.fabric.api.renderer.v1.Renderer;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;
import net.fabricmc.fabric.impl.client.indigo.renderer.mesh.MeshBuilderImpl;

public class IndigoRenderer implements Renderer {
    public static final IndigoRenderer INSTANCE = new IndigoRenderer();

    @Override
    public MeshBuilder meshBuilder() {
        return new MeshBuilderImpl();
    }
}

// Stand-in for the host: Indigo's mesh, a list of quads.
package net.fabricmc.fabric.impl.client.indigo.renderer.mesh;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.renderer.v1.mesh.Mesh;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadView;

public class MeshImpl implements Mesh {
    private final List<MutableQuadViewImpl> quads;

    MeshImpl(List<MutableQuadViewImpl> quads) {
        this.quads = quads;
    }

    @Override
    public void forEach(Consumer<QuadView> consumer) {
        // Passes distinct quads; Indigo reuses one cursor view.
        quads.forEach(consumer);
    }
}

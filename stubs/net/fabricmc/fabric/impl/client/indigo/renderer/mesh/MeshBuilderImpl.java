// Stand-in for the host: Indigo's mesh builder, collecting emitted quads until build.
package net.fabricmc.fabric.impl.client.indigo.renderer.mesh;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.renderer.v1.mesh.Mesh;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;

public class MeshBuilderImpl implements MeshBuilder {
    private final List<MutableQuadViewImpl> quads = new ArrayList<>();
    private final MutableQuadViewImpl emitter = new MutableQuadViewImpl(quads::add);

    @Override
    public QuadEmitter getEmitter() {
        return emitter;
    }

    @Override
    public Mesh build() {
        Mesh mesh = new MeshImpl(new ArrayList<>(quads));
        quads.clear();
        return mesh;
    }
}

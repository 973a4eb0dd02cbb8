// Stand-in for the host: Fabric API's mesh builder.
package net.fabricmc.fabric.api.renderer.v1.mesh;

public interface MeshBuilder {
    QuadEmitter getEmitter();

    Mesh build();
}

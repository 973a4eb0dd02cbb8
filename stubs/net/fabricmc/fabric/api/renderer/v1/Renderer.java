// Stand-in for the host: Fabric API's renderer.
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;

public interface Renderer {
    MeshBuilder meshBuilder();
}

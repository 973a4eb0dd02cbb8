// Stand-in for the host: Fabric API's render material.
package net.fabricmc.fabric.api.renderer.v1.material;

public interface RenderMaterial {
}

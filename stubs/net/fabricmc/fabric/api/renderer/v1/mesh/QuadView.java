// Stand-in for the host: Fabric API's quad view.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;

import org.joml.Vector3f;

public interface QuadView {
    void copyTo(MutableQuadView target);

    RenderMaterial material();

    int colorIndex();

    int spriteColor(int vertexIndex, int spriteIndex);

    Vector3f copyPos(int vertexIndex, Vector3f target);

    boolean hasNormal(int vertexIndex);

    Vector3f copyNormal(int vertexIndex, Vector3f target);

    float spriteU(int vertexIndex, int spriteIndex);

    float spriteV(int vertexIndex, int spriteIndex);

    int lightmap(int vertexIndex);
}

// Stand-in for the host: Indigo's quad, four vertices of position, colour, uv, light and normal.
package net.fabricmc.fabric.impl.client.indigo.renderer.mesh;

import java.util.Arrays;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.MutableQuadView;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.impl.client.indigo.renderer.RenderMaterialImpl;
import net.minecraft.class_1058;
import net.minecraft.class_2350;

import org.joml.Vector3f;

public class MutableQuadViewImpl implements QuadEmitter {
    final float[] pos = new float[12];
    final int[] color = new int[4];
    final float[] u = new float[4];
    final float[] v = new float[4];
    final int[] light = new int[4];
    final float[] normal = new float[12];
    final boolean[] hasNormal = new boolean[4];
    int colorIndex = -1;
    class_2350 cullFace;
    private final Consumer<MutableQuadViewImpl> output;

    MutableQuadViewImpl(Consumer<MutableQuadViewImpl> output) {
        this.output = output;
        clear();
    }

    private void clear() {
        Arrays.fill(pos, 0);
        Arrays.fill(color, -1);
        Arrays.fill(u, 0);
        Arrays.fill(v, 0);
        Arrays.fill(light, 0);
        Arrays.fill(hasNormal, false);
        colorIndex = -1;
        cullFace = null;
    }

    @Override
    public void copyTo(MutableQuadView target) {
        MutableQuadViewImpl t = (MutableQuadViewImpl) target;
        System.arraycopy(pos, 0, t.pos, 0, 12);
        System.arraycopy(color, 0, t.color, 0, 4);
        System.arraycopy(u, 0, t.u, 0, 4);
        System.arraycopy(v, 0, t.v, 0, 4);
        System.arraycopy(light, 0, t.light, 0, 4);
        System.arraycopy(normal, 0, t.normal, 0, 12);
        System.arraycopy(hasNormal, 0, t.hasNormal, 0, 4);
        t.colorIndex = colorIndex;
        t.cullFace = cullFace;
    }

    @Override
    public RenderMaterial material() {
        // Always the default material here; Indigo gives the material set on the quad, and this
        // stub has no way to set one.
        return RenderMaterialImpl.DEFAULT;
    }

    @Override
    public int colorIndex() {
        return colorIndex;
    }

    @Override
    public int spriteColor(int vertexIndex, int spriteIndex) {
        return color[vertexIndex];
    }

    @Override
    public Vector3f copyPos(int vertexIndex, Vector3f target) {
        return (target == null ? new Vector3f() : target).set(pos[vertexIndex * 3], pos[vertexIndex * 3 + 1], pos[vertexIndex * 3 + 2]);
    }

    @Override
    public boolean hasNormal(int vertexIndex) {
        return hasNormal[vertexIndex];
    }

    @Override
    public Vector3f copyNormal(int vertexIndex, Vector3f target) {
        return (target == null ? new Vector3f() : target).set(normal[vertexIndex * 3], normal[vertexIndex * 3 + 1], normal[vertexIndex * 3 + 2]);
    }

    @Override
    public float spriteU(int vertexIndex, int spriteIndex) {
        return u[vertexIndex];
    }

    @Override
    public float spriteV(int vertexIndex, int spriteIndex) {
        return v[vertexIndex];
    }

    @Override
    public int lightmap(int vertexIndex) {
        return light[vertexIndex];
    }

    @Override
    public MutableQuadViewImpl pos(int vertexIndex, float x, float y, float z) {
        pos[vertexIndex * 3] = x;
        pos[vertexIndex * 3 + 1] = y;
        pos[vertexIndex * 3 + 2] = z;
        return this;
    }

    @Override
    public MutableQuadViewImpl spriteColor(int spriteIndex, int c0, int c1, int c2, int c3) {
        color[0] = c0;
        color[1] = c1;
        color[2] = c2;
        color[3] = c3;
        return this;
    }

    @Override
    public MutableQuadViewImpl colorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
        return this;
    }

    @Override
    public MutableQuadViewImpl cullFace(class_2350 face) {
        this.cullFace = face;
        return this;
    }

    /**
     * Reads four vanilla vertices of eight ints: x, y, z, colour, u, v, light, packed normal.
     */
    @Override
    public MutableQuadViewImpl fromVanilla(int[] quadData, int startIndex, boolean isItem) {
        for (int i = 0; i < 4; i++) {
            int o = startIndex + i * 8;
            pos(i, Float.intBitsToFloat(quadData[o]), Float.intBitsToFloat(quadData[o + 1]), Float.intBitsToFloat(quadData[o + 2]));
            color[i] = quadData[o + 3];
            u[i] = Float.intBitsToFloat(quadData[o + 4]);
            v[i] = Float.intBitsToFloat(quadData[o + 5]);
            light[i] = quadData[o + 6];
            int n = quadData[o + 7];
            hasNormal[i] = n != 0;
            normal[i * 3] = (byte) n / 127f;
            normal[i * 3 + 1] = (byte) (n >> 8) / 127f;
            normal[i * 3 + 2] = (byte) (n >> 16) / 127f;
        }
        return this;
    }

    /**
     * Gives the corners the sprite's uv, from its top left going anticlockwise.
     */
    @Override
    public MutableQuadViewImpl spriteBake(int spriteIndex, class_1058 sprite, int bakeFlags) {
        // bakeFlags is ignored, and any uv already on the quad is overwritten with fixed corners;
        // Indigo's spriteBake maps each vertex's own uv into the sprite, as the flags say.
        u[0] = sprite.method_4594();
        v[0] = sprite.method_4593();
        u[1] = sprite.method_4594();
        v[1] = sprite.method_4575();
        u[2] = sprite.method_4577();
        v[2] = sprite.method_4575();
        u[3] = sprite.method_4577();
        v[3] = sprite.method_4593();
        return this;
    }

    @Override
    public MutableQuadViewImpl emit() {
        MutableQuadViewImpl quad = new MutableQuadViewImpl(null);
        copyTo(quad);
        output.accept(quad);
        clear();
        return this;
    }
}

// Stand-in for the host: Fabric API's quad emitter.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import net.minecraft.class_1058;
import net.minecraft.class_2350;

public interface QuadEmitter extends MutableQuadView {
    @Override
    QuadEmitter pos(int vertexIndex, float x, float y, float z);

    @Override
    QuadEmitter spriteColor(int spriteIndex, int c0, int c1, int c2, int c3);

    @Override
    QuadEmitter colorIndex(int colorIndex);

    @Override
    QuadEmitter cullFace(class_2350 face);

    @Override
    QuadEmitter fromVanilla(int[] quadData, int startIndex, boolean isItem);

    @Override
    QuadEmitter spriteBake(int spriteIndex, class_1058 sprite, int bakeFlags);

    /**
     * A square of the unit cube's face: left, bottom, right and top as seen facing it, depth inward
     * from the face. A depth of 0 culls with the face.
     */
    default QuadEmitter square(class_2350 nominalFace, float left, float bottom, float right, float top, float depth) {
        // Only the cull face is set here; Fabric's square also sets the quad's nominal face, for
        // which this stub has no field.
        cullFace(Math.abs(depth) < 1e-5f ? nominalFace : null);
        switch (nominalFace) {
            case field_11036:
                depth = 1 - depth;
                top = 1 - top;
                bottom = 1 - bottom;
            case field_11033:
                pos(0, left, depth, top);
                pos(1, left, depth, bottom);
                pos(2, right, depth, bottom);
                pos(3, right, depth, top);
                break;
            case field_11034:
                depth = 1 - depth;
                left = 1 - left;
                right = 1 - right;
            case field_11039:
                pos(0, depth, top, left);
                pos(1, depth, bottom, left);
                pos(2, depth, bottom, right);
                pos(3, depth, top, right);
                break;
            case field_11035:
                depth = 1 - depth;
                left = 1 - left;
                right = 1 - right;
            case field_11043:
                pos(0, 1 - left, top, depth);
                pos(1, 1 - left, bottom, depth);
                pos(2, 1 - right, bottom, depth);
                pos(3, 1 - right, top, depth);
                break;
        }
        return this;
    }

    QuadEmitter emit();
}

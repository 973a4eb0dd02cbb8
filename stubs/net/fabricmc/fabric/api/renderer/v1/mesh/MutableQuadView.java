// Stand-in for the host: Fabric API's mutable quad view.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import net.minecraft.class_1058;
import net.minecraft.class_2350;

public interface MutableQuadView extends QuadView {
    MutableQuadView pos(int vertexIndex, float x, float y, float z);

    MutableQuadView spriteColor(int spriteIndex, int c0, int c1, int c2, int c3);

    MutableQuadView colorIndex(int colorIndex);

    MutableQuadView cullFace(class_2350 face);

    MutableQuadView fromVanilla(int[] quadData, int startIndex, boolean isItem);

    MutableQuadView spriteBake(int spriteIndex, class_1058 sprite, int bakeFlags);
}

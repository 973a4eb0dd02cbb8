// Stand-in for the host: Minecraft's vertex consumer. Every part of a vertex is taken and dropped;
// the full vertex and the quad calls hand their parts on and end each vertex with method_1344.
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface class_4588 {
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return this;
    }

    default class_4588 method_22913(float u, float v) {
        return this;
    }

    default class_4588 method_22922(int overlay) {
        return this;
    }

    default class_4588 method_22916(int light) {
        return this;
    }

    default class_4588 method_23763(Matrix3f matrix, float x, float y, float z) {
        return this;
    }

    default void method_1344() {
    }

    /**
     * Position and normal are dropped; Minecraft's version passes both on.
     */
    default void method_23919(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {
        method_22915(red, green, blue, alpha).method_22913(u, v).method_22922(overlay).method_22916(light);
        method_1344();
    }

    /**
     * Each vertex of the quad, moved by the entry's matrices and tinted by red, green and blue.
     */
    default void method_22919(class_4587.class_4665 entry, class_777 quad, float red, float green, float blue, int light, int overlay) {
        int[] data = quad.method_3357();
        for (int i = 0; i < 4; i++) {
            int o = i * 8;
            // The normal is always up, not the quad's face.
            method_22918(entry.method_23761(), Float.intBitsToFloat(data[o]), Float.intBitsToFloat(data[o + 1]), Float.intBitsToFloat(data[o + 2]))
                    .method_22915(red, green, blue, 1f)
                    .method_22913(Float.intBitsToFloat(data[o + 4]), Float.intBitsToFloat(data[o + 5]))
                    .method_22922(overlay)
                    .method_22916(light)
                    .method_23763(entry.method_23762(), 0, 1, 0);
            method_1344();
        }
    }
}

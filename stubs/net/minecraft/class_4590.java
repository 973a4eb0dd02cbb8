// Stand-in for the host: Minecraft's affine transformation.
package net.minecraft;

import org.joml.Matrix4f;

public final class class_4590 {
    private final Matrix4f matrix;

    public class_4590(Matrix4f matrix) {
        this.matrix = matrix;
    }
}

// Stand-in for the host: Minecraft's affine transformations, here the rotation facing each direction.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import org.joml.Matrix4f;

public class class_4609 {
    public static final Map<class_2350, class_4590> field_21021 = new EnumMap<>(Map.of(
            class_2350.field_11035, new class_4590(new Matrix4f()),
            class_2350.field_11034, new class_4590(new Matrix4f().rotationY((float) Math.toRadians(-90))),
            class_2350.field_11039, new class_4590(new Matrix4f().rotationY((float) Math.toRadians(90))),
            class_2350.field_11043, new class_4590(new Matrix4f().rotationY((float) Math.toRadians(180))),
            class_2350.field_11036, new class_4590(new Matrix4f().rotationX((float) Math.toRadians(-90))),
            class_2350.field_11033, new class_4590(new Matrix4f().rotationX((float) Math.toRadians(90)))));
}

// Stand-in for the host: Minecraft's quaternion, a rotation about an axis.
package net.minecraft;

import org.joml.Quaternionf;

public class class_1158 {
    final Quaternionf quaternion;

    public class_1158(class_1160 axis, float angle, boolean degrees) {
        float radians = degrees ? (float) Math.toRadians(angle) : angle;
        this.quaternion = new Quaternionf().rotationAxis(radians, axis.x, axis.y, axis.z);
    }
}

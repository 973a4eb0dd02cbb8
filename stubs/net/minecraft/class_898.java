// Stand-in for the host: Minecraft's entity render dispatcher; it draws nothing.
package net.minecraft;

public class class_898 {
    /**
     * This stub draws nothing, unlike Minecraft, which renders the entity.
     */
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }
}

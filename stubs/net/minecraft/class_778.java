// Stand-in for the host: Minecraft's block model renderer. Every quad of the model goes to the
// vertex consumer; tinted quads take the given colour.
package net.minecraft;

import java.util.List;

public class class_778 {
    private final class_5819 random = class_5819.method_43049(42L);

    public void method_3367(class_4587.class_4665 entry, class_4588 vertexConsumer, class_2680 state, class_1087 model, float red, float green, float blue, int light, int overlay) {
        for (class_2350 face : class_2350.values()) {
            method_23073(entry, vertexConsumer, red, green, blue, model.method_4707(state, face, random), light, overlay);
        }
        method_23073(entry, vertexConsumer, red, green, blue, model.method_4707(state, null, random), light, overlay);
    }

    public boolean method_3374(class_1920 world, class_1087 model, class_2680 state, class_2338 pos, class_4587 matrices, class_4588 vertexConsumer, boolean cull, class_5819 random, long seed, int overlay) {
        return render(model, state, matrices, vertexConsumer, overlay);
    }

    public boolean method_3361(class_1920 world, class_1087 model, class_2680 state, class_2338 pos, class_4587 matrices, class_4588 vertexConsumer, boolean cull, class_5819 random, long seed, int overlay) {
        return render(model, state, matrices, vertexConsumer, overlay);
    }

    public boolean method_3373(class_1920 world, class_1087 model, class_2680 state, class_2338 pos, class_4587 matrices, class_4588 vertexConsumer, boolean cull, class_5819 random, long seed, int overlay) {
        return render(model, state, matrices, vertexConsumer, overlay);
    }

    /**
     * Ignores world, position, culling, random and seed: every quad is drawn white at full light,
     * and the result is whether the model has any quad. Minecraft lights faces from the world and
     * skips culled ones.
     */
    private boolean render(class_1087 model, class_2680 state, class_4587 matrices, class_4588 vertexConsumer, int overlay) {
        boolean any = !model.method_4707(state, null, random).isEmpty();
        for (class_2350 face : class_2350.values()) {
            any |= !model.method_4707(state, face, random).isEmpty();
        }
        method_3367(matrices.method_23760(), vertexConsumer, state, model, 1f, 1f, 1f, 0xF000F0, overlay);
        return any;
    }

    public static void method_23073(class_4587.class_4665 entry, class_4588 vertexConsumer, float red, float green, float blue, List<class_777> quads, int light, int overlay) {
        for (class_777 quad : quads) {
            if (quad.method_3360()) {
                vertexConsumer.method_22919(entry, quad, red, green, blue, light, overlay);
            } else {
                vertexConsumer.method_22919(entry, quad, 1f, 1f, 1f, light, overlay);
            }
        }
    }
}

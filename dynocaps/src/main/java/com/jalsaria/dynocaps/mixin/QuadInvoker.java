/*
 * Gives code a plain static call to the block model renderer's static routine that draws a list of
 * baked quads under one pose, tint, light and overlay.
 */
package com.jalsaria.dynocaps.mixin;

import java.util.List;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_777;
import net.minecraft.class_778;

/**
 * Invoker of the block model renderer's static quad list renderer.
 */
public interface QuadInvoker {
    static void renderQuad(class_4587.class_4665 entry, class_4588 vertexConsumer, float red, float green, float blue, List<class_777> quads, int light, int overlay) {
        // Every argument is handed on unchanged and in the same order; nothing is checked or kept
        // here.
        class_778.method_23073(entry, vertexConsumer, red, green, blue, quads, light, overlay);
    }
}

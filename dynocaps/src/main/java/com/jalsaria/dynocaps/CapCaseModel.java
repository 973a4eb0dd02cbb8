/*
 * Draws the cap case item by handing the model in ModInitClient.capCase to the render context, and
 * takes the particle sprite, transformation and override lookups from that same model. It reports
 * no vanilla quads and is no vanilla adapter, so a Fabric renderer draws it through emitItemQuads,
 * and block rendering emits nothing. ModInitClient.capCase must be set before any of these run;
 * ModInitClient's variant provider assigns it in the same bake step that returns this model.
 */
package com.jalsaria.dynocaps;

import com.jalsaria.dynocaps.util.RenderHelper;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

public class CapCaseModel implements FabricBakedModel, class_1087 {

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        // A new empty list on each call; the drawn quads come from capCase through emitItemQuads.
        return Lists.newArrayList();
    }

    @Override
    public boolean method_4708() {
        return false;
    }

    @Override
    public boolean method_4712() {
        return false;
    }

    @Override
    public boolean method_24304() {
        return false;
    }

    @Override
    public boolean method_4713() {
        return false;
    }

    @Override
    public class_1058 method_4711() {
        // Read on each call, so it follows whatever model capCase holds at that time.
        return ModInitClient.capCase.method_4711();
    }

    @Override
    public class_809 method_4709() {
        return ModInitClient.capCase.method_4709();
    }

    @Override
    public class_806 method_4710() {
        return ModInitClient.capCase.method_4710();
    }

    @Override
    public boolean isVanillaAdapter() {
        // With false here a Fabric renderer calls emitItemQuads rather than reading method_4707.
        return false;
    }

    /**
     * Empty, since this model is returned only for the cap case item model id.
     */
    @Override
    public void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos,
            Supplier<class_5819> randomSupplier, RenderContext context) {
    }

    /**
     * Null until the first emitItemQuads call fills it, then kept for every later call.
     */
    @LazyLoad
    public static class_1058[] sprites = null;

    @Override
    public void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
        if (sprites == null) {
            // Eight sprites looked up in order, so index n holds items/cap_case/cap_casen.
            sprites = new class_1058[]{
                RenderHelper.getBlockSprite(new class_2960("dynocaps","items/cap_case/cap_case0")),
                RenderHelper.getBlockSprite(new class_2960("dynocaps","items/cap_case/cap_case1")),
                RenderHelper.getBlockSprite(new class_2960("dynocaps","items/cap_case/cap_case2")),
                RenderHelper.getBlockSprite(new class_2960("dynocaps","items/cap_case/cap_case3")),
                RenderHelper.getBlockSprite(new class_2960("dynocaps","items/cap_case/cap_case4")),
                RenderHelper.getBlockSprite(new class_2960("dynocaps","items/cap_case/cap_case5")),
                RenderHelper.getBlockSprite(new class_2960("dynocaps","items/cap_case/cap_case6")),
                RenderHelper.getBlockSprite(new class_2960("dynocaps","items/cap_case/cap_case7"))
            };
        }
        // The fallback consumer draws capCase as a plain baked model.
        context.fallbackConsumer().accept(ModInitClient.capCase);
    }

}

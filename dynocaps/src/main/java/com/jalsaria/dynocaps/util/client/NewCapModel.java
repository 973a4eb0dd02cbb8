/*
 * Picks one of three baked cap models for each item stack, based on the stack's component
 * capabilities, and emits its quads through the Fabric render context. method_4753 parses two JSON
 * models from resources and reworks both through class_801. It then bakes all three models into
 * the static fields and returns this dynamic model. emitItemQuads stores its choice in current,
 * and the three getters delegate to that choice, so baking must run before any stack is emitted.
 * Only the 3D model is recolored, through a temporary quad transform. Block placements emit
 * nothing.
 */
package com.jalsaria.dynocaps.util.client;

import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.util.rendering.AbstractAmbiguousModel;

import java.io.InputStreamReader;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_3665;
import net.minecraft.class_4590;
import net.minecraft.class_4609;
import net.minecraft.class_4730;
import net.minecraft.class_5819;
import net.minecraft.class_7775;
import net.minecraft.class_793;
import net.minecraft.class_801;
import net.minecraft.class_806;
import net.minecraft.class_809;

import org.joml.Vector3f;

public class NewCapModel extends AbstractAmbiguousModel {
    public static class_793 DYNOCAP_3D; // 3D Cap model
    public static class_793 DYNOCAP_2D; // 2D Cap model
    public static class_793 RUSTYCAP_2D; // 2D Rusty Cap model

    /**
     * Written by method_4753 and read by emitItemQuads; each stays null until baking has run.
     */
    public static class_1087 DYNOCAP_3D_BAKED; // 3D Cap model
    public static class_1087 DYNOCAP_2D_BAKED; // 2D Cap model
    public static class_1087 RUSTYCAP_2D_BAKED; // 2D Rusty Cap model
    
    /**
     * Model chosen by the most recent emitItemQuads call, shared by every stack rendered through
     * this instance; the getters below report whichever stack was emitted last.
     */
    class_1087 current;

    @Override
    public void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos,
    Supplier<class_5819> randomSupplier, RenderContext context) {

    }

    @Override
    public void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
        IDynocapComponent component = DynocapComponentV2.KEY.getComponent(stack).get();
        // Rusty wins over 3d, so a stack with both flags renders the rusty 2D model.
        if (component.getCapabilities().isRusty()) {
            this.current = RUSTYCAP_2D_BAKED;
        } else if (component.getCapabilities().is3d()) {
            this.current = DYNOCAP_3D_BAKED;
        } else {
            this.current = DYNOCAP_2D_BAKED;
        }

        if (this.current == DYNOCAP_3D_BAKED) {
            // Quads at y == 0.5 take the cap color, all others the base color
            context.pushTransform(quad -> {
                Vector3f vertexPos = new Vector3f();
                quad.copyPos(0, vertexPos);
                // Only vertex 0 is tested, with exact float equality, so a quad gets the cap color
                // only if that corner lies exactly at y 0.5.
                if (vertexPos.y == 0.5f) {
                    int color = component.getColor();
                    // OR with 0xFF000000 forces full alpha on all four vertices, for example color
                    // 0x3366CC becomes 0xFF3366CC.
                    quad.spriteColor(0, 0xFF000000 | color, 0xFF000000 | color, 0xFF000000 | color, 0xFF000000 | color);
                } else {
                    quad.spriteColor(0, 0xFF000000 | component.getCapabilities().model_base_color(), 0xFF000000 | component.getCapabilities().model_base_color(), 0xFF000000 | component.getCapabilities().model_base_color(), 0xFF000000 | component.getCapabilities().model_base_color());
                }
                // Returning true keeps every quad, so this transform recolors and never drops.
                return true;
            });
            context.fallbackConsumer().accept(this.current);
            // Popped right after the fallback call so the recoloring touches only this model's
            // quads and not later emits on the same context.
            context.popTransform();
        } else {
            context.fallbackConsumer().accept(this.current);
        }
    }

    @Override
    public class_806 method_4710() {
        // Before any stack has been emitted, the defaults field_4292 and field_4301 are returned,
        // and null for the sprite.
        return current == null ? class_806.field_4292 : current.method_4710();
    }

    @Override
    public class_1058 method_4711() {
        return current == null ? null : current.method_4711();
    }

    @Override
    public class_809 method_4709() {
        return current == null ? class_809.field_4301 : current.method_4709();
    }

    @Override
    public class_1087 method_4753(class_7775 loader, Function<class_4730, class_1058> textureGetter,
            class_3665 settings, class_2960 modelId) {
        class_801 generator = new class_801();
        class_3300 manager = class_310.method_1551().method_1478();
        // Both readers are closed by try-with-resources; any failure while opening or parsing is
        // rethrown as a RuntimeException, which aborts the bake.
        try (InputStreamReader rusty = new InputStreamReader(manager.method_14486(new class_2960("dynocaps:models/item/ancientcap.json")).get().method_14482());
                InputStreamReader basic = new InputStreamReader(manager.method_14486(new class_2960("dynocaps:models/item/basiccap.json")).get().method_14482())) {
            RUSTYCAP_2D = class_793.method_3437(rusty);
            DYNOCAP_2D = class_793.method_3437(basic);
        } catch(Throwable t) {
            throw new RuntimeException(t);
        }
        // The parsed 2D models are replaced by the generator's output before they are baked below.
        DYNOCAP_2D = generator.method_3479(textureGetter, DYNOCAP_2D);
        RUSTYCAP_2D = generator.method_3479(textureGetter, RUSTYCAP_2D);
        new class_3665() {

            @Override
            public class_4590 method_3509() {
                return class_4609.field_21021.get(class_2350.field_11034);
            }
        };
        // All three models are baked with the same loader, texture getter, settings and model id
        // that were passed in.
        DYNOCAP_2D_BAKED = DYNOCAP_2D.method_4753(loader, textureGetter, settings, modelId);
        DYNOCAP_3D_BAKED = DYNOCAP_3D.method_4753(loader, textureGetter, settings, modelId);
        RUSTYCAP_2D_BAKED = RUSTYCAP_2D.method_4753(loader, textureGetter, settings, modelId);
        return this;
    }
    
}

/*
 * Draws the cap held by a DynocapBlock.DynocapBlockEntity one block above the entity's position.
 * When the entity's cache is null, a pass only builds a DynocapRenderer and fills a new
 * AgnosticRenderContext from the stack's DynocapComponentV2, and draws nothing. Later passes draw
 * the cap's block entities and the cached quads, using light computed here.
 */
package com.jalsaria.dynocaps.blocks;

import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.util.rendering.AgnosticRenderContext;
import com.jalsaria.dynocaps.util.rendering.DynocapRenderer;

import net.minecraft.class_1944;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_765;
import net.minecraft.class_824;
import net.minecraft.class_827;

public class DynocapBlockEntityRenderer extends class_827<DynocapBlock.DynocapBlockEntity> {

    public DynocapBlockEntityRenderer(class_824 dispatcher) {
        super(dispatcher);
    }

    @Override
    public void method_3569(DynocapBlock.DynocapBlockEntity entity, float tickDelta, class_4587 stack, class_4597 vertexConsumers, int packedLight, int overlay) {
        // Light is sampled at method_10084 of the entity position and packed into both halves; an
        // entity with no world (as the filled-cap preview builds) is fully lit. The packedLight
        // argument is never used.
        int light = entity.method_10997() == null ? 15 : entity.method_10997().method_8314(class_1944.field_9284, entity.method_11016().method_10084());
        // The same light value goes into both arguments of method_23687; for an entity with no
        // world that value is 15.
        int realLight = class_765.method_23687(light, light);
        if (!entity.getDynocap().method_7960()) {
            // Building and drawing happen on separate passes. The pass that builds the cache draws
            // nothing, and a setDynocap that clears cache forces the next pass to rebuild.
            if( entity.getCache() == null) {
                entity.renderer = new DynocapRenderer();
                AgnosticRenderContext cache = new AgnosticRenderContext();
                entity.renderer.fillQuadCache(DynocapComponentV2.KEY.getComponent(entity.getDynocap()).get(), cache);
                entity.setCache(cache);
            } else {
                // The push before the 0,1,0 translation and the pop after the draws keep that
                // shift limited to this cap.
                stack.method_22903();
                stack.method_22904(0,1,0);
                entity.renderer.renderBlockEntities(tickDelta, stack, vertexConsumers, realLight);
                entity.getCache().render(vertexConsumers, stack, realLight, overlay);
                stack.method_22909();
            }
        }
    }
}

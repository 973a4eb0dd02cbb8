/*
 * Lets a placed block hold one filled dynocap stack. method_9534 checks that the stack from
 * player.method_5998(hand) is in ItemEnum.DYNOCAPS and that its IDynocapComponent is filled. If so
 * and the block entity at pos has type ModInit.dynocap_be, it passes the stack to setDynocap and
 * returns field_21466; otherwise it returns field_5811. method_10123 creates the
 * DynocapBlockEntity, which keeps the stack, writes it under "item" in method_11007 and reads it
 * back in method_11014. Its client-side cache and renderer are set by the block entity renderer
 * and reset by setDynocap.
 */
package com.jalsaria.dynocaps.blocks;

import com.jalsaria.dynocaps.ItemEnum;
import com.jalsaria.dynocaps.ModInit;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.rendering.AgnosticRenderContext;
import com.jalsaria.dynocaps.rendering.DynocapRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class DynocapBlock extends class_2248 implements class_2343 {
    public DynocapBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    public class_1269 method_9534(class_2680 state,class_1937 world,class_2338 pos,class_1657 player,class_1268 hand,class_3965 hit) {
        class_1799 stack = player.method_5998(hand);
        // Items outside ItemEnum.DYNOCAPS, and caps whose component reports isFilled false, fall
        // through to field_5811 and leave the stored cap as it is.
        if(ItemEnum.DYNOCAPS.contains(stack.method_7909())) {
            if(IDynocapComponent.TYPE.get(stack).isFilled()) {
                class_2586 be = world.method_8321(pos);
                // The type comparison comes before the cast to DynocapBlockEntity, so a different
                // kind of block entity at pos is not cast.
                if(be.method_11017() == ModInit.dynocap_be) {
                    ((DynocapBlockEntity)be).setDynocap(stack);
                    return class_1269.field_21466;
                }
            }
        }
        return class_1269.field_5811;
    }

    public class_2586 method_10123(class_1922 world) {
        return new DynocapBlockEntity();
    }

    public static class DynocapBlockEntity extends class_2586
    {
        /**
         * Starts as field_8037 and is replaced only by setDynocap or by a tag that carries an
         * "item" key.
         */
        class_1799 dynocap = class_1799.field_8037;

        /**
         * Quad cache for drawing the held cap. A null value tells the renderer to build it again
         * on its next pass.
         */
        @Environment(EnvType.CLIENT)
        AgnosticRenderContext cache;

        /**
         * Created together with cache by DynocapBlockEntityRenderer and used there to draw the
         * cap's block entities.
         */
        DynocapRenderer renderer;

        public DynocapBlockEntity() {
            super(ModInit.dynocap_be);
        }
        public class_1799 getDynocap() {
            return dynocap;
        }
        public void setDynocap(class_1799 stack) {
            // Keeps the result of method_7972, not the player's stack object itself. The render
            // cache, which only the client has, is dropped so the new cap is drawn.
            dynocap = stack.method_7972();
            if (field_11863.field_9236) cache = null;
        }
        @Environment(EnvType.CLIENT)
        public AgnosticRenderContext getCache() {
            return cache;
        }
        public void setCache(AgnosticRenderContext cache) {
            this.cache = cache;
        }
        @Override
        public class_2487 method_11007(class_2487 tag) {
            // The item is written only when method_7960 is false, so a tag without "item" is the
            // saved form of this case.
            if (!dynocap.method_7960()) tag.method_10566("item", dynocap.method_7953(new class_2487()));
            return super.method_11007(tag);
        }
        @Override
        public void method_11014(class_2680 state, class_2487 tag) {
            // A tag without "item" keeps the current dynocap rather than clearing it.
            if (tag.method_10545("item")) dynocap = class_1799.method_7915(tag.method_10562("item"));
            super.method_11014(state, tag);
        }
    }
}

package com.jalsaria.dynocaps.blocks;

import com.jalsaria.dynocaps.ModInit;
import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.registry.items.ItemEnum;
import com.jalsaria.dynocaps.util.rendering.AgnosticRenderContext;
import com.jalsaria.dynocaps.util.rendering.DynocapRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.block.entity.BlockEntityClientSerializable;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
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
        super(settings.method_22488().method_9634());
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = player.method_5998(hand);
        // Filled dynocaps from ItemEnum.DYNOCAPS react, and so does a block holding a cap, which
        // hands it back to any hand; anything else gets field_5811.
        if (ItemEnum.DYNOCAPS.contains(stack.method_7909()) && DynocapComponentV2.KEY.getComponent(stack).get().isFilled()
                || world.method_8321(pos) instanceof DynocapBlockEntity stored && !stored.dynocap.method_7960()) {
            class_2586 be = world.method_8321(pos);
            // The type is checked before the cast, so a different block entity here yields
            // field_5811 instead of a cast failure.
            if (be.method_11017() == ModInit.dynocap_be) {
                DynocapBlockEntity dyno = (DynocapBlockEntity) be;
                // Use toggles the block: an empty slot takes the held cap out of the hand, while an
                // occupied slot hands its cap to the player and is cleared, unless the player has no
                // room for it. Either change is saved and sent to the client.
                if (dyno.dynocap.method_7960()) {
                    dyno.setDynocap(stack);
                    stack.method_7934(1);
                    dyno.method_5431();
                    if (!world.field_9236) dyno.sync();
                    return class_1269.field_21466;
                } else {
                    if (player.method_7270(dyno.dynocap)) dyno.dynocap = class_1799.field_8037;
                    dyno.method_5431();
                    if (!world.field_9236) dyno.sync();
                    return class_1269.field_5812;
                }
            }
        }
        return class_1269.field_5811;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new DynocapBlockEntity(pos, state);
    }

    public static class DynocapBlockEntity extends class_2586 implements BlockEntityClientSerializable {
        @Override
        public void fromClientTag(class_2487 tag) {
            // An empty tag, which toClientTag sends for an empty cap, empties dynocap. The render
            // cache is dropped so the new cap is drawn.
            this.dynocap = tag.method_33133() ? class_1799.field_8037 : class_1799.method_7915(tag);
            this.cache = null;
        }

        @Override
        public class_2487 toClientTag(class_2487 tag) {
            // The tag passed in is ignored and a new one is returned.
            if(dynocap.method_7960()) 
                return new class_2487();
            else
                return this.dynocap.method_7953(new class_2487());
        }

        public DynocapBlockEntity(class_2338 pos, class_2680 state) {
            super(ModInit.dynocap_be, pos, state);
        }

        class_1799 dynocap = class_1799.field_8037;

        @Environment(EnvType.CLIENT)
        AgnosticRenderContext cache;

        DynocapRenderer renderer;
        
        public class_1799 getDynocap() {
            return dynocap;
        }

        @Environment(EnvType.CLIENT)
        public AgnosticRenderContext getCache() {
            return cache;
        }

        public void setCache(AgnosticRenderContext cache) {
            this.cache = cache;
        }

        public void setDynocap(class_1799 is) {
            this.dynocap = is.method_7972();
        }

        @Override
        protected void method_11007(class_2487 tag) {
            // With no cap, no "item" key is written, and method_11014 then keeps the current
            // value, which is field_8037 on a new entity.
            if (!dynocap.method_7960()) {
                tag.method_10566("item", dynocap.method_7953(new class_2487()));
            }
            super.method_11007(tag);
        }

        @Override
        public void method_11014(class_2487 nbt) {
            if (nbt.method_10545("item")) {
                this.dynocap = class_1799.method_7915(nbt.method_10562("item"));
            }
            super.method_11014(nbt);
        }
    }

}

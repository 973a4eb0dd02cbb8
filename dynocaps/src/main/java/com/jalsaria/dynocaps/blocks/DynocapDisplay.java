package com.jalsaria.dynocaps.blocks;

import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.register.BlockEntityEnum;
import com.jalsaria.dynocaps.register.ItemEnum;

import net.fabricmc.fabric.api.block.entity.BlockEntityClientSerializable;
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
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Block that stores one filled dynocap in its block entity. Use with a filled dynocap puts the held
 * one in when the display is empty and hands the stored one back otherwise.
 */
public class DynocapDisplay extends class_2248 implements class_2343
{
    public DynocapDisplay(class_4970.class_2251 settings)
    {
        super(settings.method_22488().method_9634());
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit)
    {
        class_1799 stack = player.method_5998(hand);
        boolean stored = world.method_8321(pos) instanceof DynocapBlockEntity d && !d.dynocap.method_7960();
        // The checks run in this order: a dynocap item, then a filled one (both skipped when a cap
        // is stored, as any hand takes it back), then a block entity of the display type. Any
        // failure returns field_5811 and changes nothing.
        if (!stored && !ItemEnum.DYNOCAPS.contains(stack.method_7909())) return class_1269.field_5811;
        if (!stored && !IDynocapComponent.TYPE.get(stack).isFilled()) return class_1269.field_5811;
        class_2586 be = world.method_8321(pos);
        if (be.method_11017() != (class_2591) BlockEntityEnum.DISPLAY.asType()) return class_1269.field_5811;

        // Safe to cast only because the type check above passed.
        DynocapBlockEntity dyno = (DynocapBlockEntity) be;
        if (dyno.dynocap.method_7960())
        {
            // Stores the method_7972 result rather than the held stack itself, and takes the held
            // one from the player's hand.
            dyno.setDynocap(stack);
            stack.method_7934(1);
            dyno.method_5431();
            if (!world.field_9236) dyno.sync();
            return class_1269.field_21466;
        }
        else
        {
            // Writes the field directly rather than through setDynocap, and only once the player
            // took the stack.
            if (player.method_7270(dyno.dynocap)) dyno.dynocap = class_1799.field_8037;
            dyno.method_5431();
            if (!world.field_9236) dyno.sync();
            return class_1269.field_5812;
        }
    }

    @Override
    public class_2586 method_10123(class_1922 view)
    {
        return new DynocapBlockEntity();
    }

    public static class DynocapBlockEntity extends class_2586 implements BlockEntityClientSerializable
    {
        class_1799 dynocap = class_1799.field_8037;

        public DynocapBlockEntity()
        {
            super(BlockEntityEnum.DISPLAY.asType());
        }

        public class_1799 getDynocap()
        {
            return dynocap;
        }

        public void setDynocap(class_1799 stack)
        {
            this.dynocap = stack.method_7972();
        }

        @Override
        public void fromClientTag(class_2487 tag)
        {
            // An empty tag is what toClientTag sends when nothing is stored. In that case the
            // display is emptied.
            this.dynocap = tag.isEmpty() ? class_1799.field_8037 : class_1799.method_7915(tag);
        }

        @Override
        public class_2487 toClientTag(class_2487 tag)
        {
            // The passed tag is ignored and a new one is returned. The stack goes at the top
            // level, not under "item" as in the save form.
            if (dynocap.method_7960()) return new class_2487();
            return dynocap.method_7953(new class_2487());
        }

        @Override
        public class_2487 method_11007(class_2487 tag)
        {
            // The "item" key is written only when a stack is stored. Loading treats a missing key
            // as "keep the current value".
            if (!dynocap.method_7960()) tag.method_10566("item", dynocap.method_7953(new class_2487()));
            return super.method_11007(tag);
        }

        @Override
        public void method_11014(class_2680 state, class_2487 tag)
        {
            if (tag.method_10545("item")) this.dynocap = class_1799.method_7915(tag.method_10562("item"));
            super.method_11014(state, tag);
        }

    }
}

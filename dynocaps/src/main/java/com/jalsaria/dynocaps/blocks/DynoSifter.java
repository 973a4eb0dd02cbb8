/*
 * Defines a block whose use on the server opens a sifter menu, and its block entity, which holds
 * 32 item slots plus an optional copy of a dynocap stack. Slots keep null for empty, and the
 * inventory methods turn null into field_8037 on read, so callers get no nulls. The cap's block
 * container is reached through DynocapComponentV2, and both slots and cap are written to and read
 * back from the block entity's tag.
 */
package com.jalsaria.dynocaps.blocks;

import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.guis.sifter.SifterGui;
import com.jalsaria.dynocaps.items.DynocapItem;
import com.jalsaria.dynocaps.storage.BlockContainerV2;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3914;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class DynoSifter extends class_2248 implements class_2343 {

    public static class_2248 BLOCK = new DynoSifter();

    /**
     * TYPE is built from BLOCK, so BLOCK must already be set; the order of these static fields
     * keeps that.
     */
    public static class_2591<DynoSifterBE> TYPE = FabricBlockEntityTypeBuilder
            .create(DynoSifterBE::new, BLOCK).build(null);

    public DynoSifter() {
        super(class_4970.class_2251.method_9630(class_2246.field_10340));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only the server opens the menu, and the cast expects a DynoSifterBE at pos. Both sides
        // return the same result.
        if (!world.field_9236) {
            player.method_17355((DynoSifterBE) world.method_8321(pos));
        }
        return class_1269.field_5812;
    }

    public static class DynoSifterBE extends class_2586 implements class_1263, class_3908 {

        public DynoSifterBE(class_2338 pos, class_2680 state) {
            super(TYPE, pos, state);
        }

        /**
         * A null entry means an empty slot. Reads turn it into field_8037.
         */
        class_1799[] stacks = new class_1799[32];
        /**
         * Null when no dynocap is held.
         */
        private class_1799 cap;

        /**
         * Needs a cap to be set first, since it reads the component from this.cap.
         */
        public BlockContainerV2 getBlockContainer() {
            return DynocapComponentV2.KEY.getComponent(this.cap).get().getContainer();
        }

        @Override
        public void method_5448() {
            // Empties all 32 slots by nulling them. The held cap is left as it is.
            for (int i = 0; i < stacks.length;i++) {
                stacks[i] = null;
            }
        }

        /**
         * Only stacks whose item is a DynocapItem are taken, stored as a copy.
         */
        public boolean setDynocap(class_1799 is) {
            if (is.method_7909() instanceof DynocapItem) {
                this.cap = is.method_7972();
                return true;
            }
            return false;
        }

        /**
         * Hands back the held cap and leaves none; returns null if none was set.
         */
        public class_1799 removeDynocap() {
            class_1799 is = this.cap;
            this.cap = null;
            return is;
        }

        public class_1799 getDynocap() {
            return this.cap;
        }

        @Override
        public int method_5439() {
            return this.stacks.length;
        }

        @Override
        public boolean method_5442() {
            for (int i = 0; i < stacks.length; i++) {
                if (stacks[i] != null) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public class_1799 method_5438(int slot) {
            // Indexes at or past 32 read as empty rather than throwing.
            if (slot >= this.method_5439()) {
                return class_1799.field_8037;
            }
            return stacks[slot] == null ? class_1799.field_8037 : stacks[slot];
        }

        /**
         * Example: slot holds 10 and amount is 3, so the stored stack drops to 7 in place and a
         * copy with count 3 is returned. If amount is 10 or more, the whole stack is removed
         * instead.
         */
        @Override
        public class_1799 method_5434(int slot, int amount) {
            class_1799 curr = method_5438(slot);
            if (amount >= curr.method_7947()) {
                return method_5441(slot);
            }
            curr.method_7939(curr.method_7947() - amount);
            method_5447(slot, curr);
            curr = curr.method_7972();
            curr.method_7939(amount);
            return curr;
        }

        @Override
        public class_1799 method_5441(int slot) {
            if (slot >= this.method_5439()) {
                return class_1799.field_8037;
            }
            class_1799 curr = method_5438(slot);
            // Storing null marks the slot empty.
            method_5447(slot, null);
            return curr;
        }

        @Override
        public void method_5447(int slot, class_1799 stack) {
            // No bounds check here, and null is accepted as empty.
            stacks[slot] = stack;
        }

        @Override
        public boolean method_5443(class_1657 player) {
            // Usable only while the player's block position passes the 9.0 distance check from
            // this block.
            return this.method_11016().method_19771(player.method_24515(), 9.0);
        }

        @Override
        public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
            // The menu gets the world and position as its context, not this inventory directly.
            return new SifterGui(syncId, playerInventory, class_3914.method_17392(this.field_11863, this.field_11867));
        }

        @Override
        public class_2561 method_5476() {
            return new class_2585("string");
        }

        @Override
        protected void method_11007(class_2487 tag) {
            super.method_11007(tag);
            class_2499 list = new class_2499();
            // Every slot is written in order, empty ones included, so the list always has
            // method_5439() entries for method_11014 to read by index. The cap key is written only
            // when a cap is held.
            for(int i = 0; i < method_5439(); i++) {
                list.add(method_5438(i).method_7953(new class_2487()));
            }
            tag.method_10566("items", list);
            if (cap != null) tag.method_10566("cap", cap.method_7953(new class_2487()));
        }

        @Override
        public void method_11014(class_2487 tag) {
            super.method_11014(tag);
            // Reads back by index in slot order. It expects "items" to hold at least method_5439()
            // entries, as written by method_11007. An empty stack is stored as null, and so is a
            // missing "cap".
            cap = tag.method_10545("cap") ? class_1799.method_7915(tag.method_10562("cap")) : null;
            class_2499 list = (class_2499) tag.method_10580("items");
            for (int i = 0; i < method_5439(); i++) {
                class_1799 stack = class_1799.method_7915(list.method_10602(i));
                method_5447(i, stack.method_7960() ? null : stack);
            }
        }
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new DynoSifterBE(pos, state);
    }
}

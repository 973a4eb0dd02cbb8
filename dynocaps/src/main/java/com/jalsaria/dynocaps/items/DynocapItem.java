package com.jalsaria.dynocaps.items;

import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.guis.DynocapConfigGui;
import com.jalsaria.dynocaps.guis.DynocapFilledScreen;
import com.jalsaria.dynocaps.guis.NoPauseCottonScreen;

import jalsaria.libs.bioecs.LibInit;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_310;
import net.minecraft.class_3222;

/**
 * The dynocap. Using an empty one captures the box previewed in front of the player; using a
 * filled one releases its blocks into the box previewed the same way.
 */
public class DynocapItem extends class_1792 {

    public DynocapItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Stacks of this item are expected to carry the component.
        IDynocapComponent component = DynocapComponentV2.KEY.getComponent(stack).get();
        // Sneak-use moves no blocks; on the client, from the main hand the screens work on, it opens
        // the config screen, or the preview screen for a filled cap. Blocks are only moved on the
        // server; the client learns of the changed cap from the slot update sent below.
        if (world.field_9236 || player.method_5715()) {
            if (world.field_9236 && player.method_5715() && hand == class_1268.field_5808) {
                class_310.method_1551().method_1507(component.isFilled() ? new DynocapFilledScreen(new DynocapConfigGui()) : new NoPauseCottonScreen(new DynocapConfigGui()));
            }
            return new class_1271<class_1799>(class_1269.field_5811, stack);
        }
        IDynocapComponent.Result result;
        if (component.isFilled()) {
            // A cap that turns with the player is turned before its box is worked out, since a
            // quarter turn swaps its width and depth.
            if (component.rotatesWithPlayer()) {
                component.rotateTo(player);
            }
            // The origin is taken after any turn, so it uses the turned width and depth.
            result = component.releaseBlocks((class_3218) world, getBoxOrigin(player, component), player);
        } else {
            result = component.captureBlocks((class_3218) world, getBoxOrigin(player, component), player, component.rotatesWithPlayer());
        }
        // This is sent for the same stack instance that was changed above, before finish runs.
        sendSlotUpdate((class_3222) player, stack);
        return result.finish(player, stack);
    }

    /**
     * The lowest corner of the box BoxRenderer previews: width along x, depth along z and height
     * up from the player's feet, starting two blocks ahead of the player's block in the direction
     * it faces and centred across that direction, an even size reaching one block further to the
     * negative side.
     */
    public static class_2338 getBoxOrigin(class_1657 player, IDynocapComponent component) {
        class_2338 feet = player.method_24515();
        int width = component.getWidth();
        int depth = component.getDepth();
        // side + 1 - depth always equals -(depth / 2). Depth 4 gives 1 + 1 - 4 = -2, spanning z -2
        // to 1, and depth 5 also gives -2, spanning -2 to 2.
        int side = depth / 2 - (depth % 2 == 0 ? 1 : 0);
        class_2350 dir = player.method_5735();
        if (dir == class_2350.field_11035) {
            // -(width / 2) centres the box the same way along x: width 4 spans -2 to 1, and width
            // 5 spans -2 to 2.
            return feet.method_10069(-(width / 2), 0, 2);
        } else if (dir == class_2350.field_11034) {
            return feet.method_10069(2, 0, side + 1 - depth);
        } else if (dir == class_2350.field_11043) {
            return feet.method_10069(-(width / 2), 0, -1 - depth);
        }
        // Any other facing puts the box in negative x, from -width - 1 to -2.
        return feet.method_10069(-width - 1, 0, side + 1 - depth);
    }

    /**
     * The cap's component is not part of what makes two stacks differ, so the changed stack is
     * sent to the client for the inventory slot that holds it.
     */
    private static void sendSlotUpdate(class_3222 player, class_1799 stack) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            // The comparison is by identity, so only the slot holding this very stack object is
            // sent.
            if (player.method_31548().method_5438(i) == stack) {
                LibInit.sendSlotUpdate(player, i, stack);
            }
        }
    }
}

/*
 * Draws a world-space box the size of the held Dynocap's component, placed next to the client
 * entity field_1724 and tinted with the component's color. The first overload does nothing unless
 * the item of the stack from method_6047 is ItemEnum.Dynocap. It moves the matrix to the entity
 * relative to camPos, snaps to the block corner containing it, then shifts by an offset that
 * depends on method_5735 before drawing. The second overload only takes the method_23594 buffer
 * from immediate and delegates.
 */
package com.jalsaria.dynocaps.features;

import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.registry.items.ItemEnum;
import com.jalsaria.dynocaps.util.RenderHelper;
import com.jalsaria.dynocaps.util.client.ClientHelper;

import net.minecraft.class_1058;
import net.minecraft.class_1060;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_746;

public class BoxRenderer {
    public static void render(class_4587 stack, class_4588 vc, int light, class_243 camPos) {
        // The light argument is always replaced with 15<<20 | 15<<4, so the value a caller passes
        // has no effect.
        light = 15 << 20 | 15 << 4;
        class_746 entity = ClientHelper.client.field_1724;
        class_1799 hand = entity.method_6047();
        if (hand.method_7909() == ItemEnum.Dynocap) {
            IDynocapComponent component = DynocapComponentV2.KEY.getComponent(hand).get();
            stack.method_22903();
            // Entity position minus camPos puts the origin at the entity, relative to the camera.
            stack.method_22904(entity.method_23317() - camPos.field_1352, entity.method_23318() - camPos.field_1351, entity.method_23321() - camPos.field_1350);
            float boxWidth = component.getWidth();
            float boxHeight = component.getHeight();
            float boxDepth = component.getDepth();
            class_2350 dir = entity.method_5735();
            class_1058 sprite = RenderHelper.getBlockSprite(class_1060.field_5285);
            double xoff = entity.method_23317();
            double yoff = entity.method_23318();
            double zoff = entity.method_23321();
            // Subtracting the fractional parts moves the origin to the floor of each coordinate.
            // For example, x 10.3 gives xoff 0.3 and an origin of 10, while x -2.7 has floor -3,
            // so xoff is 0.3 and the origin is -3.
            xoff -= Math.floor(xoff);
            yoff -= Math.floor(yoff);
            zoff -= Math.floor(zoff);
            // The +.5 here and the -0.5 a few lines below cancel on y, so only the fractional
            // parts are removed.
            stack.method_22904(-xoff, -yoff + .5, -zoff);
            float x = 0, y = 0, z = 0;
            int color = component.getColor();
            stack.method_22904(0, -0.5,0);
            // Place the preview box in front of the player depending on the facing
            if (dir == class_2350.field_11035) {
                // Centers the box on x: width 5 or 4 both give -2. z is depth + 1, so a box of
                // depth 3 starts at z 4.
                stack.method_22904(-Math.floor(boxWidth / 2), 0, 0 + boxDepth + 1);
            } else if (dir == class_2350.field_11034) {
                // Depth 5 gives z 2; an even depth drops one more, so depth 4 gives 1.
                stack.method_22904(2, 0, Math.floor(boxDepth / 2) - (boxDepth % 2 == 0 ? 1 : 0));
            } else if (dir == class_2350.field_11043) {
                stack.method_22904(-Math.floor(boxWidth / 2), 0, -2);
            } else if (dir == class_2350.field_11039) {
                // x is -(width + 1), so the far edge ends one unit short of the origin, and z
                // follows the field_11034 case. Any facing not listed gets no extra offset.
                stack.method_22904(0 - boxWidth - 1, 0, Math.floor(boxDepth / 2) - (boxDepth % 2 == 0 ? 1 : 0));
            }
            // x, y and z are always zero; placement comes entirely from the matrix.
            RenderHelper.renderBox(x, y, z, boxWidth, boxDepth, boxHeight, 1, sprite, vc, stack, light, color);
            stack.method_22909();
        }
    }

    public static void render(class_4587 stack, class_4597.class_4598 immediate, int light, class_243 camPos) {
        class_4588 vc = immediate.getBuffer(class_1921.method_23594());
        render(stack, vc, light, camPos);
    }
}

package com.jalsaria.dynocaps.registry.items;

import com.jalsaria.dynocaps.dynoworld.core.world.CoreWorld;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * Handed to players entering a pocket world; using it there sends the player back to the world the
 * pocket world was entered from. Leaving the pocket world empties it.
 */
public class ControlPanel extends class_1792 {

    public ControlPanel(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * world is not read. Each call returns a new one-item stack of the control panel.
     */
    public static class_1799 getStack(CoreWorld world) {
        return new class_1799(ItemEnum.ControlPanel);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Only on the server and inside a CoreWorld is the player sent back. Every other use gets
        // the result below instead.
        if (!world.field_9236 && world instanceof CoreWorld) {
            ((CoreWorld) world).returnPlayer(user);
            return class_1271.method_22427(stack);
        }
        return class_1271.method_22430(stack);
    }
}

/*
 * Block that creates a DynoWorldBlockEntity and forwards stepping and right-clicks to it, leaving
 * the decision to the entity. When the block is broken and its entity holds a dynocap stack, the
 * pocket world is unregistered. The stack is then dropped as an item entity, and the entity's
 * stack field is cleared.
 */
package com.jalsaria.dynocaps.dynoworld;

import com.jalsaria.dynocaps.dynoworld.core.world.WorldCreator;
import com.jalsaria.dynocaps.registry.blocks.BlockRegistry;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3614;
import net.minecraft.class_3965;

public class DynoWorldBlock extends class_2248 implements class_2343
{
    public DynoWorldBlock()
    {
        super(FabricBlockSettings.of(class_3614.field_15935));
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state)
    {
        // Creates the entity from the registered type.
        return BlockRegistry.DYNOWORLD_BE.method_11032(pos, state);
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity)
    {
        // method_35230 looks up the entity with a type check; nothing happens if it is absent or
        // of another type.
        world.method_35230(pos, BlockRegistry.DYNOWORLD_BE).ifPresent((be) -> {
            be.onSteppedOn(world, pos, state, entity);
        });
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit)
    {
        world.method_35230(pos, BlockRegistry.DYNOWORLD_BE).ifPresent((be) -> {
            class_1799 handStack = player.method_5998(hand);
            be.onUse( state,  world,  pos,  player,  hand,  hit, handStack);
        });
        // Returns field_5812 whether or not an entity was found or did anything.
        return class_1269.field_5812;
    }

    @Override
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity,
        class_1799 stack) {
        // Runs the parent break handling first, then drops the held stack.
        super.method_9556(world, player, pos, state, blockEntity, stack);
        if(blockEntity instanceof DynoWorldBlockEntity) {
            DynoWorldBlockEntity be = ((DynoWorldBlockEntity)blockEntity);
            if(be.hasComponent()) {
                // setComponent(player, null) below unregisters the same id again; both calls run
                // before dim_id is reset.
                WorldCreator.unregister(be.getPocketWorldId());

                // The item entity is built from be.component before setComponent clears that
                // field; reversing these lines would spawn an item from a null stack.
                class_1542 item = new class_1542(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), be.component);
                be.setComponent(player, null);
                world.method_8649(item);
            }
        }
    }
}

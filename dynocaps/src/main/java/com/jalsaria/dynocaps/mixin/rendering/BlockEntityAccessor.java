package com.jalsaria.dynocaps.mixin.rendering;

import net.minecraft.class_1937;
import net.minecraft.class_2680;

/**
 * Accessor of a block entity's world and cached state.
 */
public interface BlockEntityAccessor {
    /**
     * DynoCore casts the block entities it builds to this type to give them its world.
     */
    void setWorld(class_1937 world);

    void setCachedState(class_2680 state);
}

package com.jalsaria.dynocaps.mixin.rendering;

import net.minecraft.class_1937;
import net.minecraft.class_2680;

/**
 * Sets a block entity's world and cached state directly, for block entities that stand outside a
 * world's own bookkeeping (a cap's contents, a preview).
 */
public interface BlockEntityAccessor {
    void setWorld(class_1937 world);

    void setCachedState(class_2680 state);
}

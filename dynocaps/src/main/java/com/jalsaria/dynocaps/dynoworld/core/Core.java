/*
 * Combines the read and write sides of a core with lifecycle steps, separate ticking for entities,
 * blocks, block entities and time, and copying into another core.
 */
package com.jalsaria.dynocaps.dynoworld.core;

import net.minecraft.class_3218;

public interface Core extends ReadCore, WriteCore {

    void saveCore();

    void loadCore();

    /** Finish Setup */
    void finishCoreLoad();

    void tickCoreEntity();

    void tickCoreBlocks();

    void tickCoreBlockEntities();

    void tickCoreTime();

    void copyIntoNewCore(final Core core, final class_3218 world);
}

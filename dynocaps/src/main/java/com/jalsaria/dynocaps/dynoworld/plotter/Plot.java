package com.jalsaria.dynocaps.dynoworld.plotter;

import com.jalsaria.dynocaps.dynoworld.core.Core;

import net.minecraft.class_238;

/**
 * A box of a pocket world given out by a Plotter, with the core it was given out for.
 */
public record Plot(class_238 plot, Core core) {
}

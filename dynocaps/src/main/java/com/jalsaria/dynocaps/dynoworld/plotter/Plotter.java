package com.jalsaria.dynocaps.dynoworld.plotter;

import com.jalsaria.dynocaps.dynoworld.core.Core;

import net.minecraft.class_2338;
import net.minecraft.class_238;

/**
 * Gives out plots of size blocks a side, the first at base and each next one size blocks further
 * along x.
 */
public class Plotter {

    private final class_2338 base;
    private final int size;
    private int allocated = 0;

    public Plotter(class_2338 base, int size) {
        this.base = base;
        this.size = size;
    }

    /**
     * Plot n, counting from 0, spans base x + n*size to base x + (n+1)*size. With size 16 the
     * third starts at x + 32 and ends where the fourth begins.
     */
    public Plot allocatePlot(Core core) {
        class_2338 min = base.method_10069(allocated * size, 0, 0);
        allocated++;
        return new Plot(new class_238(min.method_10263(), min.method_10264(), min.method_10260(), min.method_10263() + size, min.method_10264() + size, min.method_10260() + size), core);
    }
}

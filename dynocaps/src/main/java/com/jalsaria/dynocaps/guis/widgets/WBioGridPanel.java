package com.jalsaria.dynocaps.guis.widgets;

import io.github.cottonmc.cotton.gui.widget.WGridPanel;

/**
 * The grid panel of the dynocaps screens, with cells of the given size in pixels.
 */
public class WBioGridPanel extends WGridPanel {

    /**
     * gridSize goes straight to WGridPanel, and nothing else is changed.
     */
    public WBioGridPanel(int gridSize) {
        super(gridSize);
    }
}

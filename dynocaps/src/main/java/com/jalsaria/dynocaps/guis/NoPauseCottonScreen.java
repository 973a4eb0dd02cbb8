package com.jalsaria.dynocaps.guis;

import io.github.cottonmc.cotton.gui.GuiDescription;
import io.github.cottonmc.cotton.gui.client.CottonClientScreen;

/**
 * A LibGui screen that does not pause the game while it is open.
 */
public class NoPauseCottonScreen extends CottonClientScreen {

    public NoPauseCottonScreen(GuiDescription description) {
        super(description);
    }

    /**
     * Returning false here is the only change from CottonClientScreen, and it keeps the game
     * running.
     */
    @Override
    public boolean method_25421() {
        return false;
    }
}

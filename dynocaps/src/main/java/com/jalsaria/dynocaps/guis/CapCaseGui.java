/*
 * Shows the cap case screen handler and keeps the game running while it is open.
 */
package com.jalsaria.dynocaps.guis;

import io.github.cottonmc.cotton.gui.client.CottonInventoryScreen;

import net.minecraft.class_1657;

/**
 * The cap case screen, showing a CapCaseController.
 */
public class CapCaseGui extends CottonInventoryScreen<CapCaseController> {

    public CapCaseGui(CapCaseController description, class_1657 player) {
        super(description, player);
    }
    /**
     * Returning false stops the screen from pausing the game.
     */
    @Override
    public boolean method_25421() {
        return false;
    }

}

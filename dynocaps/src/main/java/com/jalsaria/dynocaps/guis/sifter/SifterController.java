/*
 * Client screen that shows a SifterGui through Cotton's inventory screen, answering false to
 * method_25421.
 */
package com.jalsaria.dynocaps.guis.sifter;

import io.github.cottonmc.cotton.gui.client.CottonInventoryScreen;

import net.minecraft.class_1657;

public class SifterController extends CottonInventoryScreen<SifterGui>{

    public SifterController(SifterGui description, class_1657 player) {
        super(description, player);
    }
    @Override
    public boolean method_25421() {
        return false;
    }
    
}

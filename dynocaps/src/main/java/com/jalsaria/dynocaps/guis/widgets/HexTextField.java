package com.jalsaria.dynocaps.guis.widgets;

import io.github.cottonmc.cotton.gui.widget.WTextField;

import net.minecraft.class_2561;

/**
 * A text field that takes only hex digits. With focusable false it takes no focus, so nothing can
 * be typed into it.
 */
public class HexTextField extends WTextField {
    /**
     * This is read on every canFocus call, so changing it takes effect at once.
     */
    public boolean focusable = true;

    public HexTextField(class_2561 suggestion) {
        super(suggestion);
    }

    @Override
    public boolean canFocus() {
        return focusable;
    }

    @Override
    public void onCharTyped(char ch) {
        // Only characters that Character.digit can read in base 16 reach the field.
        if (Character.digit(ch, 16) != -1) {
            super.onCharTyped(ch);
        }
    }
}

// Stand-in for the host: LibGui's label.
package io.github.cottonmc.cotton.gui.widget;

import net.minecraft.class_2561;
import net.minecraft.class_2585;

public class WLabel extends WWidget {
    protected class_2561 text;

    public WLabel(String text) {
        this.text = new class_2585(text);
    }

    /**
     * Returns nothing here. LibGui returns the label.
     */
    public void setText(class_2561 text) {
        this.text = text;
    }
}

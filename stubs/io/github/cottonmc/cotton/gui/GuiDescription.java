// Stand-in for the host: LibGui's GUI description, holding the root panel and the focused widget.
package io.github.cottonmc.cotton.gui;

import io.github.cottonmc.cotton.gui.widget.WPanel;
import io.github.cottonmc.cotton.gui.widget.WWidget;

public interface GuiDescription {
    GuiDescription setRootPanel(WPanel panel);

    WPanel getRootPanel();

    WWidget getFocus();

    void requestFocus(WWidget widget);
}

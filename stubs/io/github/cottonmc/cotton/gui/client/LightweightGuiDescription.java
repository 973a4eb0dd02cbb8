// Stand-in for the host: LibGui's client-only GUI description.
package io.github.cottonmc.cotton.gui.client;

import io.github.cottonmc.cotton.gui.GuiDescription;
import io.github.cottonmc.cotton.gui.widget.WPanel;
import io.github.cottonmc.cotton.gui.widget.WWidget;

public class LightweightGuiDescription implements GuiDescription {
    protected WPanel rootPanel;
    protected WWidget focus;

    @Override
    public GuiDescription setRootPanel(WPanel panel) {
        this.rootPanel = panel;
        return this;
    }

    @Override
    public WPanel getRootPanel() {
        return rootPanel;
    }

    @Override
    public WWidget getFocus() {
        return focus;
    }

    @Override
    public void requestFocus(WWidget widget) {
        // No focus lost or gained callbacks are called here, unlike LibGui.
        if (widget.canFocus()) {
            this.focus = widget;
        }
    }
}

// Stand-in for the host: LibGui's panel. A click goes to its children under it, the last added
// first, until one takes it.
package io.github.cottonmc.cotton.gui.widget;

import io.github.cottonmc.cotton.gui.GuiDescription;
import io.github.cottonmc.cotton.gui.client.BackgroundPainter;
import io.github.cottonmc.cotton.gui.widget.data.InputResult;

import java.util.ArrayList;
import java.util.List;

public abstract class WPanel extends WWidget {
    protected final List<WWidget> children = new ArrayList<>();
    protected BackgroundPainter backgroundPainter;

    /**
     * Returns nothing here, unlike LibGui, which returns the panel for chaining.
     */
    public void setBackgroundPainter(BackgroundPainter painter) {
        this.backgroundPainter = painter;
    }

    @Override
    public InputResult onClick(int x, int y, int button) {
        for (int i = children.size() - 1; i >= 0; i--) {
            WWidget child = children.get(i);
            if (child.isWithinBounds(x - child.x, y - child.y) && child.onClick(x - child.x, y - child.y, button) == InputResult.PROCESSED) {
                return InputResult.PROCESSED;
            }
        }
        return InputResult.IGNORED;
    }

    @Override
    public void validate(GuiDescription host) {
        super.validate(host);
        for (WWidget child : children) {
            child.validate(host);
        }
    }
}

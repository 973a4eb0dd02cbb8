// Stand-in for the host: LibGui's widget, placed in its parent's coordinates, 18 by 18 by default.
package io.github.cottonmc.cotton.gui.widget;

import io.github.cottonmc.cotton.gui.GuiDescription;
import io.github.cottonmc.cotton.gui.widget.data.InputResult;

public class WWidget {
    protected WPanel parent;
    protected int x;
    protected int y;
    protected int width = 18;
    protected int height = 18;
    protected GuiDescription host;

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setParent(WPanel parent) {
        this.parent = parent;
    }

    public boolean isWithinBounds(int x, int y) {
        return x >= 0 && x < width && y >= 0 && y < height;
    }

    public boolean canFocus() {
        return false;
    }

    public void requestFocus() {
        if (host != null) {
            host.requestFocus(this);
        }
    }

    public InputResult onClick(int x, int y, int button) {
        return InputResult.IGNORED;
    }

    public void onCharTyped(char ch) {
    }

    public void onKeyPressed(int keyCode, int scanCode, int modifiers) {
    }

    public void validate(GuiDescription host) {
        this.host = host;
    }
}

// Stand-in for the host: LibGui's grid panel; positions and sizes are given in cells.
package io.github.cottonmc.cotton.gui.widget;

public class WGridPanel extends WPanel {
    protected final int grid;

    public WGridPanel() {
        this(18);
    }

    public WGridPanel(int gridSize) {
        this.grid = gridSize;
    }

    /**
     * Unlike LibGui, panel never grows to fit.
     */
    public void add(WWidget widget, int x, int y) {
        children.add(widget);
        widget.setParent(this);
        widget.setLocation(x * grid, y * grid);
    }

    public void add(WWidget widget, int x, int y, int width, int height) {
        add(widget, x, y);
        widget.setSize(width * grid, height * grid);
    }
}

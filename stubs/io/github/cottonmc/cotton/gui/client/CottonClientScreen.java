// Stand-in for the host: LibGui's screen for a GUI description. The root panel is centred; a click
// goes to the widgets under it, typed keys go to the focused widget.
package io.github.cottonmc.cotton.gui.client;

import io.github.cottonmc.cotton.gui.GuiDescription;
import io.github.cottonmc.cotton.gui.widget.WPanel;
import io.github.cottonmc.cotton.gui.widget.WWidget;
import io.github.cottonmc.cotton.gui.widget.data.InputResult;

import net.minecraft.class_2585;
import net.minecraft.class_437;

public class CottonClientScreen extends class_437 {
    protected GuiDescription description;
    protected int left;
    protected int top;

    public CottonClientScreen(GuiDescription description) {
        super(new class_2585(""));
        this.description = description;
    }

    @Override
    protected void method_25426() {
        WPanel root = description.getRootPanel();
        left = (field_22789 - root.getWidth()) / 2;
        top = (field_22790 - root.getHeight()) / 2;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        WPanel root = description.getRootPanel();
        int x = (int) mouseX - left;
        int y = (int) mouseY - top;
        return root.isWithinBounds(x, y) && root.onClick(x, y, button) == InputResult.PROCESSED;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        WWidget focus = description.getFocus();
        if (focus == null) {
            return false;
        }
        focus.onCharTyped(chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        WWidget focus = description.getFocus();
        if (focus == null) {
            return false;
        }
        focus.onKeyPressed(keyCode, scanCode, modifiers);
        return true;
    }
}

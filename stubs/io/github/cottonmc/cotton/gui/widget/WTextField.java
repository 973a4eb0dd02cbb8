// Stand-in for the host: LibGui's text field. A click focuses it; a typed character is added at the
// end and backspace takes the last one off, each calling the change listener.
package io.github.cottonmc.cotton.gui.widget;

import io.github.cottonmc.cotton.gui.widget.data.InputResult;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class WTextField extends WWidget {
    private static final int BACKSPACE = 259;

    protected String text = "";
    protected class_2561 suggestion;
    protected int maxLength = 16;
    protected boolean editable = true;
    protected int enabledColor;
    protected int disabledColor;
    protected Consumer<String> onChanged;

    public WTextField(class_2561 suggestion) {
        this.suggestion = suggestion;
    }

    /**
     * Stores the text whole, even when it is longer than maxLength; LibGui's setText cuts it to
     * maxLength.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setEnabledColor(int color) {
        this.enabledColor = color;
    }

    public void setDisabledColor(int color) {
        this.disabledColor = color;
    }

    public void setChangedListener(Consumer<String> listener) {
        this.onChanged = listener;
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public InputResult onClick(int x, int y, int button) {
        requestFocus();
        return InputResult.PROCESSED;
    }

    @Override
    public void onCharTyped(char ch) {
        if (editable && text.length() < maxLength) {
            changed(text + ch);
        }
    }

    @Override
    public void onKeyPressed(int keyCode, int scanCode, int modifiers) {
        if (editable && keyCode == BACKSPACE && !text.isEmpty()) {
            changed(text.substring(0, text.length() - 1));
        }
    }

    private void changed(String text) {
        this.text = text;
        if (onChanged != null) {
            onChanged.accept(text);
        }
    }
}

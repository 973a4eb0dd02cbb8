// Stand-in for the host: LibGui's slider. A click inside it takes focus and sets the value from
// the place clicked, min at the left or bottom end and max at the right or top end; setting the
// value calls the value change listener.
package io.github.cottonmc.cotton.gui.widget;

import io.github.cottonmc.cotton.gui.widget.data.Axis;
import io.github.cottonmc.cotton.gui.widget.data.InputResult;

import java.util.function.IntConsumer;

public class WSlider extends WWidget {
    protected final int min;
    protected final int max;
    protected final Axis axis;
    protected int value;
    protected IntConsumer valueChangeListener;

    public WSlider(int min, int max, Axis axis) {
        this.min = min;
        this.max = max;
        this.axis = axis;
        this.value = min;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
        if (valueChangeListener != null) {
            valueChangeListener.accept(this.value);
        }
    }

    public void setValueChangeListener(IntConsumer listener) {
        this.valueChangeListener = listener;
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    protected boolean isMouseInsideBounds(int x, int y) {
        return isWithinBounds(x, y);
    }

    @Override
    public InputResult onClick(int x, int y, int button) {
        if (!isMouseInsideBounds(x, y)) {
            return InputResult.IGNORED;
        }
        requestFocus();
        int pos = axis == Axis.VERTICAL ? height - 1 - y : x;
        int length = axis == Axis.VERTICAL ? height : width;
        setValue(min + Math.round((max - min) * pos / (float) Math.max(1, length - 1)));
        return InputResult.PROCESSED;
    }
}

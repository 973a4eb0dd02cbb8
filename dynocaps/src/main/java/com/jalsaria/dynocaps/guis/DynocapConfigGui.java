/*
 * Builds a client-side screen that edits the color and the width, height and depth of the
 * IDynocapComponent read from the stack that method_6047 returns. Each edit writes straight into
 * that component and then calls syncComp, which sends a settings-change request built from it. The
 * component's capabilities set each slider's upper bound and, through their fixed flags, place a
 * painted overlay over the color or size rows and clear those widgets' focusable flag. WSliderE
 * adds that flag to the library slider.
 */
package com.jalsaria.dynocaps.guis;

import com.jalsaria.dynocaps.ModInit;
import com.jalsaria.dynocaps.Packets;
import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.guis.widgets.HexTextField;
import com.jalsaria.dynocaps.guis.widgets.WBioGridPanel;
import com.jalsaria.dynocaps.util.client.ClientHelper;

import io.github.cottonmc.cotton.gui.client.BackgroundPainter;
import io.github.cottonmc.cotton.gui.client.LightweightGuiDescription;
import io.github.cottonmc.cotton.gui.client.ScreenDrawing;
import io.github.cottonmc.cotton.gui.widget.WGridPanel;
import io.github.cottonmc.cotton.gui.widget.WLabel;
import io.github.cottonmc.cotton.gui.widget.WSlider;
import io.github.cottonmc.cotton.gui.widget.data.Axis;
import io.github.cottonmc.cotton.gui.widget.data.InputResult;

import net.minecraft.class_1799;
import net.minecraft.class_2585;
import net.minecraft.class_310;

public class DynocapConfigGui extends LightweightGuiDescription {
    /**
     * Draws a beveled panel one pixel larger than the panel on each side: the origin moves by -1
     * and both sizes grow by 2.
     */
    public final static BackgroundPainter bg = (stack, x, y, panel) -> {
        ScreenDrawing.drawBeveledPanel(stack,x-1 , y-1, panel.getWidth() + 2, panel.getHeight()+2);
    };
    /**
     * Read once in the constructor, then changed in place by every listener.
     */
    IDynocapComponent component;

    /**
     * Left-pads the hex form with zeros to six digits and upper-cases it: 255 gives "ff", so
     * "0000FF". Negative values already give eight digits from Integer.toHexString and get no
     * padding.
     */
    private String getHex(int i) {
        String output = "";
        String string = Integer.toHexString(i);
        while((output.length() + string.length()) < 6) {
            output+= "0";
        } 
        return String.format("%s%s", output, string).toUpperCase();
    }

    /**
     * A slider that, while focusable is false, refuses focus, ignores clicks and reports the mouse
     * as outside its bounds.
     */
    static class WSliderE extends WSlider {
        public boolean focusable = true;

        public WSliderE(int min, int max, Axis axis) {
            super(min, max, axis);
        }

        @Override
        public boolean canFocus() {
            return focusable;
        }

        @Override
        public InputResult onClick(int x, int y, int button) {
            return focusable ? super.onClick(x, y, button) : InputResult.IGNORED;
        }

        @Override
        protected boolean isMouseInsideBounds(int x, int y) {
            return focusable && super.isMouseInsideBounds(x, y);
        }
    }

    /**
     * Built from the component of the stack that method_6047 returns for the current client
     * player. Each capability flag decides whether its row gets covered.
     */
    public DynocapConfigGui() {
        class_1799 stack = ClientHelper.player.get().method_6047();
        this.component = DynocapComponentV2.KEY.getComponent(stack).get();
        boolean fixedSize = component.getCapabilities().isFixedSize();
        boolean fixedColor = component.getCapabilities().isFixedColor();

        WBioGridPanel root = new WBioGridPanel(5);
        root.setSize(120, 120);
        setRootPanel(root);

        WLabel title = new WLabel("Dynocap");
        root.add(title, 0, 0);
        WLabel colorTitle = new WLabel("Color:");
        root.add(colorTitle, 0, 5);

        HexTextField colorField = new HexTextField(new class_2585(getHex(component.getColor())));
        colorField.setEditable(true);
        colorField.setSize(108, 20);
        colorField.setMaxLength(6);
        // Builds the same six-digit text as getHex one zero at a time; 0x1A2B becomes "1a2b", then
        // "001a2b", then "001A2B".
        String textString = Integer.toHexString(
                component.getColor());
        while (textString.length() < 6) {
            textString = "0" + textString;
        }
        colorField.setText(textString.toUpperCase());
        colorField.setEnabledColor(component.getColor());
        // The disabled color is the bitwise complement of the current color, so 0x0000FF00 becomes
        // 0xFFFF00FF.
        colorField.setDisabledColor(~(component.getColor()));
        // An empty field counts as "000000". An unchanged value returns early, so no packet is
        // sent; otherwise the parsed value is stored, shown as the enabled color and synced. The
        // field's six-character limit keeps the parsed value within 0 to 0xFFFFFF.
        colorField.setChangedListener(value -> {
            if (value.isEmpty()) {
                value = "000000";
            }
            if (Integer.parseInt(value, 16) == component.getColor()) {
                return;
            }
            component.setColor(Integer.parseInt(value, 16));
            colorField.setEnabledColor(Integer.parseInt(value, 16));
            syncComp(component);
        });
        root.add(colorField, 7, 4, 9, 1);
        
        
        // When the capabilities fix the color, an overlay covers the color row and the field stops
        // taking focus.
        if (fixedColor) {
            WGridPanel disablePanel = new WGridPanel();
            disablePanel.setBackgroundPainter((matrix, x, y, widget) -> {
                matrix.method_22904(0, 0, 500);
                ScreenDrawing.coloredRect(matrix, x, y, root.getWidth() - 10, 22, 0xCCC6C6C6);
                ScreenDrawing.drawString(matrix, "Removed by", x, y, 0xFF993333);
                ScreenDrawing.drawString(matrix, "Manufacturer.", x, y + 10, 0xFF993333);
            });
            colorField.focusable = false;
            disablePanel.setParent(root);
            root.add(disablePanel, 0, 4);
        }

        // Each range runs from 1 to the capabilities' maximum, so a size of 0 cannot be picked.
        WSliderE widthSlider = new WSliderE(1, component.getCapabilities().max_width, Axis.VERTICAL);
        widthSlider.setValue(component.getWidth());
        root.add(widthSlider, 2, 13, 1, 6);
        WLabel widthLabel = new WLabel("" + widthSlider.getValue());
        root.add(widthLabel, 2, 20);
        // Each reported value change updates the label, writes the component and sends a sync
        // packet, so stepping through five values sends five requests.
        widthSlider.setValueChangeListener(newValue -> {
            widthLabel.setText(new class_2585("" + newValue));
            component.setWidth(newValue);
            syncComp(component);
        });

        // Wired like the width slider, but for height.
        WSliderE heightSlider = new WSliderE(1, component.getCapabilities().max_height, Axis.VERTICAL);
        heightSlider.setValue(component.getHeight());
        root.add(heightSlider, 10, 13, 1, 6);
        WLabel heightLabel = new WLabel("" + heightSlider.getValue());
        root.add(heightLabel, 10, 20);
        heightSlider.setValueChangeListener(newValue -> {
            heightLabel.setText(new class_2585("" + newValue));
            component.setHeight(newValue);
            syncComp(component);

        });

        // Wired like the width slider, but for depth.
        WSliderE depthSlider = new WSliderE(1, component.getCapabilities().max_depth, Axis.VERTICAL);
        depthSlider.setValue(component.getDepth());
        root.add(depthSlider, 18, 13, 1, 6);
        WLabel depthLabel = new WLabel("" + depthSlider.getValue());
        root.add(depthLabel, 18, 20);
        depthSlider.setValueChangeListener(newValue -> {
            depthLabel.setText(new class_2585("" + newValue));
            component.setDepth(newValue);
            syncComp(component);
        });
        

        WLabel widthTitle = new WLabel("Width");
        root.add(widthTitle, 0, 10);
        WLabel heightTitle = new WLabel("Height");
        root.add(heightTitle, 8, 10);
        WLabel depthTitle = new WLabel("Depth");
        root.add(depthTitle, 16, 10);

        // When the capabilities fix the size, all three sliders are switched off and one overlay
        // covers the size rows.
        if (fixedSize) {
            WGridPanel disablePanel = new WGridPanel();
            disablePanel.setBackgroundPainter((matrix, x, y, widget) -> {
                matrix.method_22904(0, 0, 500);
                // This overlay is 60 high instead of 22, with its text 10 and 20 below the top.
                ScreenDrawing.coloredRect(matrix, x, y, root.getWidth() - 10, 60, 0xCCC6C6C6);
                ScreenDrawing.drawString(matrix, "Removed by", x, y + 10, 0xFF993333);
                ScreenDrawing.drawString(matrix, "Manufacturer.", x, y + 20, 0xFF993333);
            });
            depthSlider.focusable = false;
            heightSlider.focusable = false;
            widthSlider.focusable = false;
            disablePanel.setParent(root);
            root.add(disablePanel, 0, 10);
        }

        // Runs after the overlays are added, so they are validated along with every other widget.
        root.validate(this);
    }

    /**
     * Logs at debug level, then passes the request from Packets.CLIENT.requestSettingsChange to
     * method_2883 of class_310.method_1551().method_1562(); nothing here waits for or checks a
     * reply.
     */
    public static void syncComp(IDynocapComponent scomponent) {
        ModInit.logger.debug("syncComp");
        class_310.method_1551().method_1562().method_2883(Packets.CLIENT.requestSettingsChange(scomponent));
    }
}

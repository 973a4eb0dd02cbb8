// Stand-in for the host: LibGui's GUI description of a screen handler, shown by a
// CottonInventoryScreen.
package io.github.cottonmc.cotton.gui;

import io.github.cottonmc.cotton.gui.widget.WPanel;
import io.github.cottonmc.cotton.gui.widget.WPlayerInvPanel;
import io.github.cottonmc.cotton.gui.widget.WWidget;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_3914;
import net.minecraft.class_3917;

public class SyncedGuiDescription extends class_1703 implements GuiDescription {
    protected final class_1263 blockInventory;
    protected final class_1661 playerInventory;
    protected WPanel rootPanel;
    protected WWidget focus;

    /**
     * propertyDelegate is ignored here. LibGui stores it and adds its properties.
     */
    public SyncedGuiDescription(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 blockInventory, Object propertyDelegate) {
        super(type, syncId);
        this.blockInventory = blockInventory;
        this.playerInventory = playerInventory;
    }

    public static class_1263 getBlockInventory(class_3914 ctx, int size) {
        return ctx.method_17396((world, pos) -> world.method_8321(pos) instanceof class_1263 inventory ? inventory : null).orElseGet(() -> new class_1277(size));
    }

    public WPlayerInvPanel createPlayerInventoryPanel() {
        return new WPlayerInvPanel(playerInventory);
    }

    public void addSlotPeer(class_1735 slot) {
        method_7621(slot);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // A null block inventory throws here. LibGui lets the player use the screen in that case.
        return blockInventory.method_5443(player);
    }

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
        if (widget.canFocus()) {
            // Sets focus without calling the widgets' focus lost or gained callbacks, which LibGui
            // calls.
            this.focus = widget;
        }
    }
}

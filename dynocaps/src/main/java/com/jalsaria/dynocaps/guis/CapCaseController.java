/*
 * Builds a synced GUI over the inventory component of the held CapCase stack. Before super runs,
 * getProperInventory picks the stack from method_6047 when its item is ItemEnum.CapCase, and
 * otherwise the one from method_6079. The constructor makes one slot widget per inventory index,
 * places the first four in a grid with the player inventory panel below, and validates the root
 * panel. method_7597 then checks forbiddenSlot, which only the three-argument constructor sets.
 */
package com.jalsaria.dynocaps.guis;

import com.jalsaria.dynocaps.components.DynocapInventory;
import com.jalsaria.dynocaps.register.ScreenHandlerEnum;
import com.jalsaria.dynocaps.registry.items.ItemEnum;
import com.google.common.collect.Lists;

import io.github.cottonmc.cotton.gui.SyncedGuiDescription;
import io.github.cottonmc.cotton.gui.widget.WGridPanel;
import io.github.cottonmc.cotton.gui.widget.WItemSlot;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;

public class CapCaseController extends SyncedGuiDescription {

    int forbiddenSlot = -1;

    public CapCaseController(int syncId, class_1661 playerInventory) {
        super(ScreenHandlerEnum.CAP_CASE.getType(), syncId, playerInventory, getProperInventory(playerInventory), null);

        WGridPanel root = new WGridPanel(9);
        setRootPanel(root);
        // slots is already non-null here because field initializers run after super returns and
        // before the rest of the constructor body. The inventory needs at least four entries,
        // since the next lines read indexes 0 to 3.
        for(int i = 0; i < blockInventory.method_5439();i++){
            slots.add(WItemSlot.of(blockInventory, i));
        }
        // Columns 7 and 9 and rows 0 and 2 leave a one-cell gap between the four slots.
        root.add(slots.get(0), 7, 0);
        root.add(slots.get(1), 9, 0);
        root.add(slots.get(2), 7, 2);
        root.add(slots.get(3), 9, 2);

        root.add(this.createPlayerInventoryPanel(), 0, 5);

        root.validate(this);
    }
    public CapCaseController(int syncId, class_1661 inventory, int slotid) {
        this(syncId, inventory);
        // Set after the other constructor finishes; with the two-argument constructor it stays -1.
        this.forbiddenSlot = slotid;
    }

    List<WItemSlot> slots = Lists.newArrayListWithCapacity(8);

    @Override
    public boolean method_7597(class_1657 entity) {
        // True only while the player inventory entry at forbiddenSlot holds a CapCase.
        return entity.field_7514.method_5438(forbiddenSlot).method_7909() == ItemEnum.CapCase;
    }

    public static class_1263 getProperInventory(class_1661 inv) {
        return DynocapInventory.KEY.getComponent(inv.field_7546.method_6047().method_7909() == ItemEnum.CapCase ? inv.field_7546.method_6047() : inv.field_7546.method_6079()).get();
    }
}

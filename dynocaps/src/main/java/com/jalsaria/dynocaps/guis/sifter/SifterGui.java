package com.jalsaria.dynocaps.guis.sifter;

import com.jalsaria.dynocaps.register.ScreenHandlerEnum;

import io.github.cottonmc.cotton.gui.SyncedGuiDescription;
import io.github.cottonmc.cotton.gui.widget.WGridPanel;
import io.github.cottonmc.cotton.gui.widget.WItemSlot;

import net.minecraft.class_1661;
import net.minecraft.class_3914;

public class SifterGui extends SyncedGuiDescription{

    public SifterGui(int syncId, class_1661 playerInventory) {
        // Used by the SIFTER factory, which ignores its buffer, so it passes
        // class_3914.field_17304 as the context; the client then gets a two-slot inventory of its
        // own for the slots below.
        this(syncId, playerInventory, class_3914.field_17304);
    }

    public SifterGui(int syncId, class_1661 playerInventory, class_3914 ctx) {
        super(ScreenHandlerEnum.SIFTER.getType(), syncId, playerInventory, getBlockInventory(ctx, 2), null);
        WGridPanel root = new WGridPanel(9);
        setRootPanel(root);
        root.setSize(30, 20);
        
        // Slots 0 and 1 sit in column 4, rows 0 and 2. The player inventory starts at row 4, below
        // them.
        WItemSlot slot = WItemSlot.of(blockInventory,0);
        root.add(slot, 4, 0);
        slot = WItemSlot.of(blockInventory,1);
        root.add(slot, 4, 2);

  
        root.add(this.createPlayerInventoryPanel(), 0,4);

        // Runs only after every widget has been added.
        root.validate(this);
    }
    
}

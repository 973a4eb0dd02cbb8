package com.jalsaria.dynocaps.items;

import com.jalsaria.dynocaps.guis.CapCaseController;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * The cap case. Using it opens its four dynocap slots; the screen handler is told which player
 * slot holds the case, so it closes once the case leaves that slot.
 */
public class CapCaseItem extends class_1792 {

    public CapCaseItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        // The selected hotbar slot for the main hand, 40 for the off hand.
        int slot = hand == class_1268.field_5808 ? player.method_31548().field_7545 : 40;
        // The screen is opened only on the server. The client builds its side from the byte
        // written below.
        if (!world.field_9236) {
            player.method_17355(new ExtendedScreenHandlerFactory() {
                // writeByte keeps the low 8 bits, and slot values 0 to 8 or 40 fit in them.
                @Override
                public void writeScreenOpeningData(class_3222 serverPlayer, class_2540 buf) {
                    // ScreenHandlerEnum.CAP_CASE reads this byte on the client.
                    buf.writeByte(slot);
                }

                @Override
                public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 user) {
                    // The server handler gets the slot directly, while the client one gets it from
                    // the byte read in ScreenHandlerEnum.
                    return new CapCaseController(syncId, inventory, slot);
                }

                @Override
                public class_2561 method_5476() {
                    return class_2561.method_43471(method_7876());
                }
            });
        }
        // The held stack is returned on both sides, whether or not a screen opened.
        return new class_1271<class_1799>(class_1269.field_5812, player.method_5998(hand));
    }
}

// Stand-in for the host: LibGui's player inventory panel: three rows of the main inventory, then the
// hotbar.
package io.github.cottonmc.cotton.gui.widget;

import net.minecraft.class_1661;

public class WPlayerInvPanel extends WGridPanel {
    public WPlayerInvPanel(class_1661 playerInventory) {
        add(new WItemSlot(playerInventory, 9, 9, 3), 0, 0);
        add(new WItemSlot(playerInventory, 0, 9, 1), 0, 3);
    }
}

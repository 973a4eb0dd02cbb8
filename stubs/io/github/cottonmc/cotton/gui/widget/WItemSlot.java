// Stand-in for the host: LibGui's item slot widget; on validation it gives its description a slot
// per inventory index.
package io.github.cottonmc.cotton.gui.widget;

import io.github.cottonmc.cotton.gui.GuiDescription;
import io.github.cottonmc.cotton.gui.SyncedGuiDescription;

import net.minecraft.class_1263;
import net.minecraft.class_1735;

public class WItemSlot extends WWidget {
    private final class_1263 inventory;
    private final int startIndex;
    private final int slotsWide;
    private final int slotsHigh;

    public WItemSlot(class_1263 inventory, int startIndex, int slotsWide, int slotsHigh) {
        this.inventory = inventory;
        this.startIndex = startIndex;
        this.slotsWide = slotsWide;
        this.slotsHigh = slotsHigh;
    }

    public static WItemSlot of(class_1263 inventory, int index) {
        return new WItemSlot(inventory, index, 1, 1);
    }

    @Override
    public void validate(GuiDescription host) {
        super.validate(host);
        if (host instanceof SyncedGuiDescription synced) {
            for (int i = 0; i < slotsWide * slotsHigh; i++) {
                // Slots use the widget's location inside its parent. LibGui places them at the
                // widget's absolute position.
                synced.addSlotPeer(new class_1735(inventory, startIndex + i, x + i % slotsWide * 18, y + i / slotsWide * 18));
            }
        }
    }
}

// Stand-in for the host: LibGui's screen for a screen handler's GUI description.
package io.github.cottonmc.cotton.gui.client;

import io.github.cottonmc.cotton.gui.SyncedGuiDescription;

import net.minecraft.class_1657;
import net.minecraft.class_2585;
import net.minecraft.class_437;

public class CottonInventoryScreen<T extends SyncedGuiDescription> extends class_437 {
    protected final T description;

    /**
     * Unlike LibGui's, this ignores player.
     */
    public CottonInventoryScreen(T description, class_1657 player) {
        super(new class_2585(""));
        this.description = description;
    }
}

package com.jalsaria.dynocaps.components;

import net.minecraft.class_2540;

/**
 * What the player sets on a cap: box size, colour, whether air is placed on release, and whether
 * the blocks turn with the player. Sent from the config screen to the server as written by write.
 */
public record CapSettings(int width, int height, int depth, int color, boolean placeAir, boolean rotatesWithPlayer) {

    public void write(class_2540 buf) {
        buf.writeInt(width);
        buf.writeInt(height);
        buf.writeInt(depth);
        buf.writeInt(color);
        buf.writeBoolean(placeAir);
        buf.writeBoolean(rotatesWithPlayer);
    }

    /**
     * Reads in the exact order write uses: four ints, then two booleans. Changing one side alone
     * shifts every later value.
     */
    public static CapSettings read(class_2540 buf) {
        return new CapSettings(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readBoolean(), buf.readBoolean());
    }
}

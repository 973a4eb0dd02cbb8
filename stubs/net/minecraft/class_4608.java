// Stand-in for the host: Minecraft's overlay texture, here its default coordinates.
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 10 << 16;
}

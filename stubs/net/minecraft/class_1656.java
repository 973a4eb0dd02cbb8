// Stand-in for the host: Minecraft's player abilities.
package net.minecraft;

public class class_1656 {
    public boolean field_7476 = true;
}

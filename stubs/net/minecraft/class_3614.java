// Stand-in for the host: Minecraft's block material.
package net.minecraft;

public class class_3614 {
    public static final class_3614 field_15935 = new class_3614();
}

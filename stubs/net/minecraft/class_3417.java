// Stand-in for the host: Minecraft's sound events.
package net.minecraft;

public class class_3417 {
    public static final class_3417 field_15102 = new class_3417();
    public static final class_3417 field_15152 = new class_3417();
}

// Stand-in for the host: Minecraft's model transformation.
package net.minecraft;

public class class_809 {
    public static final class_809 field_4301 = new class_809();

    private class_809() {
    }
}

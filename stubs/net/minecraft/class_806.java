// Stand-in for the host: Minecraft's model override list.
package net.minecraft;

public class class_806 {
    public static final class_806 field_4292 = new class_806();

    private class_806() {
    }
}

// Stand-in for the host: Minecraft's logging world generation progress listener.
package net.minecraft;

public class class_3951 implements class_3949 {
    public class_3951(int radius) {
    }
}

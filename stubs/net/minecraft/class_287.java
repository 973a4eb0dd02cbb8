// Stand-in for the host: Minecraft's buffer builder; it draws nothing.
package net.minecraft;

public class class_287 implements class_4588 {
    public class_287(int initialCapacity) {
    }
}

// Stand-in for the host: Minecraft's literal text.
package net.minecraft;

public class class_2585 extends class_2561 {
    public class_2585(String string) {
        super(string);
    }
}

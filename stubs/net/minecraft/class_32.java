// Stand-in for the host: Minecraft's level storage; a session names the save a server writes to.
package net.minecraft;

public class class_32 {
    public static class class_5143 {
    }
}

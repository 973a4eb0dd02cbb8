// Stand-in for the host: Minecraft's screen handler type.
package net.minecraft;

public class class_3917<T extends class_1703> {
}

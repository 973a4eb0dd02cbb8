// Stand-in for the host: Minecraft's fluid.
package net.minecraft;

public class class_3611 {
}

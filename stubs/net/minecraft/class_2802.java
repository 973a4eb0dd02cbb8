// Stand-in for the host: Minecraft's chunk manager.
package net.minecraft;

public abstract class class_2802 {
}

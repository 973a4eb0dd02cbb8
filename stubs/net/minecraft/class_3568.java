// Stand-in for the host: Minecraft's lighting provider.
package net.minecraft;

public class class_3568 {
}

// Stand-in for the host: Minecraft's biome.
package net.minecraft;

public class class_1959 {
}

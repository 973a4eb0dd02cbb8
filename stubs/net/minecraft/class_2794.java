// Stand-in for the host: Minecraft's chunk generator; nothing is generated here.
package net.minecraft;

public class class_2794 {
}

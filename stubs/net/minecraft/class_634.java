// Stand-in for the host: Minecraft's client play network handler.
package net.minecraft;

public class class_634 {
}

// Stand-in for the host: Minecraft's scoreboard.
package net.minecraft;

public class class_269 {
}

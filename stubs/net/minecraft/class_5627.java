// Stand-in for the host: Minecraft's NBT visitor.
package net.minecraft;

public interface class_5627 {
}

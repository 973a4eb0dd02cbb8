// Stand-in for the host: Minecraft's special spawner of a server world.
package net.minecraft;

public interface class_5304 {
}

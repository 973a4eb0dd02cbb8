// Stand-in for the host: Minecraft's progress listener.
package net.minecraft;

public interface class_3536 {
}

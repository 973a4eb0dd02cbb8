// Stand-in for the host: Minecraft's world generation progress listener.
package net.minecraft;

public interface class_3949 {
}

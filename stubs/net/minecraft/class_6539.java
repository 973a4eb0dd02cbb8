// Stand-in for the host: Minecraft's colour resolver.
package net.minecraft;

public interface class_6539 {
}

// Stand-in for the host: Minecraft's server world properties.
package net.minecraft;

public interface class_5268 {
}

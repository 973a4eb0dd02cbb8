// Stand-in for the host: Minecraft's block render view.
package net.minecraft;

public interface class_1920 {
}

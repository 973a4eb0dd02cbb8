// Stand-in for the host: Minecraft's light type.
package net.minecraft;

public enum class_1944 {
    field_9284
}

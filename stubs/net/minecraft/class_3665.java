// Stand-in for the host: Minecraft's model bake settings.
package net.minecraft;

public interface class_3665 {
    class_4590 method_3509();
}

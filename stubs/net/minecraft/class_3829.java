// Stand-in for the host: Minecraft's clearable.
package net.minecraft;

public interface class_3829 {
    void method_5448();
}

// Stand-in for the host: Minecraft's item colour provider.
package net.minecraft;

public interface class_326 {
    int method_1704(class_1799 stack, int tintIndex);
}

// Stand-in for the host: Minecraft's packet, applied to the listener of the receiving side.
package net.minecraft;

public interface class_2596<T> {
    void method_11054(T listener);
}

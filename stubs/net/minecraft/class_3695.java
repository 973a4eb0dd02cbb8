// Stand-in for the host: Minecraft's profiler; it records nothing.
package net.minecraft;

public interface class_3695 {
    default void method_15405(String location) {
    }
}

// Stand-in for the host: Minecraft's item convertible.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}

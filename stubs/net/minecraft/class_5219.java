// Stand-in for the host: Minecraft's save properties, holding the main world's properties.
package net.minecraft;

public interface class_5219 {
    class_5268 method_27859();
}

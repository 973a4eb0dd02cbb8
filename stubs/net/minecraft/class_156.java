// Stand-in for the host: Minecraft's util, here only its make.
package net.minecraft;

import java.util.function.Supplier;

public class class_156 {
    public static <T> T method_656(Supplier<T> factory) {
        return factory.get();
    }
}

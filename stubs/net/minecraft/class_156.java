// Stand-in for the host: Minecraft's utilities.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_156 {
    public static <T> T method_654(T object, Consumer<T> initializer) {
        initializer.accept(object);
        return object;
    }

    public static <T> T method_656(Supplier<T> factory) {
        return factory.get();
    }
}

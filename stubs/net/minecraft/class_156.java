// Stand-in for the host: Minecraft's utilities; the worker executor runs each task at once.
package net.minecraft;

import java.util.concurrent.Executor;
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

    public static Executor method_18349() {
        return Runnable::run;
    }
}

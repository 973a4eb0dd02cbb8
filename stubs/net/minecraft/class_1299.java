// Stand-in for the host: Minecraft's entity type with its factory.
package net.minecraft;

import java.util.Optional;

public class class_1299<T extends class_1297> {
    private final class_4049<T> factory;

    public class_1299(class_4049<T> factory) {
        this.factory = factory;
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    public static Optional<class_1299<?>> method_17684(class_2487 nbt) {
        return Optional.ofNullable(class_2378.field_11145.method_10223(new class_2960(nbt.method_10558("id"))));
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}

// Stand-in for the host: Minecraft's registry entry, holding its value directly.
package net.minecraft;

public final class class_6880<T> {
    private final T value;

    public class_6880(T value) {
        this.value = value;
    }

    public T value() {
        return value;
    }
}

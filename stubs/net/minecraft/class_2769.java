// Stand-in for the host: Minecraft's block state property; the stand-in's one-state blocks hold
// its default value.
package net.minecraft;

public class class_2769<T> {
    private final String name;
    final T defaultValue;

    public class_2769(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}

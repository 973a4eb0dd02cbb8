// Stand-in for the host: DataFixerUpper's value paired with the ops that read it.
package com.mojang.datafixers;

public class Dynamic<T> {
    private final Object ops;
    private final T value;

    public Dynamic(Object ops, T value) {
        this.ops = ops;
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}

package com.jalsaria.dynocaps.util.reflection;

import java.lang.reflect.Method;

/**
 * A public method found by name and parameter types, called without checked exceptions: a failed
 * lookup or call surfaces as a RuntimeException.
 */
public final class MethodRef {
    private final Method method;

    private MethodRef(Method method) {
        this.method = method;
    }

    public static MethodRef getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        try {
            return new MethodRef(clazz.getMethod(name, parameterTypes));
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    public Object invoke(Object instance, Object... args) {
        try {
            return method.invoke(instance, args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}

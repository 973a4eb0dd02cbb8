// Stand-in for the host: Minecraft's block entity type with its factory.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public class class_2591<T extends class_2586> {
    /**
     * Its factory gives null here, where Minecraft makes a sign block entity.
     */
    public static final class_2591<class_2586> field_11889 = class_2378.method_10230(class_2378.field_11137, new class_2960("minecraft", "sign"), new class_2591<>((pos, state) -> null));

    private final BiFunction<class_2338, class_2680, T> factory;

    public class_2591(BiFunction<class_2338, class_2680, T> factory) {
        this.factory = factory;
    }

    public T method_11032(class_2338 pos, class_2680 state) {
        return factory.apply(pos, state);
    }

    public static final class class_2592<T extends class_2586> {
        private final Supplier<T> supplier;

        private class_2592(Supplier<T> supplier) {
            this.supplier = supplier;
        }

        /**
         * The blocks are ignored here.
         */
        public static <T extends class_2586> class_2592<T> method_20528(Supplier<T> supplier, class_2248... blocks) {
            return new class_2592<>(supplier);
        }

        public class_2591<T> method_11034(Object dataFixerType) {
            return new class_2591<>((pos, state) -> supplier.get());
        }
    }
}

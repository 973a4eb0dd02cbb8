// Stand-in for the host: Minecraft's abstract block with its settings.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public class_2464 method_9604(class_2680 state) {
        return state.method_26215() ? class_2464.field_11455 : class_2464.field_11458;
    }

    public static class class_2251 {
        public static class_2251 method_9637() {
            return new class_2251();
        }

        /**
         * Returns blank settings and ignores the block, whose settings Minecraft copies.
         */
        public static class_2251 method_9630(class_4970 block) {
            return new class_2251();
        }

        public class_2251 method_22488() {
            return this;
        }

        public class_2251 method_9634() {
            return this;
        }
    }
}

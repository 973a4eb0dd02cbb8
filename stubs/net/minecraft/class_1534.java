// Stand-in for the host: Minecraft's painting.
package net.minecraft;

public class class_1534 extends class_1530 {
    public class_1534(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Fixed width, while Minecraft's painting takes it from its variant.
     */
    public int method_6891() {
        return 16;
    }
}

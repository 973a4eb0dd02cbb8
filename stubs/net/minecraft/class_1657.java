// Stand-in for the host: Minecraft's player.
package net.minecraft;

public abstract class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661(this);

    protected class_1657(class_1937 world) {
        super(null, world);
    }

    public class_1661 method_31548() {
        return inventory;
    }
}

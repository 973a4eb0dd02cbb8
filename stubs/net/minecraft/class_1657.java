// Stand-in for the host: Minecraft's player.
package net.minecraft;

import java.util.OptionalInt;

public abstract class class_1657 extends class_1297 {
    public final class_1661 field_7514 = new class_1661(this);
    public final class_1656 field_7503 = new class_1656();
    private final class_1277 enderChest = new class_1277(27);
    public class_1703 field_7512;

    protected class_1657(class_1937 world) {
        super(null, world);
    }

    public class_1661 method_31548() {
        return field_7514;
    }

    public class_1277 method_7274() {
        return enderChest;
    }

    public boolean method_7294() {
        return field_7503.field_7476;
    }

    /**
     * Always false, while Minecraft checks the player's permission level.
     */
    public boolean method_5687(int level) {
        return false;
    }

    public class_1799 method_6047() {
        return field_7514.method_5438(field_7514.field_7545);
    }

    public class_1799 method_6079() {
        return field_7514.field_7544.get(0);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) field_7514.method_5447(field_7514.field_7545, stack);
        else field_7514.field_7544.set(0, stack);
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    public boolean method_7270(class_1799 stack) {
        return field_7514.method_7394(stack);
    }

    public void method_43496(class_2561 message) {
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }
}

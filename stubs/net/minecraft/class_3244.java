// Stand-in for the host: Minecraft's server play network handler; the client is in this process.
package net.minecraft;

public class class_3244 {
    public final class_3222 field_14140;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
        class_310.method_1551().method_1562().connection = this;
    }

    @SuppressWarnings("unchecked")
    public void method_14364(class_2596<?> packet) {
        ((class_2596<class_634>) packet).method_11054(class_310.method_1551().method_1562());
    }
}

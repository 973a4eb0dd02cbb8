// Stand-in for the host: Minecraft's client, running its tasks in process.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    private final class_634 networkHandler = new class_634();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public void method_20493(Runnable task) {
        task.run();
    }
}

// Stand-in for the host: Minecraft's client, running its tasks in process.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    private final class_634 networkHandler = new class_634();
    private final class_1092 bakedModelManager = new class_1092();
    private final class_776 blockRenderManager = new class_776();
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_4599 bufferBuilders = new class_4599();
    private final class_3695 profiler = new class_3695() {
    };

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    /**
     * Runs the task at once on the calling thread, where Minecraft queues it for the client thread
     * when called from another thread.
     */
    public void method_20493(Runnable task) {
        task.run();
    }

    public class_1092 method_1554() {
        return bakedModelManager;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    public class_3695 method_16011() {
        return profiler;
    }

    public class_3300 method_1478() {
        return bakedModelManager.resources();
    }

    /**
     * No frame is between two ticks here.
     */
    public float method_1488() {
        return 0f;
    }

    /**
     * Opens the screen in a window of 427 by 240 scaled pixels, Minecraft's default window size.
     */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 427, 240);
        }
    }
}

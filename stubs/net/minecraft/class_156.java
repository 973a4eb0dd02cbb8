// Stand-in for the host: Minecraft's utilities; the worker executor runs each task at once.
package net.minecraft;

import java.util.concurrent.Executor;

public class class_156 {
    public static Executor method_18349() {
        return Runnable::run;
    }
}

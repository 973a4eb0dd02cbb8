// Stand-in for the host: Minecraft's client play network handler, connected in process to the
// server handler of the player that joined last.
package net.minecraft;

public class class_634 {
    public class_3244 connection;

    @SuppressWarnings("unchecked")
    public void method_2883(class_2596<?> packet) {
        ((class_2596<class_3244>) packet).method_11054(connection);
    }
}

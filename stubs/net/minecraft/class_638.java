// Stand-in for the host: Minecraft's client world.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(true, new class_2874(false));
    }

    public void method_2942(int id, class_1297 entity) {
        entities.put(id, entity);
    }
}

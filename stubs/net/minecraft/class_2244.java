// Stand-in for the host: Minecraft's bed block; its one state is the foot part.
package net.minecraft;

public class class_2244 extends class_2248 {
    public static final class_2769<class_2742> field_9967 = new class_2769<>("part", class_2742.field_12557);

    public class_2244(class_4970.class_2251 settings) {
        super(settings);
    }
}

// Stand-in for the host: Minecraft's server player, connected in process to the client.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3244 field_13987 = new class_3244(this);

    public class_3222(class_3218 world) {
        super(world);
    }
}

// Stand-in for the host: Minecraft's block render layer lookup; every block is solid.
package net.minecraft;

public class class_4696 {
    public static class_1921 method_23679(class_2680 state) {
        return class_1921.method_22720().get(0);
    }
}

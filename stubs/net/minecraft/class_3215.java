// Stand-in for the host: Minecraft's server chunk manager, holding its world's chunk generator.
package net.minecraft;

public class class_3215 extends class_2802 {
    private final class_2794 chunkGenerator;

    public class_3215(class_2794 chunkGenerator) {
        this.chunkGenerator = chunkGenerator;
    }

    public class_2794 method_12129() {
        return chunkGenerator;
    }
}

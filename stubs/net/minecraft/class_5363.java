// Stand-in for the host: Minecraft's dimension options, a dimension type and a chunk generator.
package net.minecraft;

public class class_5363 {
    private final class_6880<class_2874> dimensionType;
    private final class_2794 chunkGenerator;

    public class_5363(class_6880<class_2874> dimensionType, class_2794 chunkGenerator) {
        this.dimensionType = dimensionType;
        this.chunkGenerator = chunkGenerator;
    }

    public class_6880<class_2874> method_29566() {
        return dimensionType;
    }

    public class_2794 method_29570() {
        return chunkGenerator;
    }
}

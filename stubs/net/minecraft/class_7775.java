// Stand-in for the host: Minecraft's model baker.
package net.minecraft;

public interface class_7775 {
    class_1087 method_45873(class_2960 id, class_3665 settings);
}

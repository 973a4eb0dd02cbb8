// Stand-in for the host: Minecraft's sprite atlas. A sprite exists for each texture png on the
// classpath (assets/<namespace>/textures/<path>.png); any other id gets the missing sprite.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1059 {
    public static final class_2960 field_5275 = new class_2960("textures/atlas/blocks.png");

    private final Map<class_2960, class_1058> sprites = new HashMap<>();
    private final class_1058 missing = new class_1058(new class_2960("missingno"));

    public class_1059(class_2960 id) {
    }

    public class_1058 method_4608(class_2960 id) {
        String file = "assets/" + id.method_12836() + "/textures/" + id.method_12832() + ".png";
        if (class_1059.class.getClassLoader().getResource(file) == null) {
            return missing;
        }
        return sprites.computeIfAbsent(id, class_1058::new);
    }
}

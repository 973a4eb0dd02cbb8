// Stand-in for the host: Minecraft's baked model manager, baking through its model loader on demand.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1092 {
    private final Map<class_2960, class_1059> atlases = new HashMap<>();
    private final class_1088 loader = new class_1088(this::method_24153);
    private final class_773 blockModels = new class_773(this);

    public class_1087 method_4742(class_1091 id) {
        return loader.bake(id, () -> class_4609.field_21021.get(class_2350.field_11035));
    }

    public class_773 method_4743() {
        return blockModels;
    }

    public class_1059 method_24153(class_2960 id) {
        return atlases.computeIfAbsent(id, class_1059::new);
    }

    class_3300 resources() {
        return loader.resources();
    }
}

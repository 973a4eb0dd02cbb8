// Stand-in for the host: Minecraft's block models; a block's one state takes the model named after
// the block, an unregistered block the missing model.
package net.minecraft;

public class class_773 {
    private final class_1092 models;

    class_773(class_1092 models) {
        this.models = models;
    }

    public class_1087 method_3335(class_2680 state) {
        class_2960 id = class_2378.field_11146.method_10221(state.method_26204());
        return models.method_4742(new class_1091(id == null ? new class_2960("builtin/missing") : id, ""));
    }
}

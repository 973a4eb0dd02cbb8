// Stand-in for the host: Minecraft's buffer builder storage.
package net.minecraft;

import java.util.HashMap;

public class class_4599 {
    private final class_4597.class_4598 entityVertexConsumers = class_4597.method_22992(new HashMap<>(), new class_287(256));

    public class_4597.class_4598 method_23000() {
        return entityVertexConsumers;
    }
}

// Stand-in for the host: Fabric API's block entity client sync.
package net.fabricmc.fabric.api.block.entity;

import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_3218;

public interface BlockEntityClientSerializable {
    void fromClientTag(class_2487 tag);

    class_2487 toClientTag(class_2487 tag);

    /**
     * Hands toClientTag to the block entity at the same position in the client world, as the update
     * packet does.
     */
    default void sync() {
        class_2586 be = (class_2586) this;
        if (!(be.method_10997() instanceof class_3218)) throw new IllegalStateException("sync runs on the server world only");
        if (class_310.method_1551().field_1687 != null && class_310.method_1551().field_1687.method_8321(be.method_11016()) instanceof BlockEntityClientSerializable client) {
            client.fromClientTag(toClientTag(new class_2487()));
        }
    }
}

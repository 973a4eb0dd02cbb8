// Stand-in for the host: Fabric API's block entity client sync.
package net.fabricmc.fabric.api.block.entity;

import net.minecraft.class_2487;

public interface BlockEntityClientSerializable {
    void fromClientTag(class_2487 tag);

    class_2487 toClientTag(class_2487 tag);
}

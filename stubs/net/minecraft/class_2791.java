// Stand-in for the host: Minecraft's chunk, a view of the 16 by 16 column of its world's maps.
package net.minecraft;

import java.util.Set;
import java.util.stream.Collectors;

public class class_2791 {
    protected final class_1937 world;
    private final int chunkX;
    private final int chunkZ;

    public class_2791(class_1937 world, int chunkX, int chunkZ) {
        this.world = world;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    private boolean contains(class_2338 pos) {
        return pos.method_10263() >> 4 == chunkX && pos.method_10260() >> 4 == chunkZ;
    }

    public Set<class_2338> method_12021() {
        return world.blockEntities.keySet().stream().filter(this::contains).collect(Collectors.toSet());
    }

    /**
     * Puts the block entity at its own position, as the host does.
     */
    public void method_12007(class_2586 blockEntity) {
        blockEntity.method_31662(world);
        world.blockEntities.put(blockEntity.method_11016(), blockEntity);
    }
}

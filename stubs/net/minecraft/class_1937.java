// Stand-in for the host: Minecraft's world, keeping block states, block entities and entities in maps.
package net.minecraft;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1920 {
    protected final Map<class_2338, class_2680> states = new HashMap<>();
    protected final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    protected final Map<Integer, class_1297> entities = new HashMap<>();
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_2378.field_25298, new class_2960("minecraft", "overworld"));
    protected class_5321<class_1937> worldKey = field_25179;
    public final Random field_9229 = new Random();
    public final boolean field_9236;
    private final class_2874 dimensionType;

    protected class_1937(boolean isClient, class_2874 dimensionType) {
        this.field_9236 = isClient;
        this.dimensionType = dimensionType;
    }

    public class_2874 method_8597() {
        return dimensionType;
    }

    /**
     * Fixed here; Minecraft reads bottom and height from the dimension type.
     */
    public int method_31607() {
        return -64;
    }

    public int method_31605() {
        return 384;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return method_30092(pos, state, flags, 512);
    }

    /**
     * Flags and update depth are ignored and no height check or neighbour update happens, unlike
     * Minecraft.
     */
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26215()) states.remove(pos);
        else states.put(pos, state);
        blockEntities.remove(pos);
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 be = provider.method_10123(pos, state);
            if (be != null) {
                be.method_31662(this);
                blockEntities.put(pos, be);
            }
        }
        return true;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_2586> Optional<T> method_35230(class_2338 pos, class_2591<T> type) {
        class_2586 be = method_8321(pos);
        return be != null && be.method_11017() == type ? Optional.of((T) be) : Optional.empty();
    }

    public class_2791 method_22350(class_2338 pos) {
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    /**
     * A fresh chunk object each call; Minecraft returns the loaded chunk.
     */
    public class_2818 method_8497(int chunkX, int chunkZ) {
        return new class_2818(this, chunkX, chunkZ);
    }

    /**
     * Tests each entity's position against the box; Minecraft tests bounding-box overlap.
     */
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        return entities.values().stream().filter(entityClass::isInstance).map(entityClass::cast)
            .filter(e -> box.method_1006(e.method_19538())).filter(predicate).toList();
    }

    public class_5321<class_1937> method_27983() {
        return worldKey;
    }

    public void close() throws IOException {
    }

    public boolean method_8649(class_1297 entity) {
        entity.field_6002 = this;
        entities.put(entity.method_5628(), entity);
        return true;
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3417 sound, class_3419 category, float volume, float pitch) {
    }

    public void method_8406(class_2398 particle, double x, double y, double z, double vx, double vy, double vz) {
    }

    private static final class_1959 PLAINS = new class_1959(0x77AB2F);

    /**
     * Same biome everywhere here, and below fixed light 15 and brightness 1; Minecraft computes
     * these per position.
     */
    public class_1959 method_23753(class_2338 pos) {
        return PLAINS;
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        return 15;
    }

    public float method_24852(class_2350 direction, boolean shaded) {
        return 1.0F;
    }

    public class_3568 method_22336() {
        return null;
    }

    public int method_23752(class_2338 pos, class_6539 colorResolver) {
        return -1;
    }
}

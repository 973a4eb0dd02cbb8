package com.jalsaria.dynocaps;

import com.jalsaria.biow0rks.helpers.WorldHelper;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3610;

/**
 * One captured block: its state, its position relative to the origin of the captured box, and its
 * block entity data, which is null or empty when the block has none.
 */
public class BlockStorage {
    public class_2680 state;
    public class_2338 relativePos;
    public class_2487 entityTag;

    /**
     * Left empty for fromTag to fill.
     */
    public BlockStorage() {
    }

    public BlockStorage(class_2680 state, class_2338 relativePos, class_2487 entityTag) {
        this.state = state;
        this.relativePos = relativePos;
        this.entityTag = entityTag;
    }

    public boolean isBlockEntity() {
        // An empty compound counts as no block entity, which matches how toTag and fromTag map
        // null and empty onto each other.
        return this.entityTag != null && !this.entityTag.method_33133();
    }

    public class_3610 getFluidState() {
        return this.state.method_26227();
    }

    public boolean isFluid() {
        return !this.getFluidState().method_15769();
    }

    /**
     * Builds the block entity from the stored data to learn its type, so it is only meant for
     * entries where isBlockEntity holds.
     */
    public class_2591<?> getEntityType() {
        return class_2586.method_11005(this.relativePos, this.state, this.entityTag).method_11017();
    }

    /**
     * Keys: "a" packed relative position, "b" state, "d" block entity data (an empty compound when
     * there is none).
     */
    public class_2487 toTag(class_2487 tag) {
        tag.method_10544("a", this.relativePos.method_10063());
        tag.method_10566("b", serializeBlockState(this.state));
        tag.method_10566("d", this.entityTag == null ? new class_2487() : this.entityTag);
        return tag;
    }

    public BlockStorage fromTag(class_2487 tag) {
        // Reads back the packed long that toTag writes under "a".
        this.relativePos = class_2338.method_10092(tag.method_10537("a"));
        this.state = deserializeBlockState(tag.method_10580("b"));
        // An empty "d" becomes null, so a round trip turns an empty entityTag into null;
        // isBlockEntity gives false either way.
        this.entityTag = tag.method_10562("d").method_33133() ? null : tag.method_10562("d");
        return this;
    }

    public static class_2520 serializeBlockState(class_2680 state) {
        return WorldHelper.serializeBlockState(state);
    }

    public static class_2680 deserializeBlockState(class_2520 tag) {
        return WorldHelper.deserializeBlockState(tag);
    }
}

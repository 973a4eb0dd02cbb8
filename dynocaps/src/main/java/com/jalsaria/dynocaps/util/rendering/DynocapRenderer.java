package com.jalsaria.dynocaps.util.rendering;

import com.jalsaria.dynocaps.BlockStorage;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.util.RenderHelper;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4696;
import net.minecraft.class_824;
import net.minecraft.class_827;

import org.joml.Vector3f;

/**
 * Draws the blocks held by a dynocap: their model quads go once into an AgnosticRenderContext, and
 * their block entities are drawn through their renderers every frame.
 */
@Environment(EnvType.CLIENT)
public class DynocapRenderer {
    /**
     * Block entities of the last filled cap, each at its block's position in the cap.
     */
    List<class_2586> blockEntities = Lists.newArrayList();
    /**
     * Position in the cap of the block whose quads are being emitted.
     */
    class_2338 offset = new class_2338(0, 0, 0);

    /**
     * Emits the model quads of every visible block into cache, moved to the block's position in
     * the cap, each under the render layer of its block state, and keeps the block entities.
     */
    public void fillQuadCache(IDynocapComponent component, AgnosticRenderContext cache) {
        // Block entities are appended here and nothing empties the list, so each call adds to
        // those already kept.
        class_1920 view = component.getView();
        Vector3f pos = new Vector3f();
        // The transform reads this.offset as each quad passes, so offset must be set before a
        // block's quads are emitted. A block at (1,2,3) moves every vertex by 1, 2 and 3.
        cache.pushTransform(quad -> {
            for (int i = 0; i < 4; i++) {
                quad.copyPos(i, pos);
                quad.pos(i, pos.x + offset.method_10263(), pos.y + offset.method_10264(), pos.z + offset.method_10260());
            }
            return true;
        });
        Iterator<BlockStorage> entries = component.getContainer().iterator();
        while (entries.hasNext()) {
            BlockStorage entry = entries.next();
            this.offset = entry.relativePos.method_10062();
            // A block with render type field_11455 emits no quads, but its block entity is still
            // kept below.
            if (entry.state.method_26204().method_9604(entry.state) != class_2464.field_11455) {
                // The layer is set per block, unless the cache's layer is locked, in which case
                // every block goes into the locked layer.
                cache.provideContext(class_4696.method_23679(entry.state), entry.state);
                ((FabricBakedModel) RenderHelper.getModel(entry.state)).emitBlockQuads(view, entry.state, this.offset, () -> RenderHelper.random, cache);
            }
            if (entry.isBlockEntity()) {
                class_2586 be = class_2586.method_11005(this.offset, entry.state, entry.entityTag);
                // A block entity that could not be created is skipped.
                if (be != null) {
                    this.blockEntities.add(be);
                }
            }
        }
        // Matches the single push above, so the cache's transform stack is left as it was found.
        cache.popTransform();
    }

    /**
     * Draws each kept block entity that has a renderer, at its position in the cap.
     */
    public void renderBlockEntities(float tickDelta, class_4587 stack, class_4597 vertexConsumers, int light) {
        for (class_2586 be : this.blockEntities) {
            class_827<class_2586> renderer = class_824.field_4346.method_3550(be);
            if (renderer == null) {
                continue;
            }
            // Each translation is undone by the matching pop, so offsets never add up across block
            // entities.
            stack.method_22903();
            stack.method_22904(be.method_11016().method_10263(), be.method_11016().method_10264(), be.method_11016().method_10260());
            // Every block entity gets the same light and the overlay constant field_21444.
            renderer.method_3569(be, tickDelta, stack, vertexConsumers, light, class_4608.field_21444);
            stack.method_22909();
        }
    }
}

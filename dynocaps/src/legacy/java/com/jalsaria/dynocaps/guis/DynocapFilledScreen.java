/*
 * Draws a spinning miniature of the blocks held in the component of the stack that the client
 * player returns from method_6047, placed beside the screen center. The constructor reads the
 * component and its block list once. Each render call sets up a matrix centered on the box and
 * rotates it. It then walks the list, skipping entries that shouldIgnore rejects, and draws fluid
 * boxes, block models and block entities. Models and block-entity instances are cached across
 * frames in two maps that onClose clears, while the static stack and X_ROTATION are shared by
 * every instance.
 */
package com.jalsaria.dynocaps.guis;

import com.jalsaria.biow0rks.helpers.client.ClientHelper;
import com.jalsaria.biow0rks.helpers.client.RenderHelper;
import com.jalsaria.dynocaps.BlockStorage;
import com.jalsaria.dynocaps.LazyLoad;
import com.jalsaria.dynocaps.ModInit;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.mixin.BlockEntityAccessor;
import com.google.common.collect.Maps;
import com.mojang.blaze3d.systems.RenderSystem;

import io.github.cottonmc.cotton.gui.GuiDescription;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nerdhub.cardinal.components.api.component.ComponentProvider;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.minecraft.class_1087;
import net.minecraft.class_1158;
import net.minecraft.class_1160;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2244;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_3610;
import net.minecraft.class_3695;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4696;
import net.minecraft.class_746;
import net.minecraft.class_824;
import net.minecraft.class_827;

public class DynocapFilledScreen extends NoPauseCottonScreen {

    public IDynocapComponent component;
    public List<BlockStorage> blocks;
    public DynocapFilledScreen(GuiDescription description) {
        super(description);
        class_1799 stack = ((class_746) ClientHelper.player.get()).method_6047();
        this.component = ComponentProvider.fromItemStack(stack).getComponent(ModInit.dynocapType);
        // Fetched only here; every later render call reuses this same list.
        this.blocks = component.getBoxContents(null, null, false);
    }

    @LazyLoad
    public HashMap<class_2680, class_1087> stateToModelCache = Maps.newHashMap();
    @LazyLoad
    public Map<class_2591<?>,class_2586> BETypeToBECache = Maps.newHashMap();
    public static class_3695 profiler = ClientHelper.client.method_16011();

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void render(int mouseX, int mouseY, float delta) {
        super.render(mouseX, mouseY, delta);
        profiler.method_15405("dynocap_gui");

        // The miniature is anchored 55 units right of and 5 units above the screen center.
        this.renderBlock(this.getXMid()+55, this.getYMid()-5, delta);

    }

    public static class_1158 X_ROTATION = new class_1158(class_1160.field_20703, 205f, true);
    /**
     * Shared by every instance of the screen; renderBlock pushes it once at the start and pops it
     * once at the end, so each call leaves it as it found it.
     */
    public static class_4587 stack = new class_4587();
    public void renderBlock(float x, float y, float delta) {
        RenderSystem.pushMatrix();
        int maxComponentDim = Math.max(component.getDepth(), Math.max(component.getHeight(), component.getWidth()));
        // Scale is maxDim * 200 / (volume / 4) capped at 12, where volume / 4 is integer division.
        // A 10x10x10 box gives 10 * 200 / 250 = 8, a 20x20x20 box gives 2, and a 4x4x4 box gives
        // 50, which is capped to 12. A volume under 4 makes the divisor 0, the float division
        // gives infinity, and the cap yields 12 whenever maxDim is positive.
        int componentVolume = (component.getDepth() * component.getWidth() * component.getHeight());
        // Gets a value to scale down a depth, width and height vertices to fit in a 200 by 200 space
        float scale = Math.min(12, maxComponentDim * (200f / (componentVolume / 4)));
        RenderSystem.translatef(x, y, 500);

        // Negating z reverses the direction of every later depth translation on this matrix.
        RenderSystem.scalef(1, 1, -1);
        RenderSystem.color4f(1, 1, 1, 1);

        // Balanced by the last method_22909 after the block loop, which undoes the centering,
        // scale and both rotations below.
        stack.method_22903();
        // Move the viewport to the center of half the box
        stack.method_22904(component.getWidth() / 2f, component.getHeight() / 2f, component.getDepth() / 2f);
        // Scale
        stack.method_22905(scale, scale, scale);
        // Rotate so we look down upon the box fro ma slight angle
        stack.method_22907(X_ROTATION);
        // Rotate on Y axis
        stack.method_22907(new class_1158(class_1160.field_20705, (float) (System.currentTimeMillis() / 25d % 359d), true));
        // Move the viewport back with the center of the box at origin
        stack.method_22904(-component.getWidth() / 2f, -component.getHeight() / 2f, -component.getDepth() / 2f);

        // This one source supplies every buffer used in the loop, and method_22993 is called on it
        // once, after all blocks and before the matrices are popped.
        class_4597.class_4598 immediate = ClientHelper.client.method_22940().method_23000();
        class_1657 player = (class_1657) ClientHelper.player.get();
        // get ready to tint the blocks with the appropriate biome color
        float[] color = RenderHelper.intToRpg_F(player.field_6002.method_23753(player.method_5704()).method_8698());
        // for every node drawn
        blocks.stream().filter(bstorage -> !shouldIgnore(bstorage.state)).forEach(stored -> {
            class_2680 iterState = stored.state;
            // The layer and corespondeing VertexConsumer for this block
            class_1921 layer = class_4696.method_23679(iterState);
            // For fluid entries vc is replaced below, so the fluid box and the block model of that
            // entry both go into the method_23583 buffer.
            class_4588 vc = immediate.getBuffer(layer);
            // Get the model for this block, or add it to the cache so it
            // can be looked up the next
            class_1087 iterModel;
            // The first time a state is seen, its model is fetched and stored, and later entries
            // and frames with the same state reuse it until onClose empties the map.
            if ((iterModel = stateToModelCache.get(iterState)) == null) {
                stateToModelCache.put(iterState, RenderHelper.getModel(iterState));
                iterModel = stateToModelCache.get(iterState);
            }
            // Per-entry push, popped at the end of this lambda, so each relative position sits on
            // top of the box transform without accumulating across entries.
            stack.method_22903();
            stack.method_22904(stored.relativePos.method_10263(), stored.relativePos.method_10264(), stored.relativePos.method_10260());
            if(stored.isFluid()) {
                vc = immediate.getBuffer(class_1921.method_23583());
                class_3610 fstate = stored.getFluidState();
                FluidRenderHandler handler = FluidRenderHandlerRegistry.INSTANCE.get(fstate.method_15772());
                // The fluid box is one unit wide and deep, and its height is method_15761 / 8 -
                // 0.1: a value of 8 gives 0.9 and 4 gives 0.4. It uses the first sprite and the
                // color from the handler registered for the fluid.
                RenderHelper.renderBox(0, 0, 0, 1, 1, (fstate.method_15761() / 8F) - 0.1F, 1, handler.getFluidSprites(null, null, iterState.method_11618())[0], vc, stack, 15 << 20 | 15 << 4, 
                handler.getFluidColor((class_1920) ClientHelper.world.get(), ((class_746) ClientHelper.player.get()).method_5704(), fstate));
            }
            // Any state whose method_9604 result is not field_11455 also gets its model, even
            // after a fluid box. It is tinted by the shared color and packed as 15<<20 | 11<<4
            // rather than the 15<<20 | 15<<4 used for fluids and block entities.
            if (iterState.method_11614().method_9604(iterState) != class_2464.field_11455) {
                ClientHelper.blockModelRenderer.method_3367(stack.method_23760(), vc, iterState, iterModel, color[0], color[1], color[2], 15<<20 | 11<<4, class_4608.field_21444);
            }
            class_2591<?> type = null;
            
            if(stored.isBlockEntity()) {
                type = stored.getEntityType();
                // Instances are cached per type, not per position: the first entry of a type
                // builds one from its own tag and state, and every later entry of that type is
                // drawn with that same instance.
                if (BETypeToBECache.get(type) == null) {
                    this.cacheBlockEntity(type, stored);
                }
            } 
            // type stays null for entries without a block entity, which leaves renderer null as
            // well.
            class_827<class_2586> renderer = (class_827<class_2586>)(type == null ? null: class_824.field_4346.method_3550(BETypeToBECache.get(type)));
            // Entries of type field_11889 are never drawn here, even when a renderer exists.
            if (stored.isBlockEntity() && renderer != null && type != class_2591.field_11889) {
                renderer.method_3569(BETypeToBECache.get(type), delta, stack, immediate, 15<<20 |  15<<4, class_4608.field_21444);
            }

            stack.method_22909();
        });

        immediate.method_22993();

        stack.method_22909();

        RenderSystem.popMatrix();
    }

    /**
     * Makes a new instance from the type, loads the entry's entityTag into it, sets its cached
     * state through the accessor and stores it. The inner check makes a repeat call for a cached
     * type do nothing.
     */
    public void cacheBlockEntity(class_2591<?> type, BlockStorage storage) {
        if (BETypeToBECache.get(type) == null) {
            class_2586 be = type.method_11032();
            be.method_11014(storage.entityTag);
            ((BlockEntityAccessor)be).setCachedState(storage.state);
            BETypeToBECache.put(type, be);
        }
    }

    /**
     * An entry is skipped when method_11588 is true, or when its block is a class_2244 whose
     * field_9967 value is field_12560; every other state is drawn.
     */
    public boolean shouldIgnore(class_2680 state) {
        if (state.method_11588()) {
            return true;
        } else if (state.method_11614() instanceof class_2244 && state.method_11654(class_2244.field_9967) == class_2742.field_12560) {
            return true;
        }
        return false;
    }

    /**
     * Integer division, so an odd width rounds down: 301 gives 150.
     */
    public int getXMid() {
        return this.width/2;
    }
    public int getYMid() {
        return this.height/2;
    }
    @Override
    public void onClose() {
        // Both caches are emptied here, so any later rendering with this instance rebuilds its
        // models and block-entity instances.
        this.stateToModelCache.clear();
        this.BETypeToBECache.clear();
        super.onClose();
    }
}

/*
 * Shows a turning 3D preview of the blocks stored in the dynocap component of a stack the player
 * holds. The constructor copies the stored blocks once; each frame renderBlock centres, scales and
 * spins them, then draws fluids, models and block entity renderers into one immediate buffer that
 * it flushes at the end. Models and block entities are built on first need and cached per state
 * and per type, and positions of neighbouring blocks are gathered on the first frame to skip
 * hidden faces. method_25419 empties these caches when the screen closes.
 */
package com.jalsaria.dynocaps.guis;

import com.jalsaria.dynocaps.BlockStorage;
import com.jalsaria.dynocaps.LazyLoad;
import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.mixin.QuadInvoker;
import com.jalsaria.dynocaps.mixin.rendering.BlockEntityAccessor;
import com.jalsaria.dynocaps.util.RenderHelper;
import com.jalsaria.dynocaps.util.client.ClientHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.blaze3d.systems.RenderSystem;

import io.github.cottonmc.cotton.gui.GuiDescription;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.fabricmc.fabric.impl.client.indigo.renderer.render.BlockRenderContext;
import net.minecraft.class_1087;
import net.minecraft.class_1158;
import net.minecraft.class_1160;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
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
import net.minecraft.class_5819;
import net.minecraft.class_824;
import net.minecraft.class_827;

public class DynocapFilledScreen extends NoPauseCottonScreen {
    public DynocapFilledScreen(GuiDescription description) {
        super(description);
        // The Optional is read with get, so the stack from method_6047 must carry the dynocap
        // component.
        class_1799 stack = ClientHelper.player.get().method_6047();
        this.component = DynocapComponentV2.KEY.getComponent(stack).get();
        // Built once, so later changes to the container are not shown by this screen.
        this.blocks = Lists.newArrayList(this.component.getContainer().iterator());
    }

    public IDynocapComponent component;
    public List<BlockStorage> blocks;

    @LazyLoad
    public HashMap<class_2680, class_1087> stateToModelCache = Maps.newHashMap();
    /**
     * One block entity per type, built from the first stored block of that type; every later block
     * of that type is drawn with that first entity's data.
     */
    @LazyLoad
    public Map<class_2591<?>, class_2586> BETypeToBECache = Maps.newHashMap();
    /**
     * Relative positions of blocks where method_26225 is true, except field_10477 blocks; faces
     * pointing at these positions are skipped.
     */
    @LazyLoad
    public Set<class_2382> coords = Sets.newHashSet();
    /**
     * Cleared after the first renderBlock, so coords is filled from that frame only.
     */
    public boolean firstPass = true;

    

    /**
     * Static, taken once from ClientHelper.client when the class loads.
     */
    public static class_3695 profiler = ClientHelper.client.method_16011();

    @Override
    protected void method_25426() {
        super.method_25426();
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        super.method_25394(matrices, mouseX, mouseY, delta);
        profiler.method_15405("dynocap_gui");
        // Draws after the widgets, 55 right of and 5 above the screen centre.
        renderBlock(getXMid() + 55, getYMid() - 5, delta);
    }

    /**
     * A 205 degree turn about field_20703; true makes the constructor read the angle as degrees.
     */
    public static class_1158 X_ROTATION = new class_1158(class_1160.field_20703,25+180,true);
    /**
     * Shared by all instances; every push in renderBlock has a matching pop, so it ends each call
     * at its starting depth.
     */
    public static class_4587 stack = new class_4587();
    public void renderBlock(float x, float y, float delta) {
        RenderSystem.pushMatrix();
        int maxComponentDim = Math.max(component.getDepth(),Math.max(component.getHeight(),component.getWidth()));
        int componentVolume = component.getDepth()*component.getWidth()*component.getHeight();
        // Integer division: a 4x4x4 capture gives 4 * (200 / 16) = 50, capped to 12; a 16x16x16
        // one gives 16 * (200 / 1024) ≈ 3.1. A volume of 1 to 3 divides by zero, giving infinity
        // and so 12.
        float scale = Math.min(12, maxComponentDim*(200f/(componentVolume/4)));
        RenderSystem.translatef(x,y,500);
        // Flips the z axis after moving to depth 500.
        RenderSystem.scalef(1.0f, 1.0f, -1);
        RenderSystem.color4f(1, 1, 1, 1);

        stack.method_22903();
        // Moves to the capture centre, scales and turns, then moves back, so the blocks turn about
        // their own middle.
        stack.method_22904(component.getWidth()/2f,component.getHeight()/2f,component.getDepth()/2f);
        stack.method_22905(scale, scale, scale);
        stack.method_22907(X_ROTATION);
        // One degree per 25 ms, wrapped at 359: after 9000 ms it is 360 % 359 = 1 degree.
        stack.method_22907(new class_1158(class_1160.field_20705, (float) ((System.currentTimeMillis() / 25D) % 359D), true));
        stack.method_22904(-component.getWidth()/2f,-component.getHeight()/2f,-component.getDepth()/2f);

        class_4597.class_4598 immediate = ClientHelper.client.method_22940().method_23000();

        new BlockRenderContext();

        
        class_1657 player = ClientHelper.player.get();
        // One tint for all block quads, read at the player's position and split into three floats.
        float[] color = RenderHelper.intToRgb_F(player.field_6002.method_23753(player.method_24515()).method_8698());

        class_5819 random = class_5819.method_43047();

        this.blocks.stream().filter(bstorage -> !shouldIgnore(bstorage.state)).forEach((stored) -> {

            class_2680 iterState = stored.state;
            // Each state takes the buffer of its own layer; fluids swap it below.
            class_1921 layer = class_4696.method_23679(iterState);
            class_4588 vc = immediate.getBuffer(layer);
            // On the first frame coords holds only blocks already passed, so faces toward later
            // neighbours are still drawn that frame.
            if (firstPass && iterState.method_26225() && iterState.method_26204() != class_2246.field_10477) {
                coords.add(stored.relativePos);
            }
            class_1087 iterModel;
            // One model per state, kept until the screen closes.
            if ((iterModel = stateToModelCache.get(iterState)) == null) {
                stateToModelCache.put(iterState, RenderHelper.getModel(iterState));
                iterModel = stateToModelCache.get(iterState);
            }
            
            stack.method_22903();
            stack.method_22904(stored.relativePos.method_10263(),stored.relativePos.method_10264(),stored.relativePos.method_10260());

            if (stored.isFluid()) {  
                vc = immediate.getBuffer(class_1921.method_23583());
                class_3610 fstate = stored.getFluidState();
                FluidRenderHandler handler = FluidRenderHandlerRegistry.INSTANCE.get(fstate.method_15772());
                // Height is the fluid level over 8 less 0.1; a level of 8 gives 0.9. Only the
                // first fluid sprite is used.
                RenderHelper.renderBox(0, 0, 0, 1, 1, (float) fstate.method_15761()/8-.1F, 1, 
                handler.getFluidSprites(null, null, iterState.method_26227())[0],
                vc, stack, 0xF000F0, 
                handler.getFluidColor(ClientHelper.world.get(), ClientHelper.player.get().method_24515(), fstate));
            }
            
            // States whose render type is field_11455 draw no model at all; other non-adapter
            // models take the whole-model path, and vanilla adapters take the per-face path.
            if (iterState.method_26204().method_9604(iterState) == class_2464.field_11455 || !((FabricBakedModel) iterModel).isVanillaAdapter()) {
                // A visible model that is no vanilla adapter is drawn whole through the block model
                // renderer, with no face culling.
                if (iterState.method_26204().method_9604(iterState) != class_2464.field_11455) {
                    ClientHelper.blockModelRenderer.method_3367(stack.method_23760(), vc, iterState, iterModel, color[0], color[1], color[2], 0xF000B0, class_4608.field_21444);
                }
            }
            else {
                // Faces toward a position in coords are left out; the quads with no face are drawn
                // after the loop.
                for (class_2350 dir : class_2350.values()) {
                    if (!coords.contains(stored.relativePos.method_23226(dir, 1))) {
                        QuadInvoker.renderQuad(stack.method_23760(), vc, color[0], color[1], color[2], iterModel.method_4707(iterState, dir,random),0xF000B0, class_4608.field_21444);
                    }
                }
                QuadInvoker.renderQuad(stack.method_23760(), vc, color[0], color[1], color[2], iterModel.method_4707(iterState, null,random),0xF000B0, class_4608.field_21444);
            }

            class_2591<?> type = null;
            if (stored.isBlockEntity()) {
                type = stored.getEntityType();
                if (BETypeToBECache.get(type) == null) {
                    // Built only when the type is not yet cached.
                    cacheBlockEntity(type, stored);
                }
            }
            
            class_827<class_2586> renderer = type == null ? null
                    : class_824.field_4346.method_3550(BETypeToBECache.get(type));

            // Block entities of type field_11889 get no renderer call.
            if (stored.isBlockEntity() && renderer != null && type != class_2591.field_11889) {
                renderer.method_3569(BETypeToBECache.get(type), delta, stack, immediate, 0xF000F0,
                        class_4608.field_21444);
            }

            // Pops the per-block translation, so each block starts from the capture origin.
            stack.method_22909();
        });
        this.firstPass = false;
        // One flush draws everything buffered by this frame's blocks.
        immediate.method_22993();
        stack.method_22909();
        RenderSystem.popMatrix();
    }

    public void cacheBlockEntity(class_2591<?> type, BlockStorage storage) {
        if (this.BETypeToBECache.get(type) == null) {
            // Built at the relative position, then loaded from the stored tag and given the stored
            // state through the accessor.
            class_2586 be = type.method_11032(storage.relativePos, storage.state);
            be.method_11014(storage.entityTag);
            ((BlockEntityAccessor) be).setCachedState(storage.state);
            this.BETypeToBECache.put(type, be);
        }
    }

    /**
     * Skips states where method_26215 is true, and class_2244 blocks whose field_9967 is
     * field_12560.
     */
    public boolean shouldIgnore(class_2680 state) {
        if (state.method_26215()) {
            return true;
        }
        if (state.method_26204() instanceof class_2244
                && state.method_11654(class_2244.field_9967) == class_2742.field_12560) {
            return true;
        }
        return false;
    }

    public int getXMid() {
        // Half the screen width, rounded down: 427 gives 213.
        return this.field_22789 / 2;
    }

    public int getYMid() {
        return this.field_22790 / 2;
    }

    @Override
    public void method_25419() {
        // Empties the three caches before the parent closes the screen.
        this.stateToModelCache.clear();
        this.BETypeToBECache.clear();
        this.coords.clear();
        super.method_25419();
    }
}

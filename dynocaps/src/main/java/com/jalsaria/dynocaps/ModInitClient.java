package com.jalsaria.dynocaps;

import com.jalsaria.biow0rks.ModelInjectionRegistry;
import com.jalsaria.dynocaps.blocks.DynocapBlockEntityRenderer;
import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.components.DynocapInventory;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.features.BoxRenderer;
import com.jalsaria.dynocaps.guis.CapCaseController;
import com.jalsaria.dynocaps.guis.CapCaseGui;
import com.jalsaria.dynocaps.guis.sifter.SifterController;
import com.jalsaria.dynocaps.guis.sifter.SifterGui;
import com.jalsaria.dynocaps.register.ScreenHandlerEnum;
import com.jalsaria.dynocaps.registry.items.ItemEnum;
import com.jalsaria.dynocaps.util.client.ClientHelper;
import com.jalsaria.dynocaps.util.client.NewCapModel;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.model.ModelLoadingRegistry;
import net.fabricmc.fabric.api.client.rendereregistry.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.client.screenhandler.v1.ScreenRegistry;
import net.fabricmc.fabric.api.renderer.v1.Renderer;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1100;
import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3665;
import net.minecraft.class_4730;
import net.minecraft.class_5819;
import net.minecraft.class_7775;
import net.minecraft.class_777;
import net.minecraft.class_793;
import net.minecraft.class_806;
import net.minecraft.class_809;

/**
 * Client entry point: registers client packets, tint providers for the dynocap and cap case items,
 * the sifter and cap case screens, the display block renderer, the box preview and the item
 * models.
 */
public class ModInitClient implements ClientModInitializer {

    public static Int2ObjectMap<class_1087> modelList;
    public static class_1087 capCase;
    /**
     * Switches off the drawing of every AgnosticRenderContext.
     */
    public static boolean doRendering = true;
    /**
     * The 3D cap model, read for NewCapModel.DYNOCAP_3D.
     */
    public static final class_2960 DYNOCAP_3D_MODEL = new class_2960("dynocaps", "item/dynocap3d");

    public static Renderer getRenderer() {
        return RendererAccess.INSTANCE.getRenderer();
    }

    @Override
    public void onInitializeClient() {
        Packets.CLIENT.init();

        ColorProviderRegistry.ITEM.register((stack, layer) -> {
            // Layer 0 is never tinted (0xFFFFFFFF); only higher layers take a colour.
            if (layer == 0) {
                return 0xFFFFFFFF;
            }

            Optional<? extends IDynocapComponent> optionalComponent;
            // A stack without the dynocap component falls back to 0x00FF00FF instead of failing.
            if ((optionalComponent = DynocapComponentV2.KEY.getComponent(stack)).isPresent()) {
                return optionalComponent.get().getColor();
            }
            return 0x00FF00FF;
        }, ItemEnum.Dynocap);
        ColorProviderRegistry.ITEM.register((stack, layer) -> {
            if (layer == 0) {
                return 0xFFFFFFFF;
            }
            // Layer n reads inventory slot n - 1; for example, layer 3 reads slot 2. The inventory
            // needs a slot for every tinted layer. An empty slot stays 0xFFFFFFFF. A non-empty
            // slot must carry the dynocap component, because the Optional is read with get.
            class_1263 inv = DynocapInventory.KEY.getComponent(stack).get();
            if (inv.method_5438(layer - 1).method_7960()) {
                return 0xFFFFFFFF;
            }
            return DynocapComponentV2.KEY.getComponent(inv.method_5438(layer - 1)).get().getColor();
        }, ItemEnum.CapCase);

        ScreenRegistry.register(ScreenHandlerEnum.SIFTER.getType(),
                (SifterGui gui, class_1661 inventory, class_2561 title) -> new SifterController(gui, inventory.field_7546));
        // The controller is the one ScreenHandlerEnum.CAP_CASE built from the opening packet.
        ScreenRegistry.register(ScreenHandlerEnum.CAP_CASE.getType(),
                (CapCaseController controller, class_1661 inventory, class_2561 title) -> new CapCaseGui(controller, inventory.field_7546));

        BlockEntityRendererRegistry.INSTANCE.register(ModInit.dynocap_be, DynocapBlockEntityRenderer::new);

        // BoxRenderer sets its own light, so the light passed here is not used.
        WorldRenderEvents.AFTER_ENTITIES.register(context -> BoxRenderer.render(context.matrixStack(),
                ClientHelper.client.method_22940().method_23000(), 0, context.camera().method_19326()));

        // The item models of the dynocap and the cap case replace the models of their items.
        ModelLoadingRegistry.INSTANCE.registerVariantProvider(manager -> (modelId, context) -> {
            if (modelId.equals(itemModel(ItemEnum.Dynocap))) {
                // NewCapModel bakes DYNOCAP_3D but does not read it, so it is read here first.
                NewCapModel.DYNOCAP_3D = (class_793) context.loadModel(DYNOCAP_3D_MODEL);
                return new NewCapModel();
            }
            if (modelId.equals(itemModel(ItemEnum.CapCase))) {
                class_2960 itemId = class_2378.field_11142.method_10221(ItemEnum.CapCase);
                class_2960 base = new class_2960(itemId.method_12836(), "item/" + itemId.method_12832());
                // The case's own JSON model is baked into capCase, which CapCaseModel draws.
                return new class_1100() {
                    @Override
                    public Collection<class_2960> method_4755() {
                        return List.of(base);
                    }

                    @Override
                    public void method_45785(Function<class_2960, class_1100> modelLoader) {
                    }

                    @Override
                    public class_1087 method_4753(class_7775 baker, Function<class_4730, class_1058> textureGetter,
                            class_3665 settings, class_2960 id) {
                        capCase = baker.method_45873(base, settings);
                        return new CapCaseModel();
                    }
                };
            }
            return null;
        });
    }

    private static class_1091 itemModel(class_1792 item) {
        return new class_1091(class_2378.field_11142.method_10221(item), "inventory");
    }

    /**
     * Renders blocks through their original, uninjected model.
     */
    public static class FabricGravelModel implements FabricBakedModel,class_1087 {

        @Override
        public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
            return null;
        }

        @Override
        public boolean method_4708() {
            return false;
        }

        @Override
        public boolean method_4712() {
            return false;
        }

        @Override
        public boolean method_24304() {
            return false;
        }

        @Override
        public boolean method_4713() {
            return false;
        }

        @Override
        public class_1058 method_4711() {
            // Breaking particles take the sprite of the original gravel model.
            return ModelInjectionRegistry.getOriginalModel(class_2246.field_10255.method_9564()).method_4711();
        }

        @Override
        public class_809 method_4709() {
            return null;
        }

        @Override
        public class_806 method_4710() {
            return null;
        }

        @Override
        public boolean isVanillaAdapter() {
            // False sends block rendering through emitBlockQuads, so block quads come from the
            // original model and not from the null-returning getters above.
            return false;
        }

        @Override
        public void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos,
                Supplier<class_5819> randomSupplier, RenderContext context) {
            // Looks up the original model by block state; items emit nothing.
            context.fallbackConsumer().accept(ModelInjectionRegistry.getOriginalModel(state));
        }

        @Override
        public void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier, RenderContext context) {
        }

    }
}

package com.jalsaria.dynocaps;

import com.jalsaria.biow0rks.ModelInjectionRegistry;
import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.components.DynocapInventory;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.guis.CapCaseController;
import com.jalsaria.dynocaps.guis.CapCaseGui;
import com.jalsaria.dynocaps.registry.items.ItemEnum;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.function.Supplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.screen.ScreenProviderRegistry;
import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

/**
 * Client entry point: registers client packets, tint providers for the dynocap and cap case items,
 * and the cap case screen factory.
 */
public class ModInitClient implements ClientModInitializer {

    public static Int2ObjectMap<class_1087> modelList;
    public static class_1087 capCase;

    @Override
    public void onInitializeClient() {
        Packets.CLIENT.init();

        ColorProviderRegistry.ITEM.register((stack, layer) -> {
            // Layer 0 is never tinted (0xFFFFFFFF); only higher layers take a colour.
            if (layer == 0) {
                return 0xFFFFFFFF;
            }

            Optional<DynocapComponentV2> optionalComponent;
            // A stack without the dynocap component falls back to 0x00FF00FF instead of failing.
            if ((optionalComponent = DynocapComponentV2.KEY.getComponent(stack)).isPresent()) {
                IDynocapComponent component = optionalComponent.get();
                return component.getColor()
                        ;
            }
            return 0x00FF00FF;
        }, ItemEnum.Dynocap);
        ColorProviderRegistry.ITEM.register((stack, layer) -> {
            if (layer == 0) {
                return 0xFFFFFFFF;
            }
            // Layer n reads inventory slot n - 1; for example, layer 3 reads slot 2. The inventory
            // needs a slot for every tinted layer. An empty slot stays 0xFFFFFFFF. A non-empty
            // slot must carry the dynocap component, because get is used here, not maybeGet.
            class_1263 inv = DynocapInventory.KEY.getComponent(stack).get();
            if (inv.method_5438(layer - 1).method_7960()) {
                return 0xFFFFFFFF;
            }
            return DynocapComponentV2.KEY.getComponent(inv.method_5438(layer - 1)).get().getColor()
                ;
        }, ItemEnum.CapCase);

        // Every screen opened for containerid gets a new controller built from the opening
        // player's field_7514.
        ScreenProviderRegistry.INSTANCE.registerFactory(ModInit.containerid,
                (syncId, identifier, player, buf) -> new CapCaseGui(
                        new CapCaseController(syncId, player.field_7514), player));
        
    }

    /**
     * Renders blocks through their original, uninjected model.
     */
    public static class FabricGravelModel implements FabricBakedModel,class_1087 {

        @Override
        public List<class_777> method_4707(class_2680 state, class_2350 face, Random random) {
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
            return null;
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
                Supplier<Random> randomSupplier, RenderContext context) {
            // Looks up the original model by block state; items emit nothing.
            context.fallbackConsumer().accept(ModelInjectionRegistry.getOriginalModel(state));
        }

        @Override
        public void emitItemQuads(class_1799 stack, Supplier<Random> randomSupplier, RenderContext context) {
        }

    }
}

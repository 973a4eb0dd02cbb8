/*
 * Keeps the client and its render managers in static fields for the mod's client-side rendering
 * code. The manager fields are fetched once, when the class is first used, so that use has to come
 * after the client has built them; the suppliers instead read live values on each call.
 */
package com.jalsaria.dynocaps.util.client;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1059;
import net.minecraft.class_1092;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_776;
import net.minecraft.class_778;
import net.minecraft.class_898;

/**
 * The client and its renderers, in one place. The suppliers read the client's current player,
 * world and partial tick at each call.
 */
@Environment(EnvType.CLIENT)
public final class ClientHelper {

    private ClientHelper() {}

    public static final class_310 client = class_310.method_1551();
    /**
     * The client's player and world fields are null while no world is loaded, so these suppliers
     * can return null.
     */
    public static final Supplier<class_746> player = () -> client.field_1724;
    public static final Supplier<class_638> world = () -> client.field_1687;
    /**
     * Read on every call because the partial tick changes every frame.
     */
    public static final Supplier<Float> tickDelta = () -> client.method_1488();

    public static final class_2960 BLOCK_ATLAS = class_1059.field_5275;
    public static final class_898 entityRenderDispatcher = client.method_1561();
    public static final class_776 blockRenderManager = client.method_1541();
    /**
     * Taken from the block render manager, so it is the same model renderer that manager draws
     * with.
     */
    public static final class_778 blockModelRenderer = blockRenderManager.method_3350();
    public static final class_1092 bakedModelManager = client.method_1554();

    public static class_1059 getTextureAtlas(class_2960 atlas) {
        // Looks the atlas up by id in the baked model manager.
        return bakedModelManager.method_24153(atlas);
    }
}

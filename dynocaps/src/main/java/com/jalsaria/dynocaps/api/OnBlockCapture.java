package com.jalsaria.dynocaps.api;

import com.jalsaria.dynocaps.util.reflection.MethodRef;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1263;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_3829;
import net.minecraft.class_3954;

/**
 * An interface used when breaking and trying to capture a BlockEntity.
 * <p>
 * <br> registering to API map is a valid option if you can not access the block
 * or blockEntity.
 * <p>
 * <br> The returning Boolean matters allot!
 * <br> The value is used to allow the captuing of the BlockEntity if true.
 * If false the entire action of the capture is aborted.
 */

public interface OnBlockCapture {
    /**
     * Keyed by block entity type. It holds the combined action that interact builds on the first
     * capture of each type, so later captures of that type reuse it and skip every check below.
     */
    static final Map<class_2591<?>, OnBlockCapture> $CACHED_ACTIONS = class_156.method_654(Maps.newHashMap(), (map) -> {
    });
    /**
     * Each key is a check run against the block being captured; when it returns true, its value
     * joins the actions for that type.
     */
    public static final Map<OnBlockCapture, OnBlockCapture> API = Maps.newHashMap();

    /**
     * Used when a single block causes to many problems to load into a dynocap in a straight forward way.
     * <p>
     * <br> The returning Boolean matters allot!
     * <br> The value is used to allow the captuing of the BlockEntity if true.
     * If false the entire action of the capture is aborted.
     * <p>
     * @param world
     * @param pos
     * @param blockEntity
     * @param state
     * @param player
     * @return      if the capture of the blockEntity is a success
     */
    boolean postCapture(class_1937 world, class_2338 pos, class_2586 blockEntity, class_2680 state, class_1657 player);

    static boolean interact(class_1937 w, class_2338 p, class_2586 b, class_2680 s, class_1657 e) {
        // On a cache hit, the stored combined action alone decides the result.
        if (OnBlockCapture.$CACHED_ACTIONS.containsKey(b.method_11017())) {
            return OnBlockCapture.$CACHED_ACTIONS.get(b.method_11017()).postCapture(w, p, b, s, e);
        }

        List<OnBlockCapture> captures = Lists.newArrayList();

        if (b instanceof class_2621) {
            captures.add((world, pos, be, state, pe) -> {
                ((class_2621) be).method_11289(null);
                return true;
            });
        }
        if (b instanceof class_3829) {
            captures.add((world, pos, be, state, pe) -> {
                ((class_3829) be).method_5448();
                return true;
            });
        }
        if (b instanceof class_3954) {
            captures.add((world, pos, be, state, pe) -> {
                ((class_3954) be).method_17680(state, world, pos).method_5448();
                return true;
            });
        }
        // Found by name through reflection so this file has no compile-time need for adorn; any
        // throwable while loading the class just leaves the trading-station action out.
        if (FabricLoader.getInstance().isModLoaded("adorn")) {
            try {
                Class<?>[] TRADING_STATION_BLOCK_ENTITY = {Class.forName("juuxel.adorn.block.entity.TradingStationBlockEntity")};
                captures.add((world, pos, be, state, pe) -> {
                    // Only the owner may capture; anyone else makes the combined result false,
                    // which aborts the capture.
                    if (!(boolean) MethodRef.getMethod(TRADING_STATION_BLOCK_ENTITY[0], "isOwner", class_1657.class).invoke(be, pe))
                        return false;
                    else {
                        ((class_1263) MethodRef.getMethod(TRADING_STATION_BLOCK_ENTITY[0], "getStorage").invoke(be)).method_5448();
                        return true;
                    }
                });
            } catch (Throwable e1) {
                // trading station unavailable; skip it
            }
        }

        // API keys are asked only on the first capture of a type, with that block's arguments;
        // after that the cached result for the type stands.
        for (Map.Entry<OnBlockCapture, OnBlockCapture> x : API.entrySet()) {
            if (x.getKey().postCapture(w, p, b, s, e)) {
                captures.add(x.getValue());
            }
        }
        OnBlockCapture cap = (world, pos, be, state, pe) -> {
            boolean allowed = true;
            // &= rather than && so every action still runs after one has returned false.
            for (OnBlockCapture x : captures) {
                allowed &= x.postCapture(world, pos, be, state, pe);
            }
            return allowed;
        };
        // Stored before running, so the next capture of this type takes the early return.
        OnBlockCapture.$CACHED_ACTIONS.put(b.method_11017(), cap);
        return cap.postCapture(w, p, b, s, e);
    }
}

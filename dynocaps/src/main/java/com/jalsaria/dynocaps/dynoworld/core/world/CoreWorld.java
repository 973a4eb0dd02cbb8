/*
 * Contract for a world built around a core. It tracks an owner, moves players in and out, is set
 * up through init and reports whether that happened, and exposes outline, biome, weather and time
 * controls.
 */
package com.jalsaria.dynocaps.dynoworld.core.world;

import com.jalsaria.dynocaps.dynoworld.core.Core;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1959;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public interface CoreWorld {

    UUID getOwner();
    void setOwner(UUID uuid);
    void evictAll(boolean includingOwner);
    void evict(UUID uuid);
    void returnPlayer(class_1297 entity);
    void addPlayer(class_1297 player);
    class_3218 asWorld();
    void save();
    void init(Core targetCore, DynoWorldBundle target, Core sourceCore, class_238 box);
    boolean isInitilized();
    void setOutline(class_2680 state);
    void setBiome(class_1959 biome);
    void toggleWeather();

    void setTime(long time);
    void toggleDayNightCycle();
}

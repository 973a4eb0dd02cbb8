/*
 * Declares the capture-and-release contract for dynocap items: the box dimensions, capture and
 * release, the stored block list, and display settings for color, air placement and name. Every
 * implementation registers under the component type held by ModInit.
 */
package com.jalsaria.dynocaps.components;

import com.jalsaria.dynocaps.BlockStorage;
import com.jalsaria.dynocaps.ModInit;

import java.util.List;

import nerdhub.cardinal.components.api.ComponentType;
import nerdhub.cardinal.components.api.util.ItemComponent;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;

public interface IDynocapComponent extends ItemComponent<IDynocapComponent>
{
    /**
     * These are the outcomes returned by releaseBlocks. PREVENT_OVERRIDES means nothing was
     * placed. PROHIBIITED_BLOCK means some entries were skipped and kept.
     */
    enum Result {
        SUCCESS, PREVENT_OVERRIDES, PROHIBIITED_BLOCK, GOLM;
    }
    int getWidth();
    int getHeight();
    int getDepth();

    void setWidth(int width);
    void setHeight(int height);
    void setDepth(int depth);

    List<BlockStorage> getBoxContents(class_1937 world, class_238 box, boolean destroy, class_1657 player);
    List<BlockStorage> getStorage(); 
    Result releaseBlocks(class_1937 world, class_2338 pos);
    boolean isFilled();
    void clearStorage();


    /**
     * Color stored as RGB
     * 
     * @return Color
     */
    int getColor();
    void setColor(int value);

    boolean getPlaceAir();
    void setPlaceAir(boolean value);

    String getName();
    void setName(String value);

    
    /**
     * Each implementation reports the single component type held by ModInit, unless it overrides
     * this.
     */
    default ComponentType<IDynocapComponent> getComponentType() {
        return ModInit.dynocapType;
    }

}

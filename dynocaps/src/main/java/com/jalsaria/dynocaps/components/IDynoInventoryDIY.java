/*
 * Inventory-plus-component contract whose default size is four slots, matching DynocapInventory's
 * & 3 slot masking.
 */
package com.jalsaria.dynocaps.components;

import jalsaria.libs.bioecs.ecs.api.Component;

import net.minecraft.class_1263;

public interface IDynoInventoryDIY extends class_1263, Component 
{    
    @Override
    public default int method_5439() {
        return 4;
    }

}

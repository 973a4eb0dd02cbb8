/*
 * Maps items to actions that rewrite a player's inventory slot; get returns DEFAULT for any item
 * without an entry. DEFAULT puts a new stack holding only the item at index, so the old count and
 * stored data are dropped. The CapCase entry instead works on the case's own component inventory
 * and moves refused stacks to the ender chest where they fit.
 */
package com.jalsaria.dynocaps.api;

import com.jalsaria.dynocaps.components.DynocapInventory;
import com.jalsaria.dynocaps.components.IDynoInventoryDIY;
import com.jalsaria.dynocaps.registry.items.ItemEnum;
import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.class_156;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_3222;

public interface UnBookBan {
    public final static UnBookBan DEFAULT = (spe,index,inventory,is) -> {
        inventory.method_5447(index, new class_1799(is.method_7909()));
    };

    public final static Map<class_1935,UnBookBan> unBookBanActions = class_156.method_656((() -> {
        Map<class_1935,UnBookBan> map = Maps.newHashMap();
        map.put(ItemEnum.CapCase, (spe,index,inv,stack) -> {
            IDynoInventoryDIY inventory = DynocapInventory.KEY.getComponent(stack).get();
            // Only the case's slots 0 to 3 are visited. A slot is cleared once the player
            // inventory has refused its stack, whether or not the ender chest then took it.
            for(int i = 0; i < 4; i++) {
                class_1799 is = inventory.method_5438(i);
                if(!is.method_7960() && !inv.method_7394(is)) {
                    // overflow goes to the ender chest when it fits
                    if(spe.method_7274().method_27070(is)) {
                        spe.method_7274().method_5491(is);
                    }
                    inventory.method_5447(i, class_1799.field_8037);
                }
            }
        });
        return map;
    }));

    public static UnBookBan get(class_1935 item) {
        return unBookBanActions.getOrDefault(item,DEFAULT);
    }

    public void fix(class_3222 spe,int index,class_1661 inventory,class_1799 is);
}

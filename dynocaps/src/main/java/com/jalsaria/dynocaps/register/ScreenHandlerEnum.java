/*
 * Each constant registers its screen handler type under the "dynocaps" namespace when the enum
 * initializes, so getType works once the class is loaded.
 */
package com.jalsaria.dynocaps.register;

import com.jalsaria.dynocaps.guis.CapCaseController;
import com.jalsaria.dynocaps.guis.sifter.SifterGui;

import net.fabricmc.fabric.api.screenhandler.v1.ScreenHandlerRegistry;
import net.minecraft.class_1703;
import net.minecraft.class_2960;
import net.minecraft.class_3917;

public enum ScreenHandlerEnum {
    /**
     * The buffer is ignored, so SifterGui falls back to its default context.
     */
    SIFTER("sifter",(syncId, playerInv, buf) ->  new SifterGui(syncId, playerInv)),
    /**
     * Reads one byte from the buffer and passes it to CapCaseController.
     */
    CAP_CASE("dynocap_gui", (syncId,playerInv,buf) -> new CapCaseController(syncId, playerInv, buf.readByte()));

    public class_2960 id;
    private class_3917<?> TYPE;
    private ScreenHandlerRegistry.ExtendedClientHandlerFactory<?> handlerFactory;

    public <H extends class_1703> class_3917<H> getType() {
        // Unchecked cast, so the caller chooses H.
        return (class_3917<H>) TYPE;
    }

    <HANDLER extends class_1703> ScreenHandlerEnum(String name,ScreenHandlerRegistry.ExtendedClientHandlerFactory<HANDLER> f) {
        this.id = new class_2960("dynocaps",name);
        this.handlerFactory = f;
        TYPE = ScreenHandlerRegistry.registerExtended(id, this.handlerFactory);
        
    }
    

    /**
     * Calling this forces the enum to initialize, which runs every constructor and so every
     * registration.
     */
    public static void loadClass() {
        
    }
}

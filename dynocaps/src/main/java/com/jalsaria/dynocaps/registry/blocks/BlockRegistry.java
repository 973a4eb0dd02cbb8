/*
 * Creates the mod's blocks as static constants and registers them, their block items and two block
 * entity types through BioRegister when the class is first initialized. Static field initializers
 * run in the order written, before the static block, so the block entity type and the block items
 * always see their blocks already built.
 */
package com.jalsaria.dynocaps.registry.blocks;

import com.jalsaria.biow0rks.BioRegister;
import com.jalsaria.dynocaps.blocks.DynoSifter;
import com.jalsaria.dynocaps.blocks.DynocapBlock;
import com.jalsaria.dynocaps.dynoworld.DynoWorldBlock;
import com.jalsaria.dynocaps.dynoworld.DynoWorldBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.minecraft.class_4970;

/**
 * The mod's blocks, their block items, and the dyno world and sifter block entity types. They are
 * registered under BioRegister's current MODID when this class is first used.
 */
public final class BlockRegistry {
    public static final DynocapBlock DYNOCAP_DISPLAY = BioRegister.block("dynocap_display", new DynocapBlock(class_4970.class_2251.method_9630(class_2246.field_10340)));
    public static final DynoWorldBlock DYNOWORLD = BioRegister.block("dynoworld", new DynoWorldBlock());
    public static final class_2248 SIFTER = BioRegister.block("sifter", DynoSifter.BLOCK);

    /**
     * The builder ties this type to the DYNOWORLD block, which is why that field must stay
     * declared above this one; build(null) passes no data fixer type.
     */
    public static final class_2591<DynoWorldBlockEntity> DYNOWORLD_BE = BioRegister.blockEntity("dynoworld", FabricBlockEntityTypeBuilder.create(DynoWorldBlockEntity::new, DYNOWORLD).build(null));

    static {
        // The sifter's type is built by DynoSifter and only registered here, so the returned value
        // is not kept.
        BioRegister.blockEntity("sifter", DynoSifter.TYPE);
        // Each block item uses its block's id and default item settings.
        BioRegister.blockItem("dynocap_display", DYNOCAP_DISPLAY, new class_1792.class_1793());
        BioRegister.blockItem("dynoworld", DYNOWORLD, new class_1792.class_1793());
        BioRegister.blockItem("sifter", SIFTER, new class_1792.class_1793());
    }
}

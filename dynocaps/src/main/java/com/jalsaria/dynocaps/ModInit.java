package com.jalsaria.dynocaps;

import com.jalsaria.biow0rks.BioRegister;
import com.jalsaria.dynocaps.blocks.DynocapBlock;
import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.components.DynocapInventory;
import com.jalsaria.dynocaps.register.ScreenHandlerEnum;
import com.jalsaria.dynocaps.registry.blocks.BlockRegistry;
import com.jalsaria.dynocaps.registry.items.ItemEnum;
import com.jalsaria.dynocaps.util.ImmutableHashSet;

import jalsaria.libs.bioecs.ecs.impl.ComponentRegistry;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2591;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Main entry point: reads the config and registers the items, blocks, block entity types, screen
 * handlers, server packet receivers and component keys under the "dynocaps" id.
 */
public class ModInit implements ModInitializer {

    public static final String MODID = "dynocaps";
    /**
     * A formatter logger takes %s placeholders, as used in Config.read.
     */
    public static final Logger logger = LogManager.getFormatterLogger(MODID);

    /**
     * Defaults until onInitialize reads the config file.
     */
    public static Config config = new Config();

    /**
     * Blocks a capture stores as air and leaves in place.
     */
    public static final Set<class_2248> preventCopyBlocks = ImmutableHashSet.of(List.of(class_2246.field_9987, class_2246.field_10499)).build();
    /**
     * Blocks a release never replaces.
     */
    public static final Set<class_2248> preventOverrideBlocks = ImmutableHashSet.of(List.of(class_2246.field_9987, class_2246.field_10499)).build();

    /**
     * Null until onInitialize runs; ModInitClient registers the display renderer for this type.
     */
    public static class_2591<DynocapBlock.DynocapBlockEntity> dynocap_be;

    @Override
    public void onInitialize() {
        // Every id below is built from the MODID current at registration, so it is set first.
        BioRegister.setMODID(MODID);
        config = Config.read(FabricLoader.getInstance().getConfigDir().resolve("dynocaps.properties"));

        // ItemEnum and BlockRegistry register their contents as they load, here on first use.
        ComponentRegistry.register(ItemEnum.Dynocap, DynocapComponentV2.KEY);
        ComponentRegistry.register(ItemEnum.CapCase, DynocapInventory.KEY);
        // build(null) passes no data-fixer type for this block entity.
        dynocap_be = BioRegister.blockEntity("dynocap_display", FabricBlockEntityTypeBuilder.create(DynocapBlock.DynocapBlockEntity::new, BlockRegistry.DYNOCAP_DISPLAY).build(null));

        ScreenHandlerEnum.loadClass();
        Packets.SERVER.init();
    }

    public static class Config {
        /**
         * When set, a release is refused unless every block in its box is air.
         */
        public boolean requireEmptyArea = false;

        /**
         * Reads a properties file (lines like requireEmptyArea=true). A missing file or key keeps
         * the default.
         */
        public static Config read(Path file) {
            Config config = new Config();
            // Without the file nothing is read, and the returned Config holds the defaults.
            if (Files.exists(file)) {
                Properties properties = new Properties();
                try (Reader reader = Files.newBufferedReader(file)) {
                    // If loading fails partway, the keys read before the error still apply; the
                    // error is logged and the other keys keep their defaults.
                    properties.load(reader);
                } catch (IOException e) {
                    logger.error("Could not read %s: %s", file, e);
                }
                // Only "true", in any letter case, gives true; any other value, such as "yes" or
                // "1", gives false.
                config.requireEmptyArea = Boolean.parseBoolean(properties.getProperty("requireEmptyArea", "false"));
            }
            return config;
        }
    }
}

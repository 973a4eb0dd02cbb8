// Stand-in for the host: Fabric Loader's state, the development flag read from fabric.development.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** Ids of the mods the start found. */
    public final Set<String> loadedMods = new HashSet<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    public boolean isModLoaded(String id) {
        return loadedMods.contains(id);
    }

    public MappingResolver getMappingResolver() {
        return new MappingResolver();
    }

    public Path getConfigDir() {
        return Paths.get(System.getProperty("fabric.configDir", "config"));
    }
}

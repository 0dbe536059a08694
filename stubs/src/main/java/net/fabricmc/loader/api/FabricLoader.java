// Stand-in for Fabric Loader's FabricLoader: gives the config folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import standin.Host;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Host.configDir;
    }
}

package com.zendedor.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zendedor.ZendeDor;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The settings in force, read from {@code config/zendedor.json} (keys named as the
 * {@link ConfigValues} fields). Defaults apply until load() runs and for any key the file omits.
 */
public final class ZendeDorConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static ConfigValues values = new ConfigValues();

    private ZendeDorConfig() {
    }

    public static ConfigValues get() {
        return values;
    }

    /** Reads the file, or writes the defaults to it when it is missing. A broken file keeps the defaults. */
    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("zendedor.json");
        try {
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    ConfigValues read = GSON.fromJson(reader, ConfigValues.class);
                    // An empty file gives null: the defaults stay.
                    if (read != null) values = read;
                }
            } else {
                values = new ConfigValues();
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(values));
            }
        } catch (Exception e) {
            ZendeDor.LOGGER.error("[ZendeDor] Could not read or write {}, using the defaults", file, e);
        }
    }
}

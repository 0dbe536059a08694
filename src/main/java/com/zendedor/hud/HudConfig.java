package com.zendedor.hud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zendedor.ZendeDor;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The HUD settings in force, kept in {@code config/zendedor_hud.json}. get() always returns the
 * same object between loads, so reset() changes it in place for whoever holds it.
 */
@Environment(EnvType.CLIENT)
public final class HudConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static HudSettings settings;

    private HudConfig() {
    }

    public static HudSettings get() {
        if (settings == null) load();
        return settings;
    }

    /** Reads the file (defaults when missing or broken), then clamps. */
    public static void load() {
        HudSettings read = null;
        Path file = file();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                read = GSON.fromJson(reader, HudSettings.class);
            } catch (Exception e) {
                ZendeDor.LOGGER.error("[ZendeDor] Could not read {}, using the defaults", file, e);
            }
        }
        settings = read != null ? read : new HudSettings();
        settings.clamp();
    }

    public static void save() {
        HudSettings s = get();
        s.clamp();
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(s));
        } catch (Exception e) {
            ZendeDor.LOGGER.error("[ZendeDor] Could not write {}", file, e);
        }
    }

    /** Puts the defaults back into the object get() returns; save() is left to the caller. */
    public static void reset() {
        HudSettings s = get();
        HudSettings defaults = new HudSettings();
        s.anchor_x = defaults.anchor_x;
        s.anchor_y = defaults.anchor_y;
        s.scale = defaults.scale;
        s.max_tracked = defaults.max_tracked;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("zendedor_hud.json");
    }
}

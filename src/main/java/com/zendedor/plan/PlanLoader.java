/*
 * Keeps data-driven crafting plans in one static map for the plan shop. Each reload empties the
 * map, parses every .json resource under the plans directory with PlanDefinition.CODEC and stores
 * each result under an id derived from the file path. A file that fails is logged and skipped, and
 * the rest keep loading. register() hooks an instance into resource reloads.
 */
package com.zendedor.plan;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zendedor.ZendeDor;
import com.mojang.serialization.JsonOps;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * Charge tous les plans d'artisanat depuis {@code data/<ns>/plans/*.json}.
 * Un fichier = un plan.
 * Les erreurs de parsing sont loguées et le fichier ignoré.
 */
public final class PlanLoader implements SimpleSynchronousResourceReloadListener {

    private static final String DIRECTORY = "plans";
    private static final String EXTENSION = ".json";

    /**
     * Written only by method_14491 and read through all() and get(), so between reloads it holds
     * what the last reload stored.
     */
    private static final Map<class_2960, PlanDefinition> PLANS = new HashMap<>();

    @Override
    public class_2960 getFabricId() {
        return ZendeDor.id(DIRECTORY);
    }

    @Override
    public void method_14491(class_3300 manager) {
        // Cleared first so that a plan whose file was removed does not outlive a reload.
        PLANS.clear();

        Map<class_2960, class_3298> found = manager.method_14488(DIRECTORY,
                path -> path.method_12832().endsWith(EXTENSION));

        for (Map.Entry<class_2960, class_3298> entry : found.entrySet()) {
            class_2960 planId = toPlanId(entry.getKey());
            if (planId == null) continue;
            try (InputStream stream = entry.getValue().method_14482();
                 Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                JsonElement json = JsonParser.parseReader(reader);
                // Absent optional fields take the codec defaults: a file holding only "name"
                // yields price 64, required tier 0 and a paper icon. On codec errors the message
                // is logged, and a partial result, if the codec produces one, is still stored.
                PlanDefinition.CODEC.parse(JsonOps.INSTANCE, json)
                        .resultOrPartial(err -> ZendeDor.LOGGER.error(
                                "[ZendeDor] Plan '{}' invalide : {}", planId, err))
                        .ifPresent(def -> PLANS.put(planId, def));
            } catch (Exception e) {
                ZendeDor.LOGGER.error("[ZendeDor] Échec de lecture du plan '{}'", entry.getKey(), e);
            }
        }

        ZendeDor.LOGGER.info("[ZendeDor] {} plan(s) chargé(s).", PLANS.size());
    }

    /**
     * Extrait l'identifiant du plan depuis le chemin du fichier :
     * {@code data/<ns>/plans/<path>.json} → {@code <ns>:<path>}.
     */
    private static class_2960 toPlanId(class_2960 fileId) {
        String path = fileId.method_12832();
        String prefix = DIRECTORY + "/";
        // Example: file zendedor:plans/tools/saw.json gives plan id zendedor:tools/saw.
        if (!path.startsWith(prefix) || !path.endsWith(EXTENSION)) return null;
        // Trace: "plans/tools/saw.json" has a prefix of length 6 and an extension of length 5, so
        // substring(6, 15) yields "tools/saw".
        String name = path.substring(prefix.length(), path.length() - EXTENSION.length());
        return class_2960.method_60655(fileId.method_12836(), name);
    }

    /** Tous les plans chargés, indexés par identifiant (lecture seule). */
    public static Map<class_2960, PlanDefinition> all() {
        // The view is live, so it shows the contents after later reloads, and it rejects writes.
        return Collections.unmodifiableMap(PLANS);
    }

    public static PlanDefinition get(class_2960 id) {
        return PLANS.get(id);
    }

    private PlanLoader() {
    }

    public static void register() {
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new PlanLoader());
    }
}

/*
 * Rebuilds the contract table on each server data reload. It clears the map, lists the .json files
 * under contracts/ in every namespace and derives each id from the file path. It then parses each
 * file with ContractDefinition.CODEC and stores the results that decode. all() and get() read that
 * same static map. Nothing loads until register() has added the listener.
 */
package com.zendedor.bounty;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.zendedor.ZendeDor;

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
 * Loads every contract from {@code data/<ns>/contracts/*.json}, one contract per file, the same way
 * PlanLoader loads plans: file {@code zendedor:contracts/kill_zombies.json} gives contract id
 * {@code zendedor:kill_zombies}. A broken file is logged and skipped.
 */
public final class ContractLoader implements SimpleSynchronousResourceReloadListener {

    private static final String DIRECTORY = "contracts";
    private static final String EXTENSION = ".json";

    /** Refilled in place on each reload, so the view from all() follows it. */
    private static final Map<class_2960, ContractDefinition> CONTRACTS = new HashMap<>();

    private ContractLoader() {
    }

    @Override
    public class_2960 getFabricId() {
        // The id Fabric knows this listener by: zendedor:contracts.
        return ZendeDor.id(DIRECTORY);
    }

    @Override
    public void method_14491(class_3300 manager) {
        // Clearing first means a contract whose file was removed is gone after the reload instead
        // of lingering.
        CONTRACTS.clear();
        Map<class_2960, class_3298> found = manager.method_14488(DIRECTORY,
                path -> path.method_12832().endsWith(EXTENSION));

        String prefix = DIRECTORY + "/";
        for (Map.Entry<class_2960, class_3298> entry : found.entrySet()) {
            String path = entry.getKey().method_12832();
            // Guards the substring below, which assumes the path begins with "contracts/".
            if (!path.startsWith(prefix)) continue;
            // Trace for contracts/kill_zombies.json (27 chars): substring(10, 27 - 5) gives
            // kill_zombies, kept in the file's namespace. A nested file contracts/a/b.json would
            // give the id a/b.
            class_2960 contractId = class_2960.method_60655(entry.getKey().method_12836(),
                    path.substring(prefix.length(), path.length() - EXTENSION.length()));
            try (InputStream stream = entry.getValue().method_14482();
                 Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                JsonElement json = JsonParser.parseReader(reader);
                // resultOrPartial logs the error, but it still yields a partial result when the
                // codec produced one. A file with a bad field may therefore be stored in that
                // partial form.
                ContractDefinition.CODEC.parse(JsonOps.INSTANCE, json)
                        .resultOrPartial(err -> ZendeDor.LOGGER.error(
                                "[ZendeDor] Invalid contract '{}': {}", contractId, err))
                        .ifPresent(def -> CONTRACTS.put(contractId, def));
            } catch (Exception e) {
                // Catches read and JSON syntax failures, so one unreadable file skips only its own
                // contract and the loop goes on.
                ZendeDor.LOGGER.error("[ZendeDor] Could not read contract '{}'", entry.getKey(), e);
            }
        }

        // The count covers only the contracts that were stored, not every file found.
        ZendeDor.LOGGER.info("[ZendeDor] {} contract(s) loaded.", CONTRACTS.size());
    }

    /** Every loaded contract by id (read-only view). */
    public static Map<class_2960, ContractDefinition> all() {
        return Collections.unmodifiableMap(CONTRACTS);
    }

    /** Null when no contract has this id. */
    public static ContractDefinition get(class_2960 id) {
        return CONTRACTS.get(id);
    }

    public static void register() {
        // Registered for server data (field_14190), so contracts come from data packs on the
        // server, not from client resource packs.
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new ContractLoader());
    }
}

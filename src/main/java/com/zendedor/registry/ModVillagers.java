package com.zendedor.registry;

import com.google.common.collect.ImmutableSet;
import com.zendedor.ZendeDor;

import net.fabricmc.fabric.api.object.builder.v1.world.poi.PointOfInterestHelper;
import net.minecraft.class_2378;
import net.minecraft.class_3852;
import net.minecraft.class_4158;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * The bounty-hunter villager profession, plus the Contract Table point of interest that serves as
 * its workstation.
 */
public final class ModVillagers {
    /**
     * The id must match the one given to PointOfInterestHelper.register below; otherwise both
     * profession predicates never match the table.
     */
    public static final class_5321<class_4158> CONTRACT_TABLE_POI_KEY =
            class_5321.method_29179(class_7924.field_41212, ZendeDor.id("contract_table_poi"));

    public static class_4158 CONTRACT_TABLE_POI;
    public static class_3852 BOUNTY_HUNTER;

    private ModVillagers() {}

    /**
     * Must run after ModBlocks.CONTRACT_TABLE is set, because the POI is built from it. Both
     * fields stay null until this runs.
     */
    public static void register() {
        // The Contract Table registered as a POI lets villagers "claim" it as their job site.
        CONTRACT_TABLE_POI = PointOfInterestHelper.register(
                ZendeDor.id("contract_table_poi"), 1, 1, ModBlocks.CONTRACT_TABLE);

        BOUNTY_HUNTER = class_2378.method_10230(class_7923.field_41195, ZendeDor.id("bounty_hunter"),
                new class_3852(
                        "bounty_hunter",
                        entry -> entry.method_40225(CONTRACT_TABLE_POI_KEY),   // can hold the table
                        entry -> entry.method_40225(CONTRACT_TABLE_POI_KEY),   // can acquire it
                        ImmutableSet.of(),
                        ImmutableSet.of(),
                        null));
    }
}

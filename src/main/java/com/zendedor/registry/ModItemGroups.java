/*
 * Builds the mod's creative tab and registers it under GENERAL_KEY. It then fills the tab through
 * the Fabric entries event with the four blocks, in the order listed, which is their display
 * order.
 */
package com.zendedor.registry;

import com.zendedor.ZendeDor;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModItemGroups {

    /**
     * Built at class load, unlike the other fields, so the key can be used before register() runs.
     */
    public static final class_5321<class_1761> GENERAL_KEY =
            class_5321.method_29179(class_7924.field_44688, ZendeDor.id("general"));

    private ModItemGroups() {
    }

    public static void register() {
        // The icon is a supplier, so the contract table block is read when the icon is needed, not
        // here.
        class_1761 group = FabricItemGroup.builder()
                .method_47320(() -> new class_1799(ModBlocks.CONTRACT_TABLE))
                .method_47321(class_2561.method_43471("itemgroup.zendedor.general"))
                .method_47324();

        class_2378.method_39197(class_7923.field_44687, GENERAL_KEY, group);

        ItemGroupEvents.modifyEntriesEvent(GENERAL_KEY).register(entries -> {
            entries.method_45421(ModBlocks.CONTRACT_TABLE);
            entries.method_45421(ModBlocks.BUCHERONNE);
            entries.method_45421(ModBlocks.SCIE);
            entries.method_45421(ModBlocks.FUMOIR);
        });
    }
}

/*
 * Creates and registers the four mod blocks and, for each one, an item under the same id, storing
 * the block in a public static field. The fields are null until register() runs, so the block
 * entity types and the item group must be set up afterwards.
 */
package com.zendedor.registry;

import com.zendedor.ZendeDor;
import com.zendedor.block.BucheronneBlock;
import com.zendedor.block.ContractTableBlock;
import com.zendedor.block.FumoirBlock;
import com.zendedor.block.ScieBlock;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModBlocks {

    public static class_2248 CONTRACT_TABLE;
    public static class_2248 BUCHERONNE;
    public static class_2248 SCIE;
    public static class_2248 FUMOIR;

    private ModBlocks() {
    }

    public static void register() {
        CONTRACT_TABLE = register("contract_table", new ContractTableBlock(
                class_4970.class_2251.method_9637()
                        .method_9632(2.5f)
                        .method_9626(class_2498.field_11547)));

        BUCHERONNE = register("bucheronne", new BucheronneBlock(
                class_4970.class_2251.method_9637()
                        .method_9632(2.5f)
                        .method_9626(class_2498.field_11547)));

        SCIE = register("scie", new ScieBlock(
                class_4970.class_2251.method_9637()
                        .method_9632(3.5f)
                        .method_9626(class_2498.field_29033)));

        // Luminosité 13 tant que le fumoir est allumé
        FUMOIR = register("fumoir", new FumoirBlock(
                class_4970.class_2251.method_9637()
                        .method_9632(3.5f)
                        .method_9626(class_2498.field_11544)
                        .method_9631(state -> state.method_11654(FumoirBlock.LIT) ? 13 : 0)));
    }

    /**
     * Registers the block, then an item wrapping the registered instance under the identical id in
     * the registry that PlanShop.tryBuy looks items up in. A plan whose id equals
     * ZendeDor.id(name), from plans/<name>.json in that namespace, therefore resolves to this
     * item.
     */
    private static class_2248 register(String name, class_2248 block) {
        class_2248 registered = class_2378.method_10230(class_7923.field_41175,
                ZendeDor.id(name), block);

        class_2378.method_10230(class_7923.field_41178,
                ZendeDor.id(name),
                new class_1747(registered, new class_1792.class_1793()));

        // Returns the instance the registry call gave back, which is what the fields hold.
        return registered;
    }
}

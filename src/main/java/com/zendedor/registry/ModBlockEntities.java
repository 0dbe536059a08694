/*
 * Registers the block entity types of the three machines, each bound to its block from ModBlocks.
 * ModBlocks.register() must run first, because the builder reads those fields and they are null
 * until then.
 */
package com.zendedor.registry;

import com.zendedor.ZendeDor;
import com.zendedor.block.entity.BucheronneBlockEntity;
import com.zendedor.block.entity.FumoirBlockEntity;
import com.zendedor.block.entity.ScieBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public final class ModBlockEntities {

    public static class_2591<BucheronneBlockEntity> BUCHERONNE;
    public static class_2591<ScieBlockEntity> SCIE;
    public static class_2591<FumoirBlockEntity> FUMOIR;

    private ModBlockEntities() {
    }

    public static void register() {
        // Uses the same id as its block, bucheronne, and the constructor reference to create
        // instances for that one block.
        BUCHERONNE = class_2378.method_10230(class_7923.field_41181,
                ZendeDor.id("bucheronne"),
                FabricBlockEntityTypeBuilder.create(BucheronneBlockEntity::new, ModBlocks.BUCHERONNE).build());

        SCIE = class_2378.method_10230(class_7923.field_41181,
                ZendeDor.id("scie"),
                FabricBlockEntityTypeBuilder.create(ScieBlockEntity::new, ModBlocks.SCIE).build());

        FUMOIR = class_2378.method_10230(class_7923.field_41181,
                ZendeDor.id("fumoir"),
                FabricBlockEntityTypeBuilder.create(FumoirBlockEntity::new, ModBlocks.FUMOIR).build());
    }
}

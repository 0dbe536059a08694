/*
 * Kiln block. It adds a LIT boolean to its block state, unlit by default, and creates one
 * FumoirBlockEntity per block, which ticks on the server only. When MachineBlock removes the
 * block, the entity drops its own contents. MachineBlock.method_9536 compares block types, so
 * flipping LIT is a state change on the same block and drops nothing.
 */
package com.zendedor.block;

import com.mojang.serialization.MapCodec;
import com.zendedor.block.entity.FumoirBlockEntity;
import com.zendedor.registry.ModBlockEntities;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/** Kiln: smokes logs into charcoal, LIT while it burns (see FumoirBlockEntity). */
public class FumoirBlock extends MachineBlock {

    /** True while fuel burns; ModBlocks gives the block light 13 then. */
    public static final class_2746 LIT = class_2741.field_12548;

    private static final MapCodec<FumoirBlock> CODEC = method_54094(FumoirBlock::new);

    public FumoirBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state is unlit, so a newly placed kiln starts with LIT false.
        method_9590(method_9564().method_11657(LIT, false));
    }

    @Override
    public void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // LIT must be declared here, or the method_11657 call in the constructor fails, because
        // the property would be unknown to the state.
        builder.method_11667(LIT);
    }

    @Override
    public MapCodec<FumoirBlock> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FumoirBlockEntity(pos, state);
    }

    /** Ticks on the server only. */
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is returned only for ModBlockEntities.FUMOIR, and never on the client.
        return world.method_8608() ? null : method_31618(type, ModBlockEntities.FUMOIR, FumoirBlockEntity::tick);
    }

    @Override
    protected void dropContents(class_2586 blockEntity, class_1937 world, class_2338 pos) {
        if (blockEntity instanceof FumoirBlockEntity be) {
            // The entity empties itself at the removed position.
            be.dropContents(world, pos);
        }
    }
}

package com.zendedor.block;

import com.mojang.serialization.MapCodec;
import com.zendedor.block.entity.FumoirBlockEntity;
import com.zendedor.registry.ModBlockEntities;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/** Kiln: smokes logs into charcoal, LIT while it burns (see FumoirBlockEntity). */
public class FumoirBlock extends class_2237 {

    /** True while fuel burns; ModBlocks gives the block light 13 then. */
    public static final class_2746 LIT = class_2741.field_12548;

    private static final MapCodec<FumoirBlock> CODEC = method_54094(FumoirBlock::new);

    public FumoirBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(LIT, false));
    }

    @Override
    public void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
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
        return world.method_8608() ? null : method_31618(type, ModBlockEntities.FUMOIR, FumoirBlockEntity::tick);
    }

    /** BlockWithEntity renders nothing by default; this block uses its model. */
    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /** Refused when the chunk is full of machines (machines_per_chunk). */
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return MachineLimit.refused(ctx) ? null : super.method_9605(ctx);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.method_8608() && world.method_8321(pos) instanceof FumoirBlockEntity be) {
            player.method_17355(be);
        }
        return class_1269.field_5812;
    }

    /** Drops the contents when the block itself goes, not when only its state changes. */
    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_26204() != newState.method_26204()
                && world.method_8321(pos) instanceof FumoirBlockEntity be) {
            be.dropContents(world, pos);
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}

/*
 * Woodcutter block. It creates one BucheronneBlockEntity per placed block and ticks it through
 * BucheronneBlockEntity.tick on the server only. When MachineBlock removes the block, it hands the
 * entity to that entity's own dropContents. Opening the screen, the per-chunk machine limit and
 * the model render type all come from MachineBlock.
 */
package com.zendedor.block;

import com.mojang.serialization.MapCodec;
import com.zendedor.block.entity.BucheronneBlockEntity;
import com.zendedor.registry.ModBlockEntities;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/** Woodcutter: fells the trees of its chunk (see BucheronneBlockEntity). */
public class BucheronneBlock extends MachineBlock {

    /**
     * method_54094 builds the block codec from the settings-only constructor, and method_53969
     * returns it.
     */
    private static final MapCodec<BucheronneBlock> CODEC = method_54094(BucheronneBlock::new);

    public BucheronneBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public MapCodec<BucheronneBlock> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BucheronneBlockEntity(pos, state);
    }

    /** Ticks on the server only. */
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // method_31618 gives the ticker only when the requested type is
        // ModBlockEntities.BUCHERONNE and null for any other type.
        return world.method_8608() ? null : method_31618(type, ModBlockEntities.BUCHERONNE, BucheronneBlockEntity::tick);
    }

    @Override
    protected void dropContents(class_2586 blockEntity, class_1937 world, class_2338 pos) {
        // Any other block entity at the position is ignored, so nothing drops for it.
        if (blockEntity instanceof BucheronneBlockEntity be) {
            be.dropContents(world, pos);
        }
    }
}

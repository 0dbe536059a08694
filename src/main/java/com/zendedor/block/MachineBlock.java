package com.zendedor.block;

import com.zendedor.block.entity.BucheronneBlockEntity;
import com.zendedor.block.entity.FumoirBlockEntity;
import com.zendedor.block.entity.ScieBlockEntity;
import com.zendedor.config.ZendeDorConfig;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * What the woodcutter, the sawmill and the kiln share: their screen opens on use, their contents drop
 * when the block goes, and a chunk accepts at most machines_per_chunk of them.
 */
public abstract class MachineBlock extends class_2237 {

    protected MachineBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    /** Drops what the machine's block entity holds. */
    protected abstract void dropContents(class_2586 blockEntity, class_1937 world, class_2338 pos);

    /** BlockWithEntity renders nothing by default; this block uses its model. */
    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /**
     * Refused when the target chunk already holds machines_per_chunk machines (all three kinds count
     * together). The player is told on the server side only, so the message shows once.
     */
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_1937 world = ctx.method_8045();
        int max = ZendeDorConfig.get().machines_per_chunk;
        int count = 0;
        for (class_2586 be : world.method_8500(ctx.method_8037()).method_12214().values()) {
            if (be instanceof BucheronneBlockEntity || be instanceof ScieBlockEntity
                    || be instanceof FumoirBlockEntity) {
                count++;
            }
        }
        if (count < max) return super.method_9605(ctx);

        class_1657 player = ctx.method_8036();
        if (player != null && !world.method_8608()) {
            player.method_7353(class_2561.method_43469("chat.zendedor.machine_limit", max)
                    .method_27692(class_124.field_1061), true);
        }
        return null;
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.method_8608() && world.method_8321(pos) instanceof class_3908 factory) {
            player.method_17355(factory);
        }
        return class_1269.field_5812;
    }

    /** Drops the contents when the block itself goes, not when only its state changes. */
    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        class_2586 be = world.method_8321(pos);
        if (state.method_26204() != newState.method_26204() && be != null) {
            dropContents(be, world, pos);
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}

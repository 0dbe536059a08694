package com.zendedor.block;

import com.zendedor.block.entity.BucheronneBlockEntity;
import com.zendedor.block.entity.FumoirBlockEntity;
import com.zendedor.block.entity.ScieBlockEntity;
import com.zendedor.config.ZendeDorConfig;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2586;

/** The machines_per_chunk rule shared by the woodcutter, the sawmill and the kiln. */
final class MachineLimit {

    private MachineLimit() {
    }

    /**
     * True when the target chunk already holds machines_per_chunk machines (all three kinds count
     * together). The player is told on the server side only, so the message shows once.
     */
    static boolean refused(class_1750 ctx) {
        class_1937 world = ctx.method_8045();
        int max = ZendeDorConfig.get().machines_per_chunk;
        int count = 0;
        for (class_2586 be : world.method_8500(ctx.method_8037()).method_12214().values()) {
            if (be instanceof BucheronneBlockEntity || be instanceof ScieBlockEntity
                    || be instanceof FumoirBlockEntity) {
                count++;
            }
        }
        if (count < max) return false;

        class_1657 player = ctx.method_8036();
        if (player != null && !world.method_8608()) {
            player.method_7353(class_2561.method_43469("chat.zendedor.machine_limit", max)
                    .method_27692(class_124.field_1061), true);
        }
        return true;
    }
}

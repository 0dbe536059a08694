/*
 * Marks mobs as they are initialized: when the spawn reason passed in equals one specific
 * constant, the FROM_SPAWNER attachment is set to true on that mob. That attachment is registered
 * without persistence, so the mark is not saved with the entity.
 */
package com.zendedor.mixin;

import com.zendedor.registry.ModAttachments;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Détecte les mobs apparus depuis un spawner et les marque via
 * {@link ModAttachments#FROM_SPAWNER}.
 */
@Mixin(class_1308.class)
public abstract class MobEntitySpawnerMixin {

    /**
     * Injected at HEAD and never cancelled, so the mark is set before the body of initialize runs
     * and its return value is untouched.
     */
    @Inject(method = "initialize", at = @At("HEAD"))
    private void zendedor$markFromSpawner(class_5425 world, class_1266 difficulty,
                                            class_3730 spawnReason, class_1315 entityData,
                                            CallbackInfoReturnable<class_1315> cir) {
        if (spawnReason == class_3730.field_16469) {
            ((class_1308) (Object) this).setAttached(ModAttachments.FROM_SPAWNER, Boolean.TRUE);
        }
    }
}

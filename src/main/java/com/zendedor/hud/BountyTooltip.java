package com.zendedor.hud;

import com.zendedor.bounty.BountyData;
import com.zendedor.bounty.Countdown;
import com.zendedor.registry.ModComponents;
import com.zendedor.registry.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;

/**
 * Adds a countdown line to timed bounty_contract tooltips, so the
 * remaining window is visible in the inventory. Client-side only.
 *
 * <p>Untimed contracts keep their tooltip untouched. The countdown line
 * is inserted directly beneath the name (line index 1) so it reads like
 * the item's subtitle rather than a side note at the bottom.</p>
 */
@Environment(EnvType.CLIENT)
public final class BountyTooltip {
    private BountyTooltip() {}

    public static void register() {
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            // Only bounty contracts are touched; every other item's tooltip is left as it is.
            if (!stack.method_31574(ModItems.BOUNTY_CONTRACT)) {
                return;
            }
            BountyData d = stack.method_57824(ModComponents.BOUNTY);
            // Untimed contracts and stacks without bounty data keep their tooltip unchanged.
            if (d == null || !d.timed()) {
                return;
            }
            class_2561 line;
            if (d.expired()) {
                line = class_2561.method_43471("item.zendedor.bounty_contract.expired")
                        .method_27692(class_124.field_1063);
            } else {
                // Under one hour left (60 × 60 × 1000 = 3,600,000 ms), the line switches to the
                // warning colour.
                line = class_2561
                        .method_43469("item.zendedor.bounty_contract.remaining",
                                Countdown.format(d.remainingMillis()))
                        .method_27692(d.remainingMillis() < 60L * 60L * 1000L
                                ? class_124.field_1061 : class_124.field_1076);
            }
            // Index 1 puts the line under the name. Math.min keeps the index valid when the list
            // is empty, where inserting at 1 would throw.
            lines.add(Math.min(1, lines.size()), line);
        });
    }
}

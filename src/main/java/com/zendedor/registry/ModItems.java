/*
 * Registers the single bounty contract item; it is not added to the general creative tab, whose
 * event lists only blocks.
 */
package com.zendedor.registry;

import com.zendedor.ZendeDor;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class ModItems {

    public static class_1792 BOUNTY_CONTRACT;

    private ModItems() {
    }

    public static void register() {
        BOUNTY_CONTRACT = class_2378.method_10230(class_7923.field_41178,
                ZendeDor.id("bounty_contract"),
                new class_1792(new class_1792.class_1793().method_7889(1)));
    }
}

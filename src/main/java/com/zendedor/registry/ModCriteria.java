/*
 * Registers two advancement criteria under the string form of their ids and keeps the returned
 * instances in static fields, which stay null until register() runs. Advancement JSON must name
 * these same ids.
 */
package com.zendedor.registry;

import com.zendedor.ZendeDor;
import com.zendedor.advancement.BountyClaimedCriterion;
import com.zendedor.advancement.SimpleCriterion;

import net.minecraft.class_174;

public final class ModCriteria {

    public static BountyClaimedCriterion BOUNTY_CLAIMED;
    public static SimpleCriterion BOARD_OPENED;

    private ModCriteria() {
    }

    public static void register() {
        BOUNTY_CLAIMED = class_174.method_767(ZendeDor.id("bounty_claimed").toString(),
                new BountyClaimedCriterion());
        BOARD_OPENED = class_174.method_767(ZendeDor.id("board_opened").toString(),
                new SimpleCriterion());
    }
}

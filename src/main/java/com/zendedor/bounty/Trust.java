package com.zendedor.bounty;

import com.zendedor.config.ZendeDorConfig;
import com.zendedor.registry.ModAttachments;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

/**
 * Per-player trust points, one count per villager UUID, kept in ModAttachments.PLAYER_TRUST. The
 * tier is how many of the configured trust_tiers thresholds the points reach; it indexes
 * trust_multipliers and trust_plan_discount_percent (both one longer than trust_tiers).
 */
public final class Trust {

    private Trust() {
    }

    private static Map<UUID, Integer> trustMap(class_3222 player) {
        return player.getAttachedOrElse(ModAttachments.PLAYER_TRUST, Collections.emptyMap());
    }

    public static int points(class_3222 player, UUID villager) {
        return trustMap(player).getOrDefault(villager, 0);
    }

    /** Written back as a new map, so the attachment sees the change. */
    public static void add(class_3222 player, UUID villager, int amount) {
        Map<UUID, Integer> updated = new HashMap<>(trustMap(player));
        updated.merge(villager, amount, Integer::sum);
        player.setAttached(ModAttachments.PLAYER_TRUST, updated);
    }

    /** Sum of the points over every villager. */
    public static int globalPoints(class_3222 player) {
        int total = 0;
        for (int points : trustMap(player).values()) total += points;
        return total;
    }

    public static int globalTier(class_3222 player) {
        return tier(globalPoints(player));
    }

    /** Number of villagers the player has worked for. */
    public static int villagerCount(class_3222 player) {
        return trustMap(player).size();
    }

    public static int tier(int points) {
        int tier = 0;
        for (int threshold : ZendeDorConfig.get().trust_tiers) {
            if (points >= threshold) tier++;
        }
        return tier;
    }

    /** Example: multiplier 1.15 gives 15. */
    public static int bonusPercent(int points) {
        return (int) Math.round((ZendeDorConfig.get().trust_multipliers[tier(points)] - 1.0) * 100.0);
    }

    /**
     * Same formula as the board's tooltip, so the paid reward is the one shown: 10 at +15% gives
     * round(1150 / 100f) = 12.
     */
    public static int applyReward(int reward, int points) {
        return Math.round(reward * (100 + bonusPercent(points)) / 100f);
    }

    public static double planDiscountPercent(int globalPoints) {
        return ZendeDorConfig.get().trust_plan_discount_percent[tier(globalPoints)];
    }
}

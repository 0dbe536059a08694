/*
 * Advances KILL and MINE contract tokens held in the main inventory and off hand whenever a server
 * player kills an entity or breaks a block, once register has installed the two event listeners.
 * Kills of entities tagged as spawner-spawned go through a per-player hourly budget kept in an
 * in-memory map. The budget is checked before any token is touched and spent only when at least
 * one token actually advanced. A blocked kill may trigger a throttled chat notice, sent only when
 * the player holds a live kill contract for that target.
 */
package com.zendedor.bounty;

import com.zendedor.config.ZendeDorConfig;
import com.zendedor.registry.ModAttachments;
import com.zendedor.registry.ModComponents;
import com.zendedor.registry.ModItems;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/** Progresses KILL/MINE contract tokens (main inventory + off hand) as the player acts in the world. */
public final class BountyTracking {

    /** Per-player current counted-kill window for the spawner anti-grind cap. Kept in memory only. */
    private static final Map<UUID, SpawnerKillWindow> SPAWNER_KILLS = new HashMap<>();
    /**
     * One hour in milliseconds (3,600,000). A window restarts lazily on the first check after it
     * has elapsed, so it is a fixed window rather than a sliding one.
     */
    private static final long WINDOW_MILLIS = 60L * 60L * 1000L;

    /** Minimum gap between two spawner-cap chat notices for the same player. */
    private static final long NOTIFY_THROTTLE_MILLIS = 30_000L;

    private BountyTracking() {
    }

    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Client-side copies of the world are ignored so that contract progress is only ever
            // written on the server.
            if (entity.method_37908().field_9236) return;
            class_1297 attacker = damageSource.method_5529();
            // Deaths credited to anything other than a server player, or to no entity at all,
            // never advance a contract.
            if (!(attacker instanceof class_3222 player)) return;

            class_2960 typeId = class_7923.field_41177.method_10221(entity.method_5864());
            // Entities without the attachment count as ordinary, uncapped kills.
            boolean fromSpawner = entity.getAttachedOrElse(ModAttachments.FROM_SPAWNER, false);
            advance(player, ContractType.KILL, typeId, fromSpawner);
        });

        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (world.method_8608()) return;
            if (!(player instanceof class_3222 serverPlayer)) return;
            class_2960 blockId = class_7923.field_41175.method_10221(state.method_26204());
            advance(serverPlayer, ContractType.MINE, blockId, false);
        });
    }

    private static void advance(class_3222 player, ContractType type, class_2960 target, boolean fromSpawner) {
        // The budget is checked first so that a capped kill changes no token at all.
        if (type == ContractType.KILL && fromSpawner && !spawnerBudgetAvailable(player)) {
            notifySpawnerCap(player, target);
            return;
        }

        boolean advanced = advanceIn(player, player.method_31548().field_7547, type, target);
        // The non-short-circuit |= makes sure the off hand is still scanned when the main
        // inventory already advanced.
        advanced |= advanceIn(player, player.method_31548().field_7544, type, target);

        // One unit of budget is spent per kill, however many tokens advanced, and none is spent
        // when no token matched.
        if (advanced && type == ContractType.KILL && fromSpawner) {
            consumeSpawnerBudget(player);
        }
    }

    /**
     * Each contract of this type that matches the target, is unfinished and has not expired gains
     * exactly one point. For example, with amount 10 and progress 9 it reaches 10, its name and
     * lore are refreshed, and the completion message is sent.
     */
    private static boolean advanceIn(class_3222 player, List<class_1799> stacks, ContractType type, class_2960 target) {
        boolean advanced = false;
        for (class_1799 stack : stacks) {
            if (!stack.method_31574(ModItems.BOUNTY_CONTRACT)) continue;
            BountyData data = stack.method_57824(ModComponents.BOUNTY);
            if (data == null) continue;

            ContractDefinition def = BountyTrades.resolve(data.contractId());
            if (def == null || def.type() != type || !def.matches(target)) continue;
            if (data.progress() >= def.amount()) continue;
            if (data.expired()) continue;

            BountyData updated = data.withProgress(Math.min(data.progress() + 1, def.amount()));
            stack.method_57379(ModComponents.BOUNTY, updated);
            BountyTrades.refreshDisplay(stack, def, updated);
            if (updated.progress() >= def.amount()) {
                player.method_7353(class_2561.method_43469("chat.zendedor.bounty_completed",
                        BountyTrades.label(def)).method_27692(class_124.field_1060), true);
            }
            advanced = true;
        }
        return advanced;
    }

    /**
     * A negative cap disables the limit, and a cap of 0 blocks every spawner kill. With a cap of
     * 5, counts 0 to 4 pass and the sixth kill in the hour is refused.
     */
    private static boolean spawnerBudgetAvailable(class_3222 player) {
        int cap = ZendeDorConfig.get().spawner_kill_cap_per_hour;
        if (cap < 0) return true;
        SpawnerKillWindow window = SPAWNER_KILLS.computeIfAbsent(player.method_5667(), id -> new SpawnerKillWindow());
        long now = System.currentTimeMillis();
        if (now - window.windowStart >= WINDOW_MILLIS) {
            window.windowStart = now;
            window.count = 0;
        }
        return window.count < cap;
    }

    private static void consumeSpawnerBudget(class_3222 player) {
        // When the cap is negative no window is ever created, so the null check leaves those kills
        // uncounted.
        SpawnerKillWindow window = SPAWNER_KILLS.get(player.method_5667());
        if (window != null) window.count++;
    }

    /**
     * Only notifies if this kill is actually relevant to an active bounty — otherwise the message would fire
     * on any spawner kill anywhere (even with no contract on the player at all), which is noisier than
     * useful.
     */
    private static void notifySpawnerCap(class_3222 player, class_2960 target) {
        if (!hasMatchingActiveKillBounty(player, target)) return;
        SpawnerKillWindow window = SPAWNER_KILLS.get(player.method_5667());
        long now = System.currentTimeMillis();
        // The first notice always goes out because lastNotified starts at 0. After that there is
        // at most one notice per 30 seconds per player.
        if (window != null && now - window.lastNotified < NOTIFY_THROTTLE_MILLIS) return;
        if (window != null) window.lastNotified = now;
        player.method_7353(class_2561.method_43471("chat.zendedor.spawner_cap")
                .method_27692(class_124.field_1061), true);
    }

    /** A KILL contract for this target that is not yet complete ({@code progress() >= amount} means done) nor expired. */
    private static boolean hasMatchingActiveKillBounty(class_3222 player, class_2960 target) {
        return matchesActiveKill(player.method_31548().field_7547, target)
                || matchesActiveKill(player.method_31548().field_7544, target);
    }

    /**
     * These filters mirror advanceIn's KILL checks, so a notice is sent only for kills that would
     * have counted without the cap.
     */
    private static boolean matchesActiveKill(List<class_1799> stacks, class_2960 target) {
        for (class_1799 stack : stacks) {
            if (!stack.method_31574(ModItems.BOUNTY_CONTRACT)) continue;
            BountyData data = stack.method_57824(ModComponents.BOUNTY);
            if (data == null) continue;
            ContractDefinition def = BountyTrades.resolve(data.contractId());
            if (def == null || def.type() != ContractType.KILL) continue;
            if (!def.matches(target)) continue;
            if (data.progress() >= def.amount()) continue;
            if (data.expired()) continue;
            return true;
        }
        return false;
    }

    /**
     * Holds the start time of the current window, the number of counted kills in it, and the time
     * of the last cap notice.
     */
    private static final class SpawnerKillWindow {
        private long windowStart = System.currentTimeMillis();
        private int count;
        private long lastNotified;
    }
}

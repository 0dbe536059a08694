package com.zendedor.plan;

import com.zendedor.bounty.Trust;
import com.zendedor.config.ZendeDorConfig;
import com.zendedor.registry.ModAttachments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

/**
 * Boutique de plans d'artisanat : construit les {@link PlanShopData} proposées
 * au client, et traite l'achat (débit d'émeraudes + remise à l'inventaire).
 * Les plans viennent du data pack ({@code data/<ns>/plans/*.json}).
 */
public final class PlanShop {

    private PlanShop() {
    }

    /**
     * Identifiants de tous les plans chargés, triés pour rester stables d'une
     * ouverture à l'autre de la boutique.
     */
    private static List<class_2960> orderedPlanIds() {
        // Sorting gives a fixed order, so an index from the list built by buildShopData names the
        // same plan in tryBuy. This only holds if no reload happens between opening and buying.
        List<class_2960> ids = new ArrayList<>(PlanLoader.all().keySet());
        Collections.sort(ids);
        return ids;
    }

    /** Prix définitif d'un plan pour un joueur : prix de base, réduit par la
     *  remise liée au rang de fiabilité global. */
    public static int effectivePrice(class_3222 player, PlanDefinition def) {
        double discount = Trust.planDiscountPercent(Trust.globalPoints(player));
        // Example: price 64 with a 25% discount gives round(48.0) = 48. The max keeps the price at
        // 1 or more, even with a discount of 100% or higher.
        return Math.max(1, (int) Math.round(def.price() * (1.0 - discount / 100.0)));
    }

    /** Construit la payload envoyée à l'ouverture de la boutique. */
    public static PlanShopData buildShopData(class_3222 player) {
        List<PlanShopData.Entry> entries = new ArrayList<>();
        for (class_2960 id : orderedPlanIds()) {
            PlanDefinition def = PlanLoader.get(id);
            // Skips an id whose plan is no longer in the map.
            if (def == null) continue;
            entries.add(new PlanShopData.Entry(
                    class_2561.method_43471(def.name()),
                    effectivePrice(player, def),
                    def.requiredTier(),
                    false,
                    def.icon().toString()));
        }

        // The player's tier is sent once, so the client can compare it with each entry's
        // requiredTier.
        return new PlanShopData(entries, Trust.globalTier(player));
    }

    /**
     * Traite l'achat du plan à l'index demandé. Valide l'index côté serveur,
     * débite les émeraudes et empoche la machine associée dans l'inventaire.
     */
    public static void tryBuy(class_3222 player, int index) {
        List<class_2960> ordered = orderedPlanIds();
        // The index comes from the client, so it is range-checked before use.
        if (index < 0 || index >= ordered.size()) return;

        class_2960 id = ordered.get(index);
        PlanDefinition def = PlanLoader.get(id);
        if (def == null) return;

        // The machine is looked up in the item registry under the plan's own id, so every plan
        // needs an item registered with the same id. If the lookup yields this fallback item,
        // nothing is sold.
        class_1792 machine = class_7923.field_41178.method_10223(id);
        if (machine == class_1802.field_8162) return;

        // The tier is checked again on the server, whatever the client showed.
        if (Trust.globalTier(player) < def.requiredTier()) return;

        // The cooldown is checked before any emerald is taken, so a refused purchase costs
        // nothing.
        int remaining = remainingPurchaseCooldownSeconds(player);
        if (remaining > 0) {
            player.method_7353(class_2561.method_43469("chat.zendedor.machine_cooldown",
                    formatDuration(remaining))
                    .method_27692(class_124.field_1061), true);
            return;
        }

        // The price is computed once and used for both the check and the debit.
        int price = effectivePrice(player, def);
        if (!hasEmeralds(player, price) || !consumeEmeralds(player, price)) return;

        // The timestamp is only written after payment, so failed attempts never start the
        // cooldown.
        player.method_31548().method_7398(new class_1799(machine));
        player.setAttached(ModAttachments.LAST_MACHINE_BUY_MILLIS, System.currentTimeMillis());

        player.method_7353(class_2561.method_43469("chat.zendedor.plan_bought",
                class_2561.method_43471(def.name()))
                .method_27692(class_124.field_1060), false);
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14815, class_3419.field_15254, 1.0F, 1.0F);
    }

    /** Secondes restantes avant de pouvoir racheter une machine, 0 si libre. */
    public static int remainingPurchaseCooldownSeconds(class_3222 player) {
        long last = player.getAttachedOrElse(ModAttachments.LAST_MACHINE_BUY_MILLIS, 0L);
        // Multiplied as long, so large configured values can't overflow int.
        long cooldownMs = ZendeDorConfig.get().machine_purchase_cooldown_seconds * 1000L;
        long remaining = cooldownMs - (System.currentTimeMillis() - last);
        // Rounds up: 1500 ms left shows as 2 s, so a nonzero wait never shows as 0. The default
        // stamp of 0 means no earlier purchase, so the result is normally 0.
        return remaining <= 0 ? 0 : (int) ((remaining + 999) / 1000);
    }

    /** Formate une durée en secondes pour les messages de cooldown (h/min/s). */
    private static String formatDuration(int totalSeconds) {
        // Example: 3725 gives "1 h 2 min" and 125 gives "2 min". Seconds are only shown under one
        // minute.
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) return hours + " h " + minutes + " min";
        if (minutes > 0) return minutes + " min";
        return seconds + " s";
    }

    // ===== Émeraudes =====

    private static int countEmeralds(class_3222 player) {
        int total = 0;
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_31574(class_1802.field_8687)) total += stack.method_7947();
        }

        // Counts both inventory lists, in the same order consumeEmeralds takes from them.
        for (class_1799 stack : player.method_31548().field_7544) {
            if (stack.method_31574(class_1802.field_8687)) total += stack.method_7947();
        }

        return total;
    }

    private static boolean hasEmeralds(class_3222 player, int amount) {
        return countEmeralds(player) >= amount;
    }

    /** Retire `amount` émeraudes de l'inventaire; retourne false sans rien modifier si insuffisant. */
    private static boolean consumeEmeralds(class_3222 player, int amount) {
        // The total is checked first so no stack is changed when the amount can't be covered. An
        // amount of 0 returns true and changes nothing.
        if (countEmeralds(player) < amount) return false;

        int remaining = amount;
        // Empties matching stacks in list order and stops as soon as the amount is reached. Any
        // rest comes from the second list.
        for (class_1799 stack : player.method_31548().field_7547) {
            if (remaining <= 0) break;
            if (stack.method_31574(class_1802.field_8687)) {
                int take = Math.min(stack.method_7947(), remaining);
                stack.method_7934(take);
                remaining -= take;
            }
        }

        for (class_1799 stack : player.method_31548().field_7544) {
            if (remaining <= 0) break;
            if (stack.method_31574(class_1802.field_8687)) {
                int take = Math.min(stack.method_7947(), remaining);
                stack.method_7934(take);
                remaining -= take;
            }
        }

        return true;
    }
}

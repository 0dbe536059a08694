/*
 * Checks how bounty tokens advance: kills count toward a matching kill token, and breaking an ore
 * counts toward a mine token. Kills of zombies marked as coming from a spawner stop counting past
 * spawner_kill_cap_per_hour. Zombies are spawned with a chosen reason and killed with a damage
 * source naming the killer. Progress is read back from the BOUNTY component on each token stack.
 * Each token is taken from a fresh bounty hunter's board for one emerald. Config changes made here
 * are not reset, so the spawner cap ends at 0.
 */
package com.zendedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendedor.bounty.BountyData;
import com.zendedor.config.ZendeDorConfig;
import com.zendedor.registry.ModAttachments;
import com.zendedor.registry.ModComponents;
import com.zendedor.registry.ModVillagers;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.client.ClientHost;

/** J5 (bounty progress from kills and mining) and J6 (spawner cap). */
class TrackingTest {
    @BeforeAll
    static void start() {
        Game.start();
    }

    /** Pays an emerald and takes the board's offer at index from a fresh bounty hunter; returns the token. */
    static class_1799 accept(class_3222 player, int index) {
        Game.give(player, "minecraft:emerald", 1);
        // The offer at index is taken by sending the board's button click straight through the
        // client's field_1761.
        player.method_7287(Game.villager((class_3218) player.method_37908(), ModVillagers.BOUNTY_HUNTER), class_1268.field_5808);
        ClientHost.client().field_1761.method_2900(player.field_7512.field_7763, index);
        // reduce((a, b) -> b) keeps the last matching stack, so with several tokens held this
        // returns the one in the highest slot; it throws when there is none.
        return player.method_31548().field_7547.stream().filter(s -> s.method_57824(ModComponents.BOUNTY) != null)
                .reduce((a, b) -> b).orElseThrow();
    }

    static class_1308 zombie(class_3222 player, class_3730 reason) {
        // The zombie is spawned at the origin; its reason decides whether it carries the
        // FROM_SPAWNER mark.
        return class_1299.ZOMBIE.method_5888((class_3218) player.method_37908(), null, new class_2338(0, 0, 0), reason, false, false);
    }

    static void kill(class_3222 player, class_3730 reason, class_1297 by, int times) {
        for (int i = 0; i < times; i++) {
            zombie(player, reason).method_6078(new class_1282(by));
        }
    }

    static int progress(class_1799 token) {
        return token.method_57824(ModComponents.BOUNTY).progress();
    }

    static List<String> overlay(class_3222 player) {
        return player.overlay.stream().map(class_2561::getString).toList();
    }

    @Test
    void killsAndMiningAdvanceTokens() {
        class_3222 player = Game.join();
        class_1799 kill = accept(player, 0);
        class_1799 mine = accept(player, 1);
        class_1799 daily = accept(player, 3);
        // The daily zombie hunt is kept past its deadline.
        BountyData d = daily.method_57824(ModComponents.BOUNTY);
        // Rebuilds the daily's data with progress 0 and a deadline 1 ms in the past; the stack
        // keeps the old object until this replaces it.
        daily.method_57379(ModComponents.BOUNTY, new BountyData(d.contractId(), 0, d.goal(), d.deliverTargets(), d.issuer(),
                System.currentTimeMillis() - 1));

        // After 9 player kills the token shows 9 / 10, and no completion notice has been sent yet.
        kill(player, class_3730.NATURAL, player, 9);
        assertEquals(9, progress(kill));
        assertTrue(ClientHost.tooltip(kill).contains("Progress: 9 / 10"));
        assertEquals(List.of(), overlay(player));
        kill(player, class_3730.NATURAL, player, 3);
        kill(player, class_3730.NATURAL, null, 1);
        // 9 + 3 player kills passes the goal, yet progress is capped at 10 and the notice comes
        // only once.
        assertEquals(10, progress(kill));
        assertEquals(1, overlay(player).size());
        assertTrue(overlay(player).get(0).startsWith("Bounty completed: Kill 10 "));
        assertEquals(class_124.field_1060, kill.method_57824(class_9334.field_49631).method_10866().getColor());
        assertTrue(ClientHost.tooltip(kill).contains("Completed: bring it to a Contract Table"));
        // The expired daily stays at 0 even though it hunts zombies, and the mine token ignores
        // kills.
        assertEquals(0, progress(daily));
        assertEquals(0, progress(mine));

        class_2338 pos = new class_2338(1, 0, 0);
        // Breaking a diamond ore counts 1 toward the mine goal of 3.
        player.method_37908().method_8652(pos, Game.block("minecraft:diamond_ore").method_9564(), 3);
        player.field_13974.method_14266(pos);
        assertEquals(1, progress(mine));
        assertTrue(ClientHost.tooltip(mine).contains("Progress: 1 / 3"));
    }

    @Test
    void spawnerKillsPastTheCapAdvanceNothing() {
        class_3222 player = Game.join();
        ZendeDorConfig.get().spawner_kill_cap_per_hour = 2;
        class_1799 kill = accept(player, 0);
        // Only a zombie spawned with reason field_16469 gets the FROM_SPAWNER mark; a NATURAL one
        // has none.
        assertEquals(Boolean.TRUE, zombie(player, class_3730.field_16469).getAttached(ModAttachments.FROM_SPAWNER));
        assertNull(zombie(player, class_3730.NATURAL).getAttached(ModAttachments.FROM_SPAWNER));

        // Of 4 spawner kills only the first 2 count; the overflow brings a single notice in colour
        // field_1061.
        kill(player, class_3730.field_16469, player, 4);
        assertEquals(2, progress(kill));
        assertEquals(List.of("Spawner kills no longer count for this hour"), overlay(player));
        assertEquals(class_124.field_1061, player.overlay.get(0).method_10866().getColor());
        // Natural kills still count past the cap: 2 + 1 = 3.
        kill(player, class_3730.NATURAL, player, 1);
        assertEquals(3, progress(kill));
        // A negative cap turns it off.
        ZendeDorConfig.get().spawner_kill_cap_per_hour = -1;
        kill(player, class_3730.field_16469, player, 1);
        // Past the cap of 2 a spawner kill counts again once the cap is negative: 3 + 1 = 4.
        assertEquals(4, progress(kill));

        // Without a matching token, no notice.
        ZendeDorConfig.get().spawner_kill_cap_per_hour = 0;
        class_3222 other = Game.join();
        kill(other, class_3730.field_16469, other, 1);
        assertEquals(List.of(), overlay(other));
    }
}

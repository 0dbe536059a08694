/*
 * Drives the contract board from both sides. A player joins a fresh world with emeralds, uses a
 * bounty hunter villager, and the tests read the client's last drawn frame as op strings to find
 * slot icons, greyed fills and tooltips, then click them. Clicks go either through the client
 * screen, which refuses greyed slots, or straight to the server handler by sync id, so the guards
 * on each side are checked separately. Game.start runs once for the class, but each test joins its
 * own player and world, so inventories, cooldowns and boards do not carry over.
 */
package com.zendedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendedor.bounty.BountyData;
import com.zendedor.registry.ModComponents;
import com.zendedor.registry.ModVillagers;
import com.zendedor.screen.ContractBoardScreen;
import com.zendedor.screen.ContractBoardScreenHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3852;
import net.minecraft.class_465;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Advancements;
import standin.Host;
import standin.client.ClientHost;

/** J3 (open the contract board) and J4 (accept a contract). */
class BoardTest {
    /**
     * Milliseconds in a day (24 × 3600 × 1000 = 86,400,000), used to bound deadlines that are
     * compared with System.currentTimeMillis.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @BeforeAll
    static void start() {
        Game.start();
    }

    /**
     * Each call spawns another bounty hunter, so a test that needs one issuer and one cooldown
     * keeps the villager it gets back.
     */
    private static class_1646 hunter(class_3222 player) {
        return Game.villager((class_3218) player.method_37908(), ModVillagers.BOUNTY_HUNTER);
    }

    /**
     * Filters a freshly drawn frame's ops by their leading word, such as "item " for slot icons or
     * "fill " for greyed slots; the tests take drawing order as slot order.
     */
    private static List<String> ops(String prefix) {
        return ClientHost.frame().ops.stream().filter(op -> op.startsWith(prefix)).toList();
    }

    /** Clicks the middle of the slot's icon, as drawn. */
    private static boolean click(int slot) {
        // The fourth space-separated field of an item op holds the icon's x,y corner, and adding 8
        // to each aims at the centre of a 16-pixel icon; the boolean from ClientHost.click tells
        // whether the screen took the click.
        String[] xy = ops("item ").get(slot).split(" ")[3].split(",");
        return ClientHost.click(Integer.parseInt(xy[0]) + 8, Integer.parseInt(xy[1]) + 8);
    }

    private static int emeralds(class_3222 player) {
        // Adds up the counts of every emerald stack in the inventory list, so emeralds split over
        // several stacks still total correctly.
        return player.method_31548().field_7547.stream().filter(s -> s.method_7909() == Game.item("minecraft:emerald"))
                .mapToInt(class_1799::method_7947).sum();
    }

    /**
     * Lists the bounty_contract stacks in inventory order, which the tests use to tell the
     * accepted tokens apart.
     */
    private static List<class_1799> tokens(class_3222 player) {
        return player.method_31548().field_7547.stream()
                .filter(s -> s.method_7909() == Game.item("zendedor:bounty_contract")).toList();
    }

    /** The server handler gets a click for slot {@code id} whatever the client shows (a stale board). */
    private static void serverClick(class_3222 player, int id) {
        // The sync id comes from the player's current server handler, so the click targets
        // whichever board is open at that moment.
        ClientHost.client().field_1761.method_2900(player.field_7512.field_7763, id);
    }

    @Test
    void usingABountyHunterOpensTheBoardOnBothSides() {
        class_3222 player = Game.join();
        Game.give(player, "minecraft:emerald", 3);
        Game.ticks(player.method_37908(), 1);
        // The interaction result is checked only by its string form.
        assertEquals("field_5812", player.method_7287(hunter(player), class_1268.field_5808).toString());

        ContractBoardScreenHandler server = (ContractBoardScreenHandler) player.field_7512;
        ContractBoardScreen screen = (ContractBoardScreen) ClientHost.screen();
        // Client and server handlers must hold equal board data, so the offers shown are the ones
        // the server will honour.
        assertEquals(server.data(), ((ContractBoardScreenHandler) ((class_465<?>) screen).handler()).data());
        // Five offers, one per slot, matching the five icons checked below.
        assertEquals(5, server.data().offered().size());
        assertTrue(Advancements.granted(player.method_5667()).contains(class_2960.method_12829("zendedor:open_board")));

        class_332 frame = ClientHost.frame();
        // A new player starts at trust tier 0 with 0 points.
        assertTrue(frame.texts().containsAll(List.of("Contract Board", "Trust: tier 0 (0 points)", "Pick a contract")));
        // Each icon id is the second field of its item op with the minecraft: prefix cut off,
        // listed in slot order.
        assertEquals(List.of("iron_sword", "iron_pickaxe", "chest", "clock", "compass"), ops("item ").stream()
                .map(op -> op.split(" ")[1].substring("minecraft:".length())).toList());
        // No fill ops means no slot is greyed on a first visit.
        assertTrue(ops("fill ").isEmpty());
        String[] xy = ops("item ").get(3).split(" ")[3].split(",");
        // Hovering 2,2 inside slot 3's icon raises its tooltip; if the match fails, the assertion
        // message prints every tooltip op.
        ClientHost.hover(Integer.parseInt(xy[0]) + 2, Integer.parseInt(xy[1]) + 2);
        // The expected string has no closing bracket, so it matches as a prefix, and exactly one
        // tooltip op must begin with the daily zombie contract's lines.
        assertEquals(1, ops("tooltip [\"Daily\",\"Kill 25 entity.minecraft.zombie\",\"Reward: 20 emeralds\",\"Trust: +3\","
                + "\"\",\"Time limit: 1d 0h\"").size(), ops("tooltip").toString());
    }

    @Test
    void clickingASlotSellsATokenThenTheCooldownAndWindowsHold() {
        class_3222 player = Game.join();
        class_1646 villager = hunter(player);
        // Four emeralds pay for three accepts in this test (slots 2, 3 and 4), so 4 − 3 leaves 1
        // at the end.
        Game.give(player, "minecraft:emerald", 4);
        Game.ticks(player.method_37908(), 1);
        player.method_7287(villager, class_1268.field_5808);
        // Accepting slot 2 costs one emerald (4 to 3), closes the board on both sides and plays a
        // single sound.
        assertTrue(click(2));

        assertEquals(3, emeralds(player));
        assertNull(player.field_7512);
        assertNull(ClientHost.screen());
        assertEquals(1, player.method_37908().sounds.size());
        class_1799 token = tokens(player).get(0);
        // The token records the contract id, 0 in the second field, goal 32, the delivery targets,
        // the issuing villager's UUID and a 0 deadline for this untimed contract.
        assertEquals(new BountyData("zendedor:deliver_oak_logs", 0, 32, List.of("minecraft:oak_log"),
                villager.method_5667().toString(), 0L), token.method_57824(ModComponents.BOUNTY));
        // The name keeps the raw translation key block.minecraft.oak_log inside its text.
        assertEquals("Deliver 32 block.minecraft.oak_log", token.method_57824(class_9334.field_49631).getString());
        assertEquals(List.of("Deliver 32 block.minecraft.oak_log", "Objective: 32 × block.minecraft.oak_log",
                "Bring the items to a Contract Table", "Reward: 6 emeralds", "Use to pin it on the HUD"),
                ClientHost.tooltip(token));

        // Reopened: the permanent slots are greyed and refused, even when the server gets the click.
        player.method_7287(villager, class_1268.field_5808);
        // The countdown may lose a second between the accept and the redraw, so either 5:00 or
        // 4:5x is accepted.
        assertTrue(ClientHost.frame().texts().stream().anyMatch(t -> t.matches("Next contract in (5:00|4:5\\d)")));
        // Three fills grey the permanent slots 0, 1 and 2, while the daily and weekly slots 3 and
        // 4 stay open.
        assertEquals(3, ops("fill ").size());
        // The screen refuses the greyed slot, and the server click on slot 0 that follows must not
        // charge an emerald or give a token.
        assertFalse(click(0));
        serverClick(player, 0);
        assertEquals(3, emeralds(player));
        assertEquals(1, tokens(player).size());

        // Daily and weekly: each once per window, with its deadline.
        long before = System.currentTimeMillis();
        assertTrue(click(3));
        // Each accept closes the board, so it is reopened before slot 4 is clicked.
        player.method_7287(villager, class_1268.field_5808);
        assertTrue(click(4));
        assertEquals(1, emeralds(player));
        List<class_1799> all = tokens(player);
        // Tokens 1 and 2 are the daily and the weekly, in the order they were accepted.
        BountyData daily = all.get(1).method_57824(ModComponents.BOUNTY);
        BountyData weekly = all.get(2).method_57824(ModComponents.BOUNTY);
        assertEquals("zendedor:daily_zombie_hunt", daily.contractId());
        assertEquals("zendedor:weekly_oak_logs", weekly.contractId());
        assertTrue(daily.deadline() >= before + DAY && daily.deadline() <= System.currentTimeMillis() + DAY);
        assertTrue(weekly.deadline() >= before + 7 * DAY && weekly.deadline() <= System.currentTimeMillis() + 7 * DAY);

        player.method_7287(villager, class_1268.field_5808);
        // All five slots are now greyed: the permanent ones by the cooldown, the daily and weekly
        // by their used windows.
        assertEquals(5, ops("fill ").size());
        // Server clicks on the used windows change nothing, and the client board stays open.
        serverClick(player, 3);
        serverClick(player, 4);
        assertEquals(1, emeralds(player));
        assertEquals(3, tokens(player).size());
        assertSame(ContractBoardScreen.class, ClientHost.screen().getClass());
    }

    @Test
    void twoPlayersBoardsStayApartAndWalkingAwayClosesOne() {
        class_3222 player = Game.join();
        class_3218 world = (class_3218) player.method_37908();
        class_1646 villager = hunter(player);
        Game.give(player, "minecraft:emerald", 1);
        Game.ticks(world, 1);
        player.method_7287(villager, class_1268.field_5808);
        // Slot 0 spends the only emerald and starts this player's cooldown.
        assertTrue(click(0));
        player.method_7287(villager, class_1268.field_5808); // sync id 2, on cooldown
        // Another player, on its own, opens its second board there (sync id 2 too) with no cooldown.
        class_3222 other = Host.join(world, UUID.randomUUID(), "Alex");
        other.method_7287(villager, class_1268.field_5808);
        other.method_7287(villager, class_1268.field_5808);
        Game.ticks(world, 1);
        // The client still shows this player's cooldown text, not the other player's board, even
        // though both handlers share sync id 2.
        assertTrue(ClientHost.frame().texts().stream().anyMatch(t -> t.startsWith("Next contract in")));

        // Moving the player away from the villager closes its board on the server and the client
        // after one tick, while the other player's handler stays open.
        player.method_5814(9, 0, 0);
        Game.ticks(world, 1);
        assertNull(player.field_7512);
        assertNull(ClientHost.screen());
        assertTrue(other.field_7512 instanceof ContractBoardScreenHandler);
    }

    @Test
    void withoutAnEmeraldOrAtAnOrdinaryVillagerNothingHappens() {
        class_3222 player = Game.join();
        // A villager with profession NONE opens no board, yet it records the player in
        // tradingWith.
        class_1646 farmer = Game.villager((class_3218) player.method_37908(), class_3852.NONE);
        player.method_7287(farmer, class_1268.field_5808);
        assertNull(player.field_7512);
        assertNull(ClientHost.screen());
        assertSame(player, farmer.tradingWith);

        // With no emerald the board still opens, but it shows the warning and greys all five
        // slots.
        player.method_7287(hunter(player), class_1268.field_5808);
        assertTrue(ClientHost.frame().texts().contains("You need an emerald"));
        assertEquals(5, ops("fill ").size());
        assertFalse(click(2));
        // Copies are taken so the later comparison sees the stacks as they were, not the live
        // ones.
        List<class_1799> before = new ArrayList<>();
        player.method_31548().field_7547.forEach(s -> before.add(s.method_7972()));
        // Clicks on every slot from 0 to 4 reach the server handler, and none may change the
        // inventory's string form.
        for (int id = 0; id < 5; id++) {
            serverClick(player, id);
        }
        assertEquals(before.toString(), player.method_31548().field_7547.toString());
        assertTrue(ClientHost.frame().texts().contains("You need an emerald"));
    }
}

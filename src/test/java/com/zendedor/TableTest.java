/*
 * Exercises the contract table: taking offers from a bounty hunter's board by clicking drawn
 * coordinates, putting a token into the table's slot 0, claiming it, and buying machine plans.
 * Each test starts with join(), which gives a fresh player a stone floor at FLOOR, a contract
 * table placed on it at TABLE, and a chosen number of emeralds. The screens are driven through
 * ClientHost. click() draws a frame before looking a button up by its label, and rewards are read
 * back as item counts in the player's inventory.
 */
package com.zendedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendedor.bounty.Trust;
import com.zendedor.registry.ModAttachments;
import com.zendedor.registry.ModItems;
import com.zendedor.registry.ModVillagers;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_339;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Advancements;
import standin.client.ClientHost;

/** J7 (claim at the contract table), J8 (plan shop) and J15 (advancements). */
class TableTest {
    private static final class_2338 FLOOR = new class_2338(0, 0, 0);
    /**
     * The block above FLOOR, where using the table item on FLOOR puts it.
     */
    private static final class_2338 TABLE = new class_2338(0, 1, 0);
    private class_3222 p;
    private class_3218 w;

    @BeforeAll
    static void start() {
        Game.start();
    }

    /** A player in a new world places a contract table on the floor, then gets emeralds. */
    private void join(int emeralds) {
        p = Game.join();
        w = (class_3218) p.method_37908();
        w.method_8652(FLOOR, Game.block("minecraft:stone").method_9564(), 3);
        Game.give(p, "zendedor:contract_table", 1);
        // The table item is selected so that the useOn below places it.
        p.method_31548().selectedSlot = slotOf(Game.item("zendedor:contract_table"));
        Game.useOn(p, FLOOR);
        Game.give(p, "minecraft:emerald", emeralds);
        w.tick();
    }

    /**
     * Scans inventory slots 0 to 35 and returns the first slot holding item, or −1 when none does;
     * the tests use −1 to see that a token was used up.
     */
    private int slotOf(class_1792 item) {
        for (int i = 0; i < 36; i++) {
            if (p.method_31548().field_7547.get(i).method_31574(item)) return i;
        }
        return -1;
    }

    private int count(String id) {
        return p.method_31548().count(Game.item(id));
    }

    /** Opens the villager's board and clicks the offer drawn at (x, y). */
    private void accept(class_1646 villager, int x, int y) {
        p.method_7287(villager, class_1268.field_5808);
        ClientHost.click(x, y);
    }

    /** The table's slot that shows inventory slot i. */
    private static int tableSlot(int i) {
        // Screen slot 0 is the table's own slot, so inventory slots 9 to 35 show at screen slots 1
        // to 27 and slots 0 to 8 at 28 to 36; e.g. inventory slot 2 maps to 30 and slot 9 maps to
        // 1.
        return i < 9 ? 28 + i : i - 8;
    }

    /** Clicks the first token of the inventory, then the table's slot. */
    private void insertToken() {
        // Picks the first token onto the cursor with a plain click, then drops it into table slot
        // 0.
        ClientHost.clickSlot(tableSlot(slotOf(ModItems.BOUNTY_CONTRACT)), false);
        ClientHost.clickSlot(0, false);
    }

    private List<String> frame() {
        return ClientHost.frame().texts();
    }

    private void click(String label) {
        frame();
        // Clicks one pixel inside the button's top-left corner.
        class_339 button = ClientHost.widget(label);
        ClientHost.click(button.left() + 1, button.top() + 1);
    }

    private String last(List<class_2561> messages) {
        return messages.get(messages.size() - 1).getString();
    }

    @Test
    void claimingAFinishedBountyPaysScaledByTrustWithTheIssuer() {
        join(5);
        class_1646 villager = Game.villager(w, ModVillagers.BOUNTY_HUNTER);
        accept(villager, 170, 95); // permanent KILL: 10 zombies, 8 emeralds, trust 1
        Game.useOn(p, TABLE);
        insertToken();
        assertTrue(frame().contains("In progress"));
        // While the bounty is unfinished, the Claim button's field_22763 is false.
        assertFalse(ClientHost.widget("Claim").field_22763);
        // A raw request with id 200 sent past the disabled button changes nothing: the count stays
        // at 5 − 1 = 4, the 1 being the emerald paid for the offer.
        ClientHost.client().field_1761.method_2900(p.field_7512.field_7763, 200);
        assertEquals(4, count("minecraft:emerald"));
        ClientHost.escape();
        assertEquals(2, slotOf(ModItems.BOUNTY_CONTRACT), "the token comes back on close");

        accept(villager, 188, 135); // today's daily there: 25 zombies, 20 emeralds, trust 3
        Game.kill(p, 25);
        Game.useOn(p, TABLE);
        insertToken();
        assertTrue(frame().contains("Ready to claim"));
        click("Claim");
        // insertToken picks the first token, the permanent bounty worth 8, and trust 0 adds no
        // bonus. The balance is 4 − 1 paid for the daily = 3, plus 8, and trust with the issuer
        // rises by that bounty's 1.
        assertEquals(3 + 8, count("minecraft:emerald"));
        assertEquals(1, Trust.points(p, villager.method_5667()));

        Trust.add(p, villager.method_5667(), 24); // 25 points: tier 2, +10 %
        insertToken();
        click("Claim");
        // The daily's 20 emeralds × 1.10 = 22, so 11 + 22 = 33; trust becomes 25 + 3 = 28, and the
        // token is gone.
        assertEquals(11 + 22, count("minecraft:emerald"));
        assertTrue(last(p.chat).startsWith("Bounty claimed: ") && last(p.chat).endsWith(" (+22 emeralds)"));
        assertEquals(-1, slotOf(ModItems.BOUNTY_CONTRACT));
        assertEquals(28, Trust.points(p, villager.method_5667()));
        assertEquals(2, p.getAttached(ModAttachments.BOUNTIES_CLAIMED));
        assertTrue(frame().contains("Put a contract in the slot"));
        // After one tick, the inventory held by ClientHost's client matches the server's, slot for
        // slot.
        w.tick();
        assertEquals(p.method_31548().field_7547.toString(), ClientHost.client().field_1724.method_31548().field_7547.toString());
    }

    @Test
    void aDeliveryIsReadyOnlyWhileTheItemsAreCarriedAndTakesExactlyTheAmount() {
        join(1);
        accept(Game.villager(w, ModVillagers.BOUNTY_HUNTER), 242, 95); // DELIVER 32 oak logs for 6
        Game.give(p, "minecraft:oak_log", 31);
        Game.useOn(p, TABLE);
        // The logs are not a token, so shift-clicking them leaves table slot 0 empty.
        ClientHost.clickSlot(tableSlot(slotOf(Game.item("minecraft:oak_log"))), true);
        assertTrue(p.field_7512.method_7611(0).method_7677().method_7960(), "only tokens shift-move");
        insertToken();
        assertTrue(frame().contains("In progress"));
        Game.give(p, "minecraft:oak_log", 9);
        // 31 + 9 = 40 logs meets the goal of 32, and one tick refreshes the screen to "Ready to
        // claim".
        w.tick();
        assertTrue(frame().contains("Ready to claim"));
        click("Claim");
        // Claiming takes exactly 32 of the 40 logs, leaving 8; the emeralds are 1 − 1 paid + 6
        // reward = 6.
        assertEquals(8, count("minecraft:oak_log"));
        assertEquals(6, count("minecraft:emerald"));
    }

    @Test
    void openingABoardAndClaimingGrantTheShippedAdvancements() {
        join(5);
        // Five kill offers from five villagers use up the 5 given emeralds; at this point only
        // open_board has been granted.
        for (int i = 0; i < 5; i++) {
            accept(Game.villager(w, ModVillagers.BOUNTY_HUNTER), 170, 95);
        }
        UUID id = p.method_5667();
        assertEquals(List.of(ZendeDor.id("open_board")), List.copyOf(Advancements.granted(id)));
        // 10 kills finish all five tokens at once.
        Game.kill(p, 10);
        Game.useOn(p, TABLE);
        for (int i = 1; i <= 5; i++) {
            insertToken();
            click("Claim");
            // The first claim brings the count to 2 by adding first_bounty, and only the fifth
            // adds a third, seasoned_hunter.
            assertEquals(i < 5 ? 2 : 3, Advancements.granted(id).size());
        }
        assertTrue(Advancements.granted(id).containsAll(List.of(ZendeDor.id("first_bounty"),
                ZendeDor.id("seasoned_hunter"))));
    }

    @Test
    void plansAreSortedDiscountedLockedAndBoughtOncePerCooldown() {
        join(40);
        // 8 trust points with an issuer met nowhere else already reach global tier 1 and its 5 %
        // discount.
        Trust.add(p, UUID.randomUUID(), 8); // global tier 1: 5 % off
        Game.useOn(p, TABLE);
        click("Plans");
        ClientHost.hover(242, 58);
        List<String> ops = ClientHost.frame().ops;
        // The plans are drawn sorted by id.
        assertEquals(List.of("item zendedor:bucheronne x1 169,57", "item zendedor:fumoir x1 205,57",
                "item zendedor:scie x1 241,57"), ops.stream().filter(o -> o.startsWith("item zendedor")).toList());
        // The translucent fill covers plans that can't be bought now: fumoir is locked, and scie
        // costs 46 while the player holds only 40.
        assertEquals(List.of("fill 205,57 221,73 #80101010", "fill 241,57 257,73 #80101010"),
                ops.stream().filter(o -> o.endsWith("#80101010")).toList());
        assertTrue(ops.contains("tooltip [\"Sawmill plan\",\"Price: 46 emeralds\",\"Requires trust tier 1\",\"\","
                + "\"You need 46 emeralds\"] 242,58"));
        ClientHost.hover(206, 58);
        assertTrue(ClientHost.frame().ops.stream().anyMatch(o -> o.contains("\"Locked: trust tier 2 needed\"")));

        // 20 more emeralds make 60, and a tick lets the client see them before the click.
        Game.give(p, "minecraft:emerald", 20);
        w.tick();
        ClientHost.click(242, 58);
        assertEquals(60 - 46, count("minecraft:emerald"));
        assertEquals(1, count("zendedor:scie"));
        assertEquals("Bought: Sawmill plan", last(p.chat));
        // Within the 5 h the server refuses, names the time left and takes nothing.
        ClientHost.client().field_1761.method_2900(p.field_7512.field_7763, 0);
        assertEquals(14, count("minecraft:emerald"));
        assertEquals(0, count("zendedor:bucheronne"));
        assertEquals("You can buy another machine in 5 h 0 min", last(p.overlay));
    }
}

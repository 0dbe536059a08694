/*
 * Drives a sawmill through a joined player, screen clicks and world ticks, then checks its slots
 * by their stack text. Slots 0 to 3 are log inputs and slots 4 to 12 are plank outputs. Each test
 * gets a fresh player and a sawmill placed at POS in @BeforeEach. The timings show a batch
 * finishing every 60 ticks, sawing up to 8 logs and giving 6 planks per log.
 */
package com.zendedor;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import org.junit.jupiter.api.*;
import standin.client.ClientHost;

/** J10: the sawmill (scie). */
class SawmillTest {
    static final class_2338 POS = new class_2338(0, 64, 0);
    class_3222 p;
    class_1937 w;
    /**
     * The placed sawmill, cast so its slots and per-face access can be queried; the save and load
     * test replaces it with a copy that lives in a second world.
     */
    class_1278 be;

    @BeforeAll
    static void start() {
        Game.start();
    }

    @BeforeEach
    void place() {
        p = Game.join();
        w = p.method_37908();
        p.method_31548().method_5448();
        be = (class_1278) Game.place(p, "zendedor:scie", POS);
    }

    /**
     * Gives "count id", e.g. "10 minecraft:oak_log"; an empty slot reads "0 minecraft:air".
     */
    String at(int slot) {
        return be.method_5438(slot).toString();
    }

    @Test
    void tenOakLogsShiftClickedInBecomePlanksBatchByBatch() {
        Game.give(p, "minecraft:oak_log", 10);
        Game.useOn(p, POS);
        // The second argument true makes this a shift-click on screen slot 40, where the given
        // logs sit, so all 10 go to input slot 0.
        ClientHost.clickSlot(40, true);
        assertEquals("10 minecraft:oak_log", at(0));
        // Nothing comes out before the 60th tick, which ends the first batch: 8 of the 10 logs
        // give 8 × 6 = 48 planks and 10 − 8 = 2 logs remain.
        Game.ticks(w, 59);
        assertEquals("0 minecraft:air", at(4));
        Game.ticks(w, 1);
        assertEquals("48 minecraft:oak_planks", at(4));
        assertEquals("2 minecraft:oak_log", at(0));
        // The second batch takes only the 2 logs left, so 48 + 2 × 6 = 60 planks and slot 0 ends
        // empty.
        Game.ticks(w, 60);
        assertEquals("60 minecraft:oak_planks", at(4));
        assertTrue(be.method_5438(0).method_7960());
        // The screen shows the machine's slots and labels.
        class_332 f = ClientHost.frame();
        // The first three texts drawn are the title and the labels of the two rows.
        assertEquals("[Sawmill, Logs, Planks]", f.texts().subList(0, 3).toString());
        assertTrue(f.ops.stream().anyMatch(op -> op.startsWith("item minecraft:oak_planks")));
        // Shift-click on an output moves the planks to the player.
        ClientHost.clickSlot(4, true);
        assertEquals(60, p.method_31548().count(Game.item("minecraft:oak_planks")));
    }

    @Test
    void logsClickedOntoAnInputMoveInAndStoneIsRefused() {
        Game.give(p, "minecraft:birch_log", 11);
        Game.give(p, "minecraft:stone", 1);
        Game.useOn(p, POS);
        // Plain clicks: the first puts the 11 logs on the cursor and the second drops all of them
        // into input slot 0.
        ClientHost.clickSlot(40, false);
        ClientHost.clickSlot(0, false);
        assertEquals("11 minecraft:birch_log", at(0));
        // Input slot 1 refuses the stone, so the stone stays on the cursor.
        ClientHost.clickSlot(41, false);
        ClientHost.clickSlot(1, false);
        assertTrue(be.method_5438(1).method_7960());
        // Closing the screen puts the stone on the cursor back into the inventory.
        ClientHost.escape();
        assertEquals(1, p.method_31548().count(Game.item("minecraft:stone")));
        assertEquals(0, p.method_31548().count(Game.item("minecraft:birch_log")));
    }

    @Test
    void slotsSidesFullOutputSaveLoadAndBreaking() {
        class_1799 dirt = new class_1799(Game.item("minecraft:dirt"), 5), birch = new class_1799(Game.item("minecraft:birch_log"), 3);
        // A hopper on a side reaches the inputs only, and only with logs.
        assertArrayEquals(new int[] {0, 1, 2, 3}, be.method_5494(class_2350.field_11043));
        assertFalse(be.method_5492(0, dirt, class_2350.field_11043));
        assertTrue(be.method_5492(1, birch, class_2350.field_11043));
        // Input slots can't be emptied from below, even though that face reaches the outputs.
        assertFalse(be.method_5493(1, birch, class_2350.field_11033));
        // Seeds the inputs directly: 3 birch logs in slot 1 and 1 spruce log in slot 0.
        be.method_5447(1, birch);
        be.method_5447(0, new class_1799(Game.item("minecraft:spruce_log"), 1));
        // Shift-click refuses a non-log.
        Game.give(p, "minecraft:dirt", 5);
        Game.useOn(p, POS);
        ClientHost.clickSlot(40, true);
        assertEquals(5, p.method_31548().count(Game.item("minecraft:dirt")));
        // One batch saws both input slots at once, each into its own output: 1 spruce log gives 6
        // planks in slot 4, and 3 birch logs give 18 in slot 5.
        Game.ticks(w, 60);
        assertEquals("6 minecraft:spruce_planks", at(4));
        assertEquals("18 minecraft:birch_planks", at(5));
        // Below reaches the outputs; a full output stops the batch and the log stays.
        assertArrayEquals(new int[] {4, 5, 6, 7, 8, 9, 10, 11, 12}, be.method_5494(class_2350.field_11033));
        assertTrue(be.method_5493(5, be.method_5438(5), class_2350.field_11033));
        // With dirt in slots 6 to 12 and 60 planks in each of slots 4 and 5, the 2 oak logs and 1
        // birch log loaded next get no room and stay put after a full batch.
        for (int i = 6; i < 13; i++) be.method_5447(i, dirt.method_7972());
        be.method_5447(5, new class_1799(Game.item("minecraft:birch_planks"), 60));
        be.method_5447(4, new class_1799(Game.item("minecraft:spruce_planks"), 60));
        be.method_5447(0, new class_1799(Game.item("minecraft:oak_log"), 2));
        be.method_5447(1, new class_1799(Game.item("minecraft:birch_log"), 1));
        Game.ticks(w, 60);
        assertEquals("2 minecraft:oak_log", at(0));
        assertEquals("1 minecraft:birch_log", at(1));
        // Inventory and tick phase survive save and load.
        be.method_5447(4, class_1799.field_8037);
        Game.ticks(w, 30);
        class_2487 nbt = ((class_2586) be).method_38244(null);
        // Breaking it scatters its contents and the block itself.
        p.field_13974.method_14266(POS);
        // The block comes first, then the non-empty slots in order: slot 0, slot 1, slot 5 (slot 4
        // was emptied) and slot 6; the remaining dirt stacks are not checked.
        assertEquals("[1 zendedor:scie, 2 minecraft:oak_log, 1 minecraft:birch_log, 60 minecraft:birch_planks, 5 minecraft:dirt]",
                w.drops.stream().map(d -> d.stack().toString()).toList().subList(0, 5).toString());
        assertNull(w.method_8321(POS));
        // A fresh sawmill in a second world is loaded from the saved data, and w and be are
        // switched to it so that ticks and at() act on the copy.
        class_3218 other = new class_3218();
        other.method_8652(POS, Game.block("zendedor:scie").method_9564(), 3);
        class_2586 copy = other.method_8321(POS);
        copy.method_58690(nbt, null);
        w = other;
        be = (class_1278) copy;
        // The saved 30 ticks plus 29 more leave the batch one tick short; the 30th tick turns the
        // 2 oak logs into 12 planks in slot 4, while the birch log stays because slot 5 still
        // holds 60 planks.
        Game.ticks(w, 29);
        assertEquals("2 minecraft:oak_log", at(0));
        Game.ticks(w, 1);
        assertEquals("12 minecraft:oak_planks", at(4));
        assertEquals("1 minecraft:birch_log", at(1));
    }
}

package com.zendedor;

import static org.junit.jupiter.api.Assertions.*;

import com.zendedor.block.entity.BucheronneBlockEntity;
import com.zendedor.config.ZendeDorConfig;
import com.zendedor.screen.BucheronneScreen;
import com.zendedor.screen.BucheronneScreenHandler;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.client.ClientHost;

/** J9: the woodcutter fells, stores and replants. */
class WoodcutterTest {
    static final class_2338 M = new class_2338(1, 64, 1);
    static final String[] WOODS = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "cherry", "mangrove"};

    @BeforeAll
    static void start() {
        Game.start();
    }

    static void set(class_1937 w, int x, int y, int z, String id) {
        w.method_8652(new class_2338(x, y, z), Game.block("minecraft:" + id).method_9564(), 3);
    }

    static String at(class_1937 w, int x, int y, int z) {
        return class_7923.field_41175.method_10221(w.method_8320(new class_2338(x, y, z)).method_26204()).method_12832();
    }

    static String s(class_1799 stack) {
        return stack.method_7947() + " " + class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
    }

    /** The player holds a woodcutter and places it at M. */
    static BucheronneBlockEntity place(class_3222 p) {
        return (BucheronneBlockEntity) Game.place(p, "zendedor:bucheronne", M);
    }

    /** A machine, a bare birch pillar, above it an oak tree on dirt with one leaf touching the pillar; 100 ticks. */
    static BucheronneBlockEntity felled(class_3222 p) {
        // Dirt at (4, 64, 4) carries an oak trunk at y 65 to 68, and a separate birch pillar
        // stands at (7, 64 to 67, 4).
        class_1937 w = p.method_37908();
        BucheronneBlockEntity be = place(p);
        set(w, 4, 64, 4, "dirt");
        for (int y = 64; y < 68; y++) {
            set(w, 4, y + 1, 4, "oak_log");
            set(w, 7, y, 4, "birch_log");
        }
        // Leaves fill y 68 and 69 over the 3 × 3 square x 3 to 5, z 3 to 5, skipping the trunk
        // column at y 68 where the top log sits.
        for (int y = 68; y < 70; y++) for (int x = 3; x < 6; x++) for (int z = 3; z < 6; z++)
            if (x != 4 || z != 4 || y == 69) set(w, x, y, z, "oak_leaves");
        set(w, 6, 68, 4, "oak_leaves");
        // After 99 ticks the tree still stands; the next tick, the 100th, fells it.
        Game.ticks(w, 99);
        assertEquals("oak_log", at(w, 4, 65, 4));
        w.tick();
        return be;
    }

    @Test
    void fellsTheTreeStoresTheDropsAndReplants() {
        class_3222 p = Game.join();
        class_1937 w = p.method_37908();
        BucheronneBlockEntity be = felled(p);
        // The 4 oak logs go to output slot 0 and 16 saplings go to the reserve, while a sapling
        // now stands where the trunk began and the leaves are gone.
        assertEquals("4 oak_log", s(be.method_5438(0)));
        assertEquals("16 oak_sapling", s(be.getSaplingReserve().method_5438(0)));
        assertEquals("oak_sapling air air air", at(w, 4, 65, 4) + " " + at(w, 4, 68, 4) + " " + at(w, 3, 68, 3) + " " + at(w, 5, 69, 5));
        // The lone leaf at (6, 68, 4) and the whole birch pillar are left standing.
        assertEquals("oak_leaves birch_log birch_log", at(w, 6, 68, 4) + " " + at(w, 7, 64, 4) + " " + at(w, 7, 67, 4));
        // Everything felled went into the machine, so nothing was dropped into the world.
        assertTrue(w.drops.isEmpty());
    }

    @Test
    void withoutReplantSaplingsAreStoredAndTheOverflowDropsAboveTheMachine() {
        class_3222 p = Game.join();
        class_1937 w = p.method_37908();
        // Replant is turned off here and set back in finally, so later tests still replant.
        ZendeDorConfig.get().woodcutter.replant = false;
        try {
            BucheronneBlockEntity be = place(p);
            set(w, 4, 63, 4, "dirt");
            // An eight-log trunk from y 64 to 71 on dirt at y 63, one wood per layer, each log
            // with a leaf of the same wood beside it at x 5.
            for (int i = 0; i < 8; i++) {
                set(w, 4, 64 + i, 4, WOODS[i] + "_log");
                set(w, 5, 64 + i, 4, WOODS[i] + "_leaves");
            }
            Game.ticks(w, 100);
            assertEquals("air air", at(w, 4, 64, 4) + " " + at(w, 5, 71, 4));
            // Felling yields 8 kinds of log and 8 kinds of sapling, 16 single stacks in all. The 9
            // output slots take 8 logs and 1 sapling, the reserve stays empty, and the other 7
            // saplings drop at y 65, one above the machine.
            for (int i = 0; i < 9; i++) assertEquals(1, be.method_5438(i).method_7947());
            assertTrue(be.getSaplingReserve().method_5442());
            assertEquals(7, w.drops.size());
            for (class_1937.Drop d : w.drops) assertEquals(65.0, d.y());
        } finally {
            ZendeDorConfig.get().woodcutter.replant = true;
        }
    }

    @Test
    void theScreenShowsBothRowsAndTheReserveTakesOnlySaplings() {
        class_3222 p = Game.join();
        felled(p);
        Game.useOn(p, M);
        // The open screen's handler, used at the end to test its slot rules directly.
        BucheronneScreenHandler h = (BucheronneScreenHandler) p.field_7512;
        assertInstanceOf(BucheronneScreen.class, ClientHost.screen());
        String ops = ClientHost.frame().ops.toString();
        // The reserve's 16 saplings are drawn at 187,53, and the 4 logs of output slot 0 at
        // 133,85.
        assertTrue(ops.contains("item minecraft:oak_sapling x16 187,53, item minecraft:oak_log x4 133,85"), ops);
        assertTrue(ops.contains("text \"Saplings\"") && ops.contains("text \"Output\""), ops);
        Game.give(p, "minecraft:oak_log", 3);
        Game.give(p, "minecraft:oak_sapling", 5);
        // Shift-clicking both given stacks puts the 5 saplings in the reserve (16 + 5 = 21) but
        // refuses the 3 logs, which stay with the player.
        ClientHost.clickSlot(40, true);
        ClientHost.clickSlot(41, true);
        assertTrue(ClientHost.frame().ops.toString().contains("item minecraft:oak_sapling x21 187,53"));
        assertEquals(3, p.method_31548().count(Game.item("minecraft:oak_log")));
        // Screen slot 1 refuses a log and screen slot 5 refuses a sapling.
        assertFalse(h.method_7611(1).method_7680(new class_1799(Game.item("minecraft:oak_log"), 1)));
        assertFalse(h.method_7611(5).method_7680(new class_1799(Game.item("minecraft:oak_sapling"), 1)));
    }

    @Test
    void stateSurvivesSaveAndLoadAndBreakingDropsEverything() {
        class_3222 p = Game.join();
        BucheronneBlockEntity be = felled(p);
        // Another player's woodcutter at M loads the saved data and ends up with the same output
        // and reserve.
        class_2487 nbt = be.method_38244(null);
        BucheronneBlockEntity copy = place(Game.join());
        copy.method_58690(nbt, null);
        assertEquals("4 oak_log 16 oak_sapling", s(copy.method_5438(0)) + " " + s(copy.getSaplingReserve().method_5438(0)));
        class_1937 w = p.method_37908();
        p.field_13974.method_14266(M);
        assertNull(w.method_8321(M));
        // Breaking the original drops the block first, then the output stack, then the reserve.
        assertEquals("[1 bucheronne, 4 oak_log, 16 oak_sapling]", w.drops.stream().map(d -> s(d.stack())).toList().toString());
    }
}

/*
 * Runs the fumoir block entity, placed fresh at 0,64,0 before each test from an emptied inventory:
 * logs go in slots 0 to 3, fuel in 4 and outputs in 5 to 8. The tests fill slots directly, tick
 * the world, and read slot strings, the block's lit property with its light level, and the gauge
 * textures drawn by the client screen. The second test also changes the shared kiln config and
 * restores it in a finally block, then moves the block entity's NBT into another world to finish
 * the cook.
 */
package com.zendedor;

import static org.junit.jupiter.api.Assertions.*;

import com.zendedor.config.ZendeDorConfig;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.*;
import standin.client.ClientHost;

/** J11: the kiln (fumoir). */
class KilnTest {
    static final class_2338 POS = new class_2338(0, 64, 0);
    class_3222 p;
    class_1937 w;
    class_1278 be;

    @BeforeAll
    static void start() {
        Game.start();
    }

    @BeforeEach
    void place() {
        p = Game.join();
        w = p.method_37908();
        // Emptying the inventory leaves the main hand free for the fumoir that Game.place puts
        // there.
        p.method_31548().method_5448();
        be = (class_1278) Game.place(p, "zendedor:fumoir", POS);
    }

    void put(int slot, String id) {
        be.method_5447(slot, new class_1799(Game.item(id), 1));
    }

    void logs(int n) {
        // Puts one oak log in each of slots 0 to n−1.
        for (int i = 0; i < n; i++) put(i, "minecraft:oak_log");
    }

    String at(int slot) {
        return be.method_5438(slot).toString();
    }

    String lit() {
        class_2680 s = w.method_8320(POS);
        // Gives the lit property and the luminance, such as "true 13" while burning.
        return s.method_11654(class_2741.field_12548) + " " + s.getLuminance();
    }

    List<String> gauges() {
        // Each _full texture op yields its path and drawn size; an empty list means neither gauge
        // is drawn.
        return ClientHost.frame().ops.stream().filter(o -> o.contains("_full")).map(o -> o.split(" ")[1] + " " + o.split(" ")[3]).toList();
    }

    @Test
    void fourLogsAndACoalSmokeIntoEightCharcoalWhileLit() {
        logs(4);
        Game.give(p, "minecraft:crimson_planks", 8);
        Game.give(p, "minecraft:coal", 1);
        // Using the block opens its screen, and nothing is lit yet because slot 4 holds no fuel.
        Game.useOn(p, POS);
        assertEquals("false 0", lit());
        // Nether wood is no fuel: clicked onto the fuel slot, the planks stay on the cursor.
        ClientHost.clickSlot(36, false);
        ClientHost.clickSlot(4, false);
        assertTrue(be.method_5438(4).method_7960());
        // The coal from slot 37 then lands in fuel slot 4.
        ClientHost.clickSlot(37, true);
        assertEquals("1 minecraft:coal", at(4));
        // After 100 ticks the kiln is burning, with light 13.
        Game.ticks(w, 100);
        assertEquals("true 13", lit());
        // The screen's flame and arrow follow the synced burn and cook times.
        assertEquals(List.of("zendedor:textures/gui/flame_full.png 14x13", "zendedor:textures/gui/arrow_full.png 12x16"), gauges());
        Game.ticks(w, 100);
        // Another 100 ticks finish the batch: four logs give 8 charcoal, two each, and the coal is
        // taken from its slot.
        assertEquals("8 minecraft:charcoal", at(5));
        for (int i = 0; i < 5; i++) assertTrue(be.method_5438(i).method_7960());
        // With nothing left to cook, the arrow is gone and the flame has shrunk by a pixel.
        assertEquals(List.of("zendedor:textures/gui/flame_full.png 14x12"), gauges());
        // 1401 more ticks burn out the coal, and the lit state and gauges go with it.
        Game.ticks(w, 1401);
        assertEquals("false 0", lit());
        assertEquals(List.of(), gauges());
    }

    @Test
    void lavaBucketParallelLogsNoFuelSidesAndSaveLoad() {
        // The config object is shared by every test, so the finally block puts 4 back.
        ZendeDorConfig.get().kiln.parallel_logs = 2;
        try {
            logs(4);
            // With no fuel nothing cooks in 10 ticks, and slot 0 keeps its log.
            Game.ticks(w, 10);
            assertEquals("false 0", lit());
            assertEquals("1 minecraft:oak_log", at(0));
            // Hoppers: logs from above, fuel from the sides, outputs and an empty bucket from below.
            class_1799 lava = new class_1799(Game.item("minecraft:lava_bucket"), 1);
            // Slots per face: the top gives the log slots, the north side the fuel slot, and the
            // bottom the outputs followed by the fuel slot.
            assertArrayEquals(new int[] {0, 1, 2, 3}, be.method_5494(class_2350.field_11036));
            assertArrayEquals(new int[] {4}, be.method_5494(class_2350.field_11043));
            assertArrayEquals(new int[] {5, 6, 7, 8, 4}, be.method_5494(class_2350.field_11033));
            // A lava bucket may enter the fuel slot from the side but not a log slot from the top,
            // charcoal cannot be pushed into an output, and a lava bucket or a log cannot be
            // pulled from below.
            assertTrue(be.method_5492(4, lava, class_2350.field_11043));
            assertFalse(be.method_5492(0, lava, class_2350.field_11036));
            assertFalse(be.method_5492(5, new class_1799(Game.item("minecraft:charcoal"), 1), class_2350.field_11033));
            assertFalse(be.method_5493(4, lava, class_2350.field_11033));
            assertFalse(be.method_5493(0, be.method_5438(0), class_2350.field_11033));
            be.method_5447(4, lava);
            Game.ticks(w, 100);
            // Once burnt, the lava leaves an empty bucket in slot 4, which may then be pulled out
            // from below.
            assertEquals("1 minecraft:bucket", at(4));
            assertTrue(be.method_5493(4, be.method_5438(4), class_2350.field_11033));
            assertEquals("true 13", lit());
            // Save and load mid-cook: the rest of the cycle runs in the other world.
            class_2487 nbt = ((class_2586) be).method_38244(null);
            class_3218 other = new class_3218();
            other.method_8652(POS, Game.block("zendedor:fumoir").method_9564(), 3);
            other.method_8321(POS).method_58690(nbt, null);
            w = other;
            be = (class_1278) other.method_8321(POS);
            // 99 ticks there leave the cycle one tick short; the 100th produces the output.
            Game.ticks(w, 99);
            assertTrue(be.method_5438(5).method_7960());
            Game.ticks(w, 1);
            // Only slots 0 and 1 cook.
            assertEquals("4 minecraft:charcoal", at(5));
            assertEquals("[0 minecraft:air, 0 minecraft:air, 1 minecraft:oak_log, 1 minecraft:oak_log]",
                    List.of(at(0), at(1), at(2), at(3)).toString());
        } finally {
            ZendeDorConfig.get().kiln.parallel_logs = 4;
        }
    }
}

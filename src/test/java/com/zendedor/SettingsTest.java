/*
 * Checks that the first start writes a settings file holding the defaults and that an edited value
 * takes effect after ZendeDorConfig.load(). It also checks that the guide book reaches a joining
 * player once, and only while give_guide_book is on. Neither test restores what it changes: the
 * file keeps logs_per_batch at 2, and give_guide_book stays false for any test that runs later in
 * the same game.
 */
package com.zendedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendedor.config.ZendeDorConfig;
import com.zendedor.registry.ModAttachments;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1278;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

/** J2 (settings file) and J17 (guide book on first join). */
class SettingsTest {
    @BeforeAll
    static void start() {
        Game.start();
    }

    @Test
    void theFirstStartWritesTheDefaultsAndAnEditedValueIsUsedAfterARestart() throws Exception {
        Path file = Game.configFile("zendedor.json");
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(300, json.get("contract_accept_cooldown_seconds").getAsInt());
        assertEquals(8, json.getAsJsonObject("sawmill").get("logs_per_batch").getAsInt());

        // The edited JSON is written back and reloaded, so the next sawmill reads the new value
        // without a new game start.
        json.getAsJsonObject("sawmill").addProperty("logs_per_batch", 2);
        Files.writeString(file, json.toString());
        ZendeDorConfig.load();

        // A sawmill now saws 2 logs a batch: 12 planks from 10 logs after one 60-tick batch.
        class_3222 player = Game.join();
        class_3218 world = (class_3218) player.method_37908();
        class_1278 saw = (class_1278) Game.place(player, "zendedor:scie", new class_2338(0, 64, 0));
        // Takes the first slot reported for field_11036 as the input and sums every slot reported
        // for field_11033 as output, so no slot numbers are hard-coded.
        int input = saw.method_5494(class_2350.field_11036)[0];
        saw.method_5447(input, new class_1799(Game.item("minecraft:oak_log"), 10));
        Game.ticks(world, 60);
        // Only 2 logs are sawn, leaving 10 − 2 = 8, and the planks summed over all outputs come to
        // 2 × 6 = 12.
        assertEquals(8, saw.method_5438(input).method_7947());
        int planks = 0;
        for (int slot : saw.method_5494(class_2350.field_11033)) {
            planks += saw.method_5438(slot).method_7947();
        }
        assertEquals(12, planks);
    }

    @Test
    void theGuideBookIsGivenOnceAndNeverWhenTheSettingIsOff() {
        class_3222 player = Game.join();
        assertEquals(1, player.method_31548().count(Game.item("minecraft:written_book")));
        class_1799 book = player.method_31548().field_7547.stream()
                .filter(stack -> stack.method_31574(Game.item("minecraft:written_book"))).findFirst().orElseThrow();
        assertFalse(book.method_57824(class_9334.field_49606).pages().isEmpty());
        // This attachment is what keeps the second join of the same player from giving another
        // book.
        assertTrue(player.getAttachedOrElse(ModAttachments.RECEIVED_GUIDE, false));

        Host.join(player);
        assertEquals(1, player.method_31548().count(Game.item("minecraft:written_book")));

        // Changed in memory only, not in the file, and read when the next player joins.
        ZendeDorConfig.get().give_guide_book = false;
        class_3222 other = Game.join();
        assertEquals(0, other.method_31548().count(Game.item("minecraft:written_book")));
    }
}

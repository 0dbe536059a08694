/*
 * Checks the client HUD for pinned contracts, the drag-and-drop editor with the settings file it
 * saves, and the countdown line in a timed token's tooltip. Tokens are bought by sending board
 * slot clicks to the server handler, then used from hotbar slots on the client, and each drawn
 * frame is read back as texts and op strings. HudConfig hands out one shared HudSettings object:
 * the editor changes it in place, Done writes it to zendedor_hud.json, and load reads it back with
 * out-of-range values clamped.
 */
package com.zendedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendedor.bounty.BountyData;
import com.zendedor.hud.HudConfig;
import com.zendedor.hud.HudConfigScreen;
import com.zendedor.hud.HudSettings;
import com.zendedor.registry.ModComponents;
import com.zendedor.registry.ModVillagers;
import com.zendedor.screen.ContractBoardScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_6880;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.client.ClientHost;

/** J12 (pin contracts on the HUD), J13 (the HUD editor and its key), J14 (countdown in the tooltip). */
class HudTest {
    @BeforeAll
    static void start() {
        Game.start();
    }

    /**
     * Each call spawns a new hunter, which is how a fourth contract is taken while the first
     * hunter's permanent slots are on cooldown.
     */
    private static class_1646 hunter(class_3222 player) {
        return Game.villager((class_3218) player.method_37908(), ModVillagers.BOUNTY_HUNTER);
    }

    /** Opens the villager's board and clicks its slot: the token lands in the inventory. */
    private static void accept(class_3222 player, class_1646 villager, int slot) {
        player.method_7287(villager, class_1268.field_5808);
        // The click is not checked here; callers rely on each token landing in the next hotbar
        // slot, as their comments note.
        ClientHost.client().field_1761.method_2900(player.field_7512.field_7763, slot);
    }

    /** Selects the hotbar slot and uses its item on the client; returns the overlay message shown. */
    private static String use(class_3222 player, int slot) {
        player.method_31548().selectedSlot = slot;
        Game.ticks(player.method_37908(), 1);
        ClientHost.useItem(class_1268.field_5808);
        List<class_2561> overlay = ClientHost.client().field_1724.overlay;
        // Only the newest overlay message is returned, so messages left by earlier uses do not
        // interfere.
        return overlay.get(overlay.size() - 1).getString();
    }

    /**
     * With no screen open, a fresh frame's texts are the HUD panels alone.
     */
    private static List<String> hud() {
        return ClientHost.frame().texts();
    }

    @Test
    void usingATokenPinsItAndEachFrameDrawsThePinnedPanels() {
        class_3222 player = Game.join();
        // Four emeralds pay for the four accepts below.
        Game.give(player, "minecraft:emerald", 4);
        class_1646 first = hunter(player);
        accept(player, first, 3); // daily, slot 2
        accept(player, first, 4); // weekly (deliver 256 oak logs), slot 3
        accept(player, first, 0); // kill, slot 4
        accept(player, hunter(player), 2); // deliver 32 oak logs, slot 1 (the emeralds are spent)

        // Pinning the daily in slot 2 plays a sound; played collects every client sound for the
        // count checked later.
        assertEquals("Contract pinned", use(player, 2));
        var played = ClientHost.client().method_1483().played;
        assertSame(class_3417.field_15015, ((class_1109) played.get(0)).sound);
        class_332 frame = ClientHost.frame();
        List<String> texts = frame.texts();
        // The pinned daily panel has a heading, its Kill 25 line, a 0 / 25 progress line and a
        // Time left line second to last.
        assertTrue(texts.get(0).equals("Contract") && texts.get(1).startsWith("Kill 25") && texts.contains("0 / 25")
                && texts.get(texts.size() - 2).startsWith("Time left: "), texts::toString);
        // The panel's first fill starts at x 294, flush with the right edge of the screen.
        assertTrue(frame.ops.get(0).startsWith("fill 294,"), frame.ops::toString); // flush right
        // One active status effect pushes the panel down to y 55, clear of the effect icons.
        ClientHost.client().field_1724.effects.add(new class_1293(new class_6880<>(null, new class_1291(false))));
        assertTrue(ClientHost.frame().ops.get(0).startsWith("fill 294,55 ")); // below the effect icons

        // Slots 3 and 4 fill the three pins, a fourth is refused, unpinning slot 2 frees a place,
        // and slot 1 then pins.
        assertEquals("Contract pinned", use(player, 3));
        assertEquals("Contract pinned", use(player, 4));
        assertEquals("You can pin at most 3 contracts", use(player, 1));
        assertEquals("Contract unpinned", use(player, 2));
        assertEquals("Contract pinned", use(player, 1));
        // Six uses give six sounds, so the refusal and the unpin each play one as well.
        assertEquals(6, played.size());
        // Five logs and one zombie kill move the weekly, kill and 32-log panels, while Kill 25
        // left with the daily's unpin.
        Game.give(player, "minecraft:oak_log", 5);
        Game.kill(player, 1);
        Game.ticks(player.method_37908(), 1);
        List<String> hud = hud();
        assertTrue(hud.containsAll(List.of("5 / 256", "1 / 10", "5 / 32")) && !hud.contains("Kill 25"), hud::toString);

        // The kill token leaves the inventory: its panel goes, and stays gone when it comes back.
        class_1799 kill = player.method_31548().method_5441(4);
        Game.ticks(player.method_37908(), 1);
        assertFalse(hud().contains("1 / 10"));
        // Putting the token back does not re-pin it, because the pin was dropped when the token
        // was missing for a tick.
        player.method_31548().method_5447(4, kill);
        Game.ticks(player.method_37908(), 1);
        assertEquals(List.of("5 / 256", "5 / 32"), hud().stream().filter(t -> t.contains(" / ")).toList());
        ClientHost.client().field_1690.field_1842 = true; // F1
        // With the HUD hidden nothing is drawn; the flag is cleared afterwards so later frames
        // draw again.
        assertTrue(ClientHost.frame().ops.isEmpty());
        ClientHost.client().field_1690.field_1842 = false;
    }

    @Test
    void pressingHOpensTheEditorAndDoneSavesWhatTheNextLoadReads() throws Exception {
        class_3222 player = Game.join();
        player.method_7287(hunter(player), class_1268.field_5808);
        // H pressed while the board is open must leave the board in place.
        ClientHost.pressKey(GLFW.GLFW_KEY_H);
        ClientHost.tick();
        assertInstanceOf(ContractBoardScreen.class, ClientHost.screen()); // not over another screen
        ClientHost.escape();
        ClientHost.tick();
        assertNull(ClientHost.screen());
        ClientHost.pressKey(GLFW.GLFW_KEY_H);
        ClientHost.tick();
        assertInstanceOf(HudConfigScreen.class, ClientHost.screen());
        // One blurred, darkened background per frame.
        assertEquals(1, ClientHost.frame().ops.stream().filter(o -> o.startsWith("gradient")).count());

        // The sample panel sits at 295,46; grabbed 5,4 inside it and dropped with its corner at 100,50.
        HudSettings s = HudConfig.get();
        ClientHost.click(300, 50);
        ClientHost.drag(105, 54);
        ClientHost.release(105, 54);
        // The anchor is the corner over the free range, 100 / 295 across and 50 / 182 down, so it
        // stays a fraction between 0 and 1.
        assertEquals(100 / 295F, s.anchor_x, 1e-4);
        assertEquals(50 / 182F, s.anchor_y, 1e-4);
        // The moved panel is outlined one pixel outside its corner, starting at 99,49.
        assertTrue(ClientHost.frame().ops.contains("fill 99,49 233,109 #FF000000"));
        // The slider runs from x 113 to 313 over 0.5..2.0.
        ClientHost.click(312, 190);
        // x 312 at the right end gives the 2.0 maximum, and x 113 gives the 0.5 minimum.
        assertEquals(2.0F, s.scale);
        ClientHost.click(113, 190);
        assertEquals(0.5F, s.scale);
        ClientHost.click(150, 190); // 0.7775 -> 0.80
        // 37 of 200 pixels over 0.5..2.0 gives 0.5 + 0.185 × 1.5 = 0.7775, which the slider rounds
        // to 0.80.
        assertEquals(0.8F, s.scale);
        // The preview panel is then drawn at scale 0.80.
        assertTrue(ClientHost.frame().ops.contains("fill 114,90 210,94 #FF2B2B33 @0.80"));
        click("Done");
        assertNull(ClientHost.screen());
        // Loading after Done must read back both anchors and the 0.8 scale.
        HudConfig.load();
        HudSettings read = HudConfig.get();
        assertEquals(List.of(s.anchor_x, s.anchor_y, 0.8F), List.of(read.anchor_x, read.anchor_y, read.scale));

        Path file = Game.configFile("zendedor_hud.json");
        // Out-of-range values are clamped on load: anchors to 0..1, scale to 2.0, and a
        // max_tracked of 0 raised to 1.
        Files.writeString(file, "{\"anchor_x\": 4, \"anchor_y\": -1, \"scale\": 9, \"max_tracked\": 0}");
        HudConfig.load();
        read = HudConfig.get();
        assertEquals(List.of(1F, 0F, 2F), List.of(read.anchor_x, read.anchor_y, read.scale));
        assertEquals(1, read.max_tracked);

        ClientHost.pressKey(GLFW.GLFW_KEY_H);
        ClientHost.tick();
        // Reset restores the defaults into the same settings object instead of replacing it.
        click("Reset");
        assertSame(read, HudConfig.get());
        HudSettings defaults = new HudSettings();
        assertEquals(List.of(defaults.anchor_x, defaults.anchor_y, defaults.scale, (float) defaults.max_tracked),
                List.of(read.anchor_x, read.anchor_y, read.scale, (float) read.max_tracked));
        // The slider label follows the reset scale.
        assertTrue(ClientHost.widget("Scale: 1.00") != null);
        click("Done");
        // Done writes the reset scale of 1.0 back to the file.
        assertTrue(Files.readString(file).contains("\"scale\": 1.0"));
    }

    /**
     * Finds the widget by its label and clicks one pixel inside its top-left corner.
     */
    private static void click(String label) {
        var widget = ClientHost.widget(label);
        ClientHost.click(widget.left() + 1, widget.top() + 1);
    }

    @Test
    void aTimedTokensTooltipShowsTheTimeLeftUnderItsName() {
        class_3222 player = Game.join();
        Game.give(player, "minecraft:emerald", 3);
        class_1646 hunter = hunter(player);
        accept(player, hunter, 3); // daily, slot 2
        accept(player, hunter, 0); // kill, slot 3
        Game.ticks(player.method_37908(), 1);
        // Tooltips are read from the client player's inventory.
        List<class_1799> inv = ClientHost.client().field_1724.method_31548().field_7547;
        List<class_2561> lines = ClientHost.tooltipLines(inv.get(2));
        // The time-left line sits right under the name and reads 1d 0h or 23h 59m, depending on
        // how much time has passed.
        assertTrue(lines.get(1).getString().matches("Time left: (1d 0h|23h 59m)"), lines.get(1)::getString);
        // With a day left, the line has colour field_1076; it changes to field_1061 once only half
        // an hour remains.
        assertEquals(class_124.field_1076, lines.get(1).method_10866().getColor());
        // A timed token has seven lines, against five for the untimed kill token below.
        assertEquals(7, lines.size());
        List<String> untimed = ClientHost.tooltip(inv.get(3));
        assertTrue(untimed.size() == 5 && untimed.get(1).startsWith("Objective"), untimed::toString);
        assertEquals(1, ClientHost.tooltip(inv.get(1)).size()); // the emerald

        BountyData data = inv.get(2).method_57824(ModComponents.BOUNTY);
        long now = System.currentTimeMillis();
        // Rebuilding the component with a deadline 30 min 30 s ahead checks the shorter format and
        // the other colour.
        inv.get(2).method_57379(ModComponents.BOUNTY, new BountyData(data.contractId(), 0, data.goal(),
                data.deliverTargets(), data.issuer(), now + 30 * 60_000 + 30_000));
        class_2561 line = ClientHost.tooltipLines(inv.get(2)).get(1);
        assertTrue(line.getString().startsWith("Time left: 30m "), line::getString);
        assertEquals(class_124.field_1061, line.method_10866().getColor());
        // A deadline 1 ms in the past shows Expired instead of a countdown.
        inv.get(2).method_57379(ModComponents.BOUNTY, new BountyData(data.contractId(), 0, data.goal(),
                data.deliverTargets(), data.issuer(), now - 1));
        assertEquals("Expired", ClientHost.tooltip(inv.get(2)).get(1));
    }
}

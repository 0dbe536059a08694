/*
 * Checks that loading the mod fills each registry with its expected zendedor ids, loads its plans
 * and contracts data, and registers its screens and the H key on the client. Registry contents are
 * compared as sorted id lists or as counts. One test adds a data directory holding broken and
 * badly named files for a single reload, then removes it and reloads in a finally block so that
 * later tests see the stock data. The creative tab's entries are checked in their listed order.
 */
package com.zendedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendedor.bounty.ContractLoader;
import com.zendedor.plan.PlanLoader;
import com.zendedor.registry.ModItemGroups;
import com.zendedor.registry.ModScreenHandlers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3929;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.client.ClientHost;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import org.lwjgl.glfw.GLFW;

/** J1 (load the mod) and J16 (creative tab). */
class LoadTest {
    @BeforeAll
    static void start() {
        Game.start();
    }

    private static List<String> ids(net.minecraft.class_2378<?> registry) {
        // Keeps only ids in the zendedor namespace and sorts them, so comparisons do not depend on
        // registration order.
        return registry.ids().stream().filter(id -> id.method_12836().equals("zendedor")).map(class_2960::toString).sorted().toList();
    }

    @Test
    void everythingIsRegisteredAndTheDataLoaded() {
        assertEquals(List.of("zendedor:bucheronne", "zendedor:contract_table", "zendedor:fumoir", "zendedor:scie"),
                ids(class_7923.field_41175));
        assertEquals(List.of("zendedor:bounty_contract", "zendedor:bucheronne", "zendedor:contract_table", "zendedor:fumoir",
                "zendedor:scie"), ids(class_7923.field_41178));
        assertEquals(1, Game.item("zendedor:bounty_contract").method_7882());
        assertEquals(List.of("zendedor:bucheronne", "zendedor:fumoir", "zendedor:scie"), ids(class_7923.field_41181));
        assertEquals(5, ids(class_7923.field_41187).size());
        assertEquals(List.of("zendedor:bounty"), ids(class_7923.field_49658));
        // Eight attachment types are expected in the zendedor namespace.
        assertEquals(8, AttachmentRegistry.types().keySet().stream().filter(id -> id.method_12836().equals("zendedor")).count());
        assertEquals(List.of("zendedor:contract_table_poi"), ids(class_7923.POINT_OF_INTEREST_TYPE));
        assertEquals(List.of("zendedor:bounty_hunter"), ids(class_7923.field_41195));
        assertNotNull(class_174.get("zendedor:bounty_claimed"));
        assertNotNull(class_174.get("zendedor:board_opened"));
        // The stock data holds three plans and five contracts, one contract for each of the
        // board's five slots.
        assertEquals(3, PlanLoader.all().size());
        assertEquals(5, ContractLoader.all().size());
        // Client side: the five screens and the H key.
        assertTrue(class_3929.has(ModScreenHandlers.CONTRACT_TABLE) && class_3929.has(ModScreenHandlers.CONTRACT_BOARD)
                && class_3929.has(ModScreenHandlers.BUCHERONNE) && class_3929.has(ModScreenHandlers.SCIE)
                && class_3929.has(ModScreenHandlers.FUMOIR));
        assertTrue(KeyBindingHelper.registered().stream().anyMatch(k -> k.code == GLFW.GLFW_KEY_H));
    }

    @Test
    void brokenDataFilesAreSkippedAndTheOthersLoad(@org.junit.jupiter.api.io.TempDir Path pack) throws IOException {
        Files.createDirectories(pack.resolve("zendedor/plans"));
        Files.createDirectories(pack.resolve("zendedor/contracts"));
        Files.writeString(pack.resolve("zendedor/plans/broken.json"), "{ not json");
        // A contract file with a type alone is skipped, just like the malformed plan file.
        Files.writeString(pack.resolve("zendedor/contracts/broken.json"), "{\"type\": \"kill\"}");
        // A file whose name is no valid id is skipped too; the next one still loads.
        String contract = "{\"type\": \"kill\", \"target\": \"minecraft:zombie\", \"amount\": 5, \"reward\": 2}";
        Files.writeString(pack.resolve("zendedor/contracts/Night Watch.json"), contract);
        Files.writeString(pack.resolve("zendedor/contracts/night_watch.json"), contract);
        Host.extraDataDirs.add(pack);
        try {
            // Five stock contracts plus night_watch make six, while the broken files and "Night
            // Watch" add none.
            Host.reloadData();
            assertEquals(3, PlanLoader.all().size());
            assertEquals(6, ContractLoader.all().size());
        } finally {
            Host.extraDataDirs.remove(pack);
            // Reloading after the removal brings back the stock counts for the other tests that
            // share the loaded mod.
            Host.reloadData();
        }
    }

    @Test
    void theCreativeTabListsTheFourBlocksInOrder() {
        // Entries are mapped to item ids, in the order the tab lists them.
        List<String> entries = ItemGroupEvents.collectEntries(ModItemGroups.GENERAL_KEY).stream()
                .map(stack -> class_7923.field_41178.method_10221(stack.method_7909()).toString()).toList();
        assertEquals(List.of("zendedor:contract_table", "zendedor:bucheronne", "zendedor:scie", "zendedor:fumoir"), entries);
    }
}

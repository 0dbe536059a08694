package com.zendedor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3850;
import net.minecraft.class_3852;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import standin.Host;
import standin.client.ClientHost;

/** The host's part for the tests: start the mod once per JVM, a world, a player with its client. */
public final class Game {
    private Game() {
    }

    /** Loads the mod (main and client entrypoints, data) with a fresh config folder. */
    public static void start() {
        try {
            Host.configDir = Files.createTempDirectory("zendedor-config");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Host.loadMod(true);
    }

    /** A player joins a new world, with the client running beside it. */
    public static class_3222 join() {
        class_3222 player = Host.join(new class_3218(), UUID.randomUUID(), "Steve");
        ClientHost.start(player);
        return player;
    }

    public static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(class_2960.method_12829(id));
    }

    public static class_2248 block(String id) {
        return class_7923.field_41175.method_10223(class_2960.method_12829(id));
    }

    public static void give(class_3222 player, String id, int count) {
        player.method_31548().method_7398(new class_1799(item(id), count));
    }

    /** Puts the stack in the player's main hand (the selected hotbar slot). */
    public static void hold(class_3222 player, String id, int count) {
        player.method_31548().field_7547.set(player.method_31548().selectedSlot, new class_1799(item(id), count));
    }

    /** The player holds one of the item and places it at pos; returns the block entity there. */
    public static class_2586 place(class_3222 player, String id, class_2338 pos) {
        hold(player, id, 1);
        useOn(player, pos);
        return player.method_37908().method_8321(pos);
    }

    /** Runs the world for n ticks. */
    public static void ticks(class_1937 world, int n) {
        for (int i = 0; i < n; i++) {
            world.tick();
        }
    }

    /** The player kills that many zombies in its world. */
    public static void kill(class_3222 player, int zombies) {
        for (int i = 0; i < zombies; i++) {
            class_1308 zombie = class_1299.ZOMBIE.method_5883(player.method_37908());
            player.method_37908().method_8649(zombie);
            zombie.method_6078(new class_1282(player));
        }
    }

    public static class_1646 villager(class_3218 world, class_3852 profession) {
        class_1646 villager = class_1299.VILLAGER.method_5883(world);
        villager.method_7195(new class_3850(profession));
        world.method_8649(villager);
        return villager;
    }

    /** The player steps beside the block at pos and right-clicks its top with the main-hand stack; a block item aimed at air is placed at pos. */
    public static void useOn(class_3222 player, class_2338 pos) {
        player.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 2.5);
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        player.field_13974.method_14262(player, player.method_37908(), player.method_5998(class_1268.field_5808),
                class_1268.field_5808, hit);
    }

    public static Path configFile(String name) {
        return Host.configDir.resolve(name);
    }
}

/*
 * Registers the mod's data attachments: a UUID-to-integer map, a UUID-to-millis map, a flag, a
 * counter, several long values and one runtime mob flag. The public fields stay null until
 * register() runs, so it must precede any code that reads or sets them, such as the spawner mixin
 * and the plan shop cooldown. Every persistent type here is also copied on death, so its value
 * survives respawn.
 */
package com.zendedor.registry;

import com.zendedor.ZendeDor;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_4844;

public final class ModAttachments {

    /**
     * Keys use the shared UUID codec, and the map may hold any number of entries.
     */
    private static final Codec<Map<UUID, Integer>> TRUST_MAP_CODEC =
            Codec.unboundedMap(class_4844.field_41525, Codec.INT);

    private static final Codec<Map<UUID, Long>> MILLIS_MAP_CODEC =
            Codec.unboundedMap(class_4844.field_41525, Codec.LONG);

    public static AttachmentType<Map<UUID, Integer>> PLAYER_TRUST;
    public static AttachmentType<Boolean> RECEIVED_GUIDE;
    public static AttachmentType<Integer> BOUNTIES_CLAIMED;
    public static AttachmentType<Map<UUID, Long>> ACCEPT_MILLIS;
    public static AttachmentType<Long> LAST_MACHINE_BUY_MILLIS;
    public static AttachmentType<Long> LAST_DAILY_WINDOW;
    public static AttachmentType<Long> LAST_WEEKLY_WINDOW;
    public static AttachmentType<Boolean> FROM_SPAWNER;

    private ModAttachments() {
    }

    public static void register() {
        // The initializer supplies a new empty HashMap for each holder, so one map is never shared
        // between players.
        PLAYER_TRUST = AttachmentRegistry.create(ZendeDor.id("player_trust"),
                builder -> builder.persistent(TRUST_MAP_CODEC)
                        .initializer(HashMap::new)
                        .copyOnDeath());

        RECEIVED_GUIDE = AttachmentRegistry.create(ZendeDor.id("received_guide"),
                builder -> builder.persistent(Codec.BOOL)
                        .initializer(() -> false)
                        .copyOnDeath());

        BOUNTIES_CLAIMED = AttachmentRegistry.create(ZendeDor.id("bounties_claimed"),
                builder -> builder.persistent(Codec.INT)
                        .initializer(() -> 0)
                        .copyOnDeath());

        ACCEPT_MILLIS = AttachmentRegistry.create(ZendeDor.id("accept_millis"),
                builder -> builder.persistent(MILLIS_MAP_CODEC)
                        .initializer(HashMap::new)
                        .copyOnDeath());

        // PlanShop.tryBuy stores epoch millis here. The initial 0 makes the cooldown already
        // elapsed for a player who never bought.
        LAST_MACHINE_BUY_MILLIS = AttachmentRegistry.create(ZendeDor.id("last_machine_buy_millis"),
                builder -> builder.persistent(Codec.LONG)
                        .initializer(() -> 0L)
                        .copyOnDeath());

        // Defaults to -1 rather than 0, so a stored value of 0 can still be told apart from the
        // default.
        LAST_DAILY_WINDOW = AttachmentRegistry.create(ZendeDor.id("last_daily_window"),
                builder -> builder.persistent(Codec.LONG)
                        .initializer(() -> -1L)
                        .copyOnDeath());

        LAST_WEEKLY_WINDOW = AttachmentRegistry.create(ZendeDor.id("last_weekly_window"),
                builder -> builder.persistent(Codec.LONG)
                        .initializer(() -> -1L)
                        .copyOnDeath());

        // Purement runtime (marque les mobs apparus depuis un spawner) : rien
        // n'est donc persisté.
        FROM_SPAWNER = AttachmentRegistry.create(ZendeDor.id("from_spawner"));
    }
}

/*
 * Carries the plan shop contents from server to client: a list of entries plus the player's global
 * tier.
 */
package com.zendedor.plan;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_8824;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload envoyée au client pour afficher la boutique de plans d'artisanat.
 */
public record PlanShopData(List<Entry> plans, int globalTier) {

    /**
     * Encoding and decoding both follow the plans-then-globalTier order, so reordering these pairs
     * changes the wire format on both sides.
     */
    public static final class_9139<class_9129, PlanShopData> PACKET_CODEC =
            class_9139.method_56435(
                    Entry.PACKET_CODEC.method_56433(class_9135.method_56363()),
                    PlanShopData::plans,
                    class_9135.field_48550, PlanShopData::globalTier,
                    PlanShopData::new);

    /**
     * As built by PlanShop.buildShopData, price is already discounted, unlocked is always false
     * and icon is the identifier in string form, such as minecraft:paper.
     */
    public record Entry(class_2561 name, int price, int requiredTier, boolean unlocked, String icon) {
        public static final class_9139<class_9129, Entry> PACKET_CODEC = class_9139.method_56906(
                class_8824.field_49668, Entry::name,
                class_9135.field_48550, Entry::price,
                class_9135.field_48550, Entry::requiredTier,
                class_9135.field_48547, Entry::unlocked,
                class_9135.field_48554, Entry::icon,
                Entry::new);
    }
}

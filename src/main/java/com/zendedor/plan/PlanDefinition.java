package com.zendedor.plan;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2960;

/**
 * Définition d'un plan d'artisanat (data-driven, {@code data/<ns>/plans/*.json}).
 *
 * @param name         clé de traduction du nom du plan
 * @param price        prix de base en émeraudes
 * @param requiredTier rang de confiance global requis pour l'acheter
 * @param icon         identifiant de l'item affiché comme icône
 */
public record PlanDefinition(String name, int price, int requiredTier, class_2960 icon) {

    /**
     * Only "name" is required, and a missing or non-string name fails the parse. Files omitting
     * the rest get price 64, required tier 0 and the icon minecraft:paper.
     */
    public static final Codec<PlanDefinition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("name").forGetter(PlanDefinition::name),
            Codec.INT.optionalFieldOf("price", 64).forGetter(PlanDefinition::price),
            Codec.INT.optionalFieldOf("required_tier", 0).forGetter(PlanDefinition::requiredTier),
            class_2960.field_25139.optionalFieldOf("icon", class_2960.method_60655("minecraft", "paper")).forGetter(PlanDefinition::icon)
    ).apply(instance, PlanDefinition::new));
}

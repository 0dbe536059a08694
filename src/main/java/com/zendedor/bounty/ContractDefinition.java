package com.zendedor.bounty;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_2960;

/**
 * Decoded from data with CODEC. Nothing here bounds amount or reward, and target may be an empty
 * list, which matches nothing and is labelled "?".
 */
public record ContractDefinition(ContractType type, List<class_2960> targets, int amount, int reward,
        Optional<String> title, ContractPeriod period, int trust) {

    /** Accepts a single id or a list of ids; a one-element list is written back as a single id. */
    private static final Codec<List<class_2960>> TARGETS_CODEC =
            Codec.either(class_2960.field_25139, class_2960.field_25139.listOf())
                    .xmap(either -> either.map(List::of, Function.identity()),
                            list -> list.size() == 1 ? Either.left(list.get(0)) : Either.right(list));

    /**
     * {@code period} and {@code trust} fall back to defaults when the field is omitted.
     */
    public static final Codec<ContractDefinition> CODEC = RecordCodecBuilder.create(i -> i.group(
            ContractType.CODEC.fieldOf("type").forGetter(ContractDefinition::type),
            TARGETS_CODEC.fieldOf("target").forGetter(ContractDefinition::targets),
            Codec.INT.fieldOf("amount").forGetter(ContractDefinition::amount),
            Codec.INT.fieldOf("reward").forGetter(ContractDefinition::reward),
            Codec.STRING.optionalFieldOf("title").forGetter(ContractDefinition::title),
            // Default NONE: a permanent contract.
            ContractPeriod.CODEC.optionalFieldOf("period", ContractPeriod.NONE).forGetter(ContractDefinition::period),
            // Default 1.
            Codec.INT.optionalFieldOf("trust", 1).forGetter(ContractDefinition::trust)
    ).apply(i, ContractDefinition::new));

    /**
     * Exact id equality against the listed targets. An empty list never matches.
     */
    public boolean matches(class_2960 id) {
        return targets.contains(id);
    }
}

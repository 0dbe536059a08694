package com.zendedor.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_2048;
import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_5258;

/** A criterion with no condition of its own: every trigger for the player matches. */
public class SimpleCriterion extends class_4558<SimpleCriterion.Conditions> {

    public void trigger(class_3222 player) {
        method_22510(player, conditions -> true);
    }

    @Override
    public Codec<Conditions> method_54937() {
        return Conditions.CODEC;
    }

    /** Only the optional "player" predicate, as every criterion has. */
    public record Conditions(Optional<class_5258> player) implements class_4558.class_8788 {
        public static final Codec<Conditions> CODEC = RecordCodecBuilder.create(i -> i.group(
                class_2048.field_47250.optionalFieldOf("player").forGetter(Conditions::player)
        ).apply(i, Conditions::new));

        @Override
        public Optional<class_5258> comp_2029() {
            return player;
        }
    }
}

package com.zendedor.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.zendedor.bounty.ContractType;

import java.util.Optional;

import net.minecraft.class_2048;
import net.minecraft.class_3222;
import net.minecraft.class_4558;
import net.minecraft.class_5258;

/** Triggered on each claimed bounty; its conditions are lower bounds on the claim, each optional. */
public class BountyClaimedCriterion extends class_4558<BountyClaimedCriterion.Conditions> {

    public void trigger(class_3222 player, Context context) {
        method_22510(player, conditions -> conditions.matches(context));
    }

    @Override
    public Codec<Conditions> method_54937() {
        return Conditions.CODEC;
    }

    /**
     * What a claim reports: the player's global tier, claims made so far (this one included), the
     * contract's base reward and type, the tier with the issuer and the number of villagers worked for.
     */
    public record Context(int globalTier, int claimed, int reward, ContractType type, int issuerTier,
            int villagers) {
    }

    /** An absent field matches anything; the min_ fields are inclusive. */
    public record Conditions(Optional<class_5258> player, Optional<Integer> minGlobalTier,
            Optional<Integer> minClaimed, Optional<Integer> minReward, Optional<ContractType> type,
            Optional<Integer> minIssuerTier, Optional<Integer> minVillagers) implements class_4558.class_8788 {

        public static final Codec<Conditions> CODEC = RecordCodecBuilder.create(i -> i.group(
                class_2048.field_47250.optionalFieldOf("player").forGetter(Conditions::player),
                Codec.INT.optionalFieldOf("min_global_tier").forGetter(Conditions::minGlobalTier),
                Codec.INT.optionalFieldOf("min_claimed").forGetter(Conditions::minClaimed),
                Codec.INT.optionalFieldOf("min_reward").forGetter(Conditions::minReward),
                ContractType.CODEC.optionalFieldOf("type").forGetter(Conditions::type),
                Codec.INT.optionalFieldOf("min_issuer_tier").forGetter(Conditions::minIssuerTier),
                Codec.INT.optionalFieldOf("min_villagers").forGetter(Conditions::minVillagers)
        ).apply(i, Conditions::new));

        @Override
        public Optional<class_5258> comp_2029() {
            return player;
        }

        public boolean matches(Context c) {
            return atLeast(minGlobalTier, c.globalTier())
                    && atLeast(minClaimed, c.claimed())
                    && atLeast(minReward, c.reward())
                    && type.map(t -> t == c.type()).orElse(true)
                    && atLeast(minIssuerTier, c.issuerTier())
                    && atLeast(minVillagers, c.villagers());
        }

        private static boolean atLeast(Optional<Integer> min, int value) {
            return min.map(m -> value >= m).orElse(true);
        }
    }
}

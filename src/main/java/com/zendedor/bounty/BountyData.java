package com.zendedor.bounty;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Component on a Bounty Contract item. {@code deliverTargets} holds the target ids of DELIVER contracts and is
 * empty for the other types. {@code deadline} is 0 for permanent contracts or an absolute epoch-millis
 * timestamp for daily/weekly offerings; being absolute rather than a countdown, a contract's expiry survives
 * logout and server restart with no extra bookkeeping.
 */
public record BountyData(String contractId, int progress, int goal, List<String> deliverTargets,
        String issuer, long deadline) {

    /**
     * Every field except {@code contract_id} is optional; a missing {@code deadline} decodes as 0 (permanent).
     */
    public static final Codec<BountyData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("contract_id").forGetter(BountyData::contractId),
            Codec.INT.optionalFieldOf("progress", 0).forGetter(BountyData::progress),
            Codec.INT.optionalFieldOf("goal", 0).forGetter(BountyData::goal),
            Codec.STRING.listOf().optionalFieldOf("deliver_targets", List.of()).forGetter(BountyData::deliverTargets),
            Codec.STRING.optionalFieldOf("issuer", "").forGetter(BountyData::issuer),
            Codec.LONG.optionalFieldOf("deadline", 0L).forGetter(BountyData::deadline)
    ).apply(i, BountyData::new));

    /**
     * Fields are written and read in constructor order with no names, so a new record field needs
     * its codec added here in the same position on both client and server.
     */
    public static final class_9139<class_9129, BountyData> PACKET_CODEC = class_9139.method_58025(
            class_9135.field_48554, BountyData::contractId,
            class_9135.field_48550, BountyData::progress,
            class_9135.field_48550, BountyData::goal,
            class_9135.field_48554.method_56433(class_9135.method_56363()), BountyData::deliverTargets,
            class_9135.field_48554, BountyData::issuer,
            class_9135.field_48551, BountyData::deadline,
            BountyData::new
    );

    /**
     * Copies every other field unchanged, so the deadline stamped at acceptance survives each
     * progress update.
     */
    public BountyData withProgress(int newProgress) {
        return new BountyData(contractId, newProgress, goal, deliverTargets, issuer, deadline);
    }

    /** {@code true} only for daily/weekly offerings; permanent contracts always return {@code false}. */
    public boolean timed() {
        return deadline > 0L;
    }

    /**
     * Clamped at 0 once the deadline has passed, and permanent contracts also report 0, so callers
     * need timed() to tell "no limit" apart from "time is up".
     */
    public long remainingMillis() {
        return deadline <= 0L ? 0L : Math.max(0L, deadline - System.currentTimeMillis());
    }

    /**
     * Permanent contracts (deadline 0) never expire. A timed one counts as expired from the
     * deadline millisecond itself onward.
     */
    public boolean expired() {
        return deadline > 0L && System.currentTimeMillis() >= deadline;
    }
}

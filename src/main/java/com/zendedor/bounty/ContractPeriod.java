package com.zendedor.bounty;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.class_3542;

/**
 * NONE is a permanent contract. DAILY and WEEKLY rotate on fixed windows counted from the epoch,
 * so every player is in the same window at the same time. The constant order is sent over the
 * network (byOrdinal), so it must stay as it is.
 */
public enum ContractPeriod implements class_3542 {
    NONE(0L),
    DAILY(24L * 60L * 60L * 1000L),
    WEEKLY(7L * 24L * 60L * 60L * 1000L);

    public static final Codec<ContractPeriod> CODEC = class_3542.method_28140(ContractPeriod::values);

    private static final ContractPeriod[] VALUES = values();

    private final long durationMs;

    ContractPeriod(long durationMs) {
        this.durationMs = durationMs;
    }

    public boolean timed() {
        return this != NONE;
    }

    /** Length of one window in milliseconds; 0 for NONE. */
    public long durationMs() {
        return durationMs;
    }

    /** Index of the current window (0 for NONE). */
    public long windowIndex() {
        return timed() ? Math.floorDiv(System.currentTimeMillis(), durationMs) : 0L;
    }

    /** Milliseconds until the next window starts (0 for NONE). */
    public long millisUntilRotation() {
        return timed() ? durationMs - Math.floorMod(System.currentTimeMillis(), durationMs) : 0L;
    }

    /** An out-of-range ordinal gives NONE. */
    public static ContractPeriod byOrdinal(int ordinal) {
        return ordinal >= 0 && ordinal < VALUES.length ? VALUES[ordinal] : NONE;
    }

    @Override
    public String method_15434() {
        return name().toLowerCase(Locale.ROOT);
    }
}

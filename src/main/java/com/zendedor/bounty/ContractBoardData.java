/*
 * Carries a contract board snapshot from the server to the client when the screen opens. It holds
 * the offered entries in generated-offer order, so each list index matches the slot index used for
 * acceptance, along with the player's trust points, tier and bonus with that villager.
 */
package com.zendedor.bounty;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_8824;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** One resolved contract per offered slot (0-2 by type, 3-4 daily/weekly). */
public record ContractBoardData(List<Entry> offered, int trustPoints, int trustTier, int bonusPercent) {

    /**
     * The fields are written and read in the constructor's order, so reordering the record
     * components requires reordering this codec.
     */
    public static final class_9139<class_9129, ContractBoardData> PACKET_CODEC =
            class_9139.method_56905(
                    Entry.PACKET_CODEC.method_56433(class_9135.method_56363()), ContractBoardData::offered,
                    class_9135.field_48550, ContractBoardData::trustPoints,
                    class_9135.field_48550, ContractBoardData::trustTier,
                    class_9135.field_48550, ContractBoardData::bonusPercent,
                    ContractBoardData::new
            );

    public record Entry(class_2561 label, int reward, ContractPeriod period, boolean taken, int trust) {
        /**
         * The period travels as its ordinal and is rebuilt with byOrdinal, so both sides must
         * share the same constant order in ContractPeriod.
         */
        public static final class_9139<class_9129, Entry> PACKET_CODEC =
                class_9139.method_56906(
                        class_8824.field_49668, Entry::label,
                        class_9135.field_48550, Entry::reward,
                        class_9135.field_48550.method_56432(ContractPeriod::byOrdinal, Enum::ordinal), Entry::period,
                        class_9135.field_48547, Entry::taken,
                        class_9135.field_48550, Entry::trust,
                        Entry::new
                );
    }
}

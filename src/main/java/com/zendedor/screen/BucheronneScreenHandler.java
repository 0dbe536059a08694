package com.zendedor.screen;

import com.zendedor.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3489;

/**
 * Server/shared logic for the Bucheronne block GUI.
 *
 *   (x 62-116) reserve row — four slots (0..3) that only accept saplings;
 *   (x 8-152) output row — nine output-only slots (4..12).
 *
 * Below them sit the main 3x9 player inventory and the standard hotbar.
 *
 * Shift-clicking a sapling from the player inventory moves it into the reserve row; anything in the
 * machine slots goes back to the player.
 */
public class BucheronneScreenHandler extends class_1703 {

    /** Screen-space X of each reserve (sapling) slot — corner of a 16px slot. */
    public static final int[] RESERVE_X = {62, 80, 98, 116};
    /** Screen-space Y of the reserve row. */
    public static final int RESERVE_Y = 16;
    /** Screen-space Y of the output row. */
    public static final int OUTPUT_Y = 48;

    /**
     * Reserve slots are added first, so container indices 0..3 are reserve, 4..12 are output, and
     * the player's 36 slots follow from 13.
     */
    private static final int RESERVE_COUNT = 4;
    private static final int OUTPUT_COUNT = 9;

    private final class_1263 reserve;
    private final class_1263 output;

    // Container slot indices in [0, MACHINE_SLOTS): reserve slots 0..3, output slots 4..12.
    private static final int MACHINE_SLOTS = RESERVE_COUNT + OUTPUT_COUNT;

    public BucheronneScreenHandler(int syncId, class_1661 playerInventory) {
        // The sizes must equal RESERVE_COUNT and OUTPUT_COUNT, or slot indices stop lining up with
        // MACHINE_SLOTS.
        this(syncId, playerInventory, new class_1277(RESERVE_COUNT), new class_1277(OUTPUT_COUNT));
    }

    public BucheronneScreenHandler(int syncId, class_1661 playerInventory, class_1263 reserve, class_1263 output) {
        super(ModScreenHandlers.BUCHERONNE, syncId);
        this.reserve = reserve;
        this.output = output;

        // Reserve row: insertable slots that only accept saplings (indices 0..3).
        for (int i = 0; i < RESERVE_COUNT; i++) {
            // RESERVE_X needs at least RESERVE_COUNT entries.
            this.method_7621(new class_1735(reserve, i, RESERVE_X[i], RESERVE_Y) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    // The same tag check gates shift-clicking in method_7601, so both paths admit
                    // the same items.
                    return stack.method_31573(class_3489.field_15528);
                }
            });
        }

        // Output row: nine output-only slots (indices 4..12).
        for (int i = 0; i < OUTPUT_COUNT; i++) {
            this.method_7621(new class_1735(output, i, 8 + i * 18, OUTPUT_Y) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return false;
                }
            });
        }

        // Main inventory (27) and hotbar (9) — standard positions.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Index col + row * 9 + 9 skips the hotbar (0..8), and the rows sit at y 84, 102
                // and 120.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // Every path that moves nothing returns an empty stack. A non-empty result makes the
        // caller repeat the move.
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 stackInSlot = slot.method_7677();
            result = stackInSlot.method_7972();

            int playerStart = MACHINE_SLOTS;
            int playerEnd = this.field_7761.size();

            if (index < MACHINE_SLOTS) {
                // Items in the machine slots go back to the player.
                if (!this.method_7616(stackInSlot, playerStart, playerEnd, true)) {
                    return class_1799.field_8037;
                }
            } else if (stackInSlot.method_31573(class_3489.field_15528)) {
                // Saplings from the player go into the reserve row.
                if (!this.method_7616(stackInSlot, 0, RESERVE_COUNT, false)) {
                    return class_1799.field_8037;
                }
            } else {
                return class_1799.field_8037;
            }

            // An emptied slot is set to the empty stack; otherwise the slot is only marked
            // changed.
            if (stackInSlot.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return result;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Only the output inventory decides whether the menu stays open; the reserve is not
        // consulted.
        return this.output.method_5443(player);
    }
}

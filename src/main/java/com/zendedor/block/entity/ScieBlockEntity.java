/*
 * Runs a timed saw that turns known log items in four input slots into their plank items across
 * nine output slots. The static tick counts ticks up to the configured interval and then calls
 * process, which converts up to logs_per_batch input items per batch, each into planks_per_log
 * output items, and ends the batch as soon as one conversion would not fit. LOG_TO_PLANKS decides
 * both which items are accepted and what they become. Slot contents and the tick counter are saved
 * to NBT; the menu gets no progress values.
 */
package com.zendedor.block.entity;

import com.zendedor.config.ConfigValues;
import com.zendedor.config.ZendeDorConfig;
import com.zendedor.registry.ModBlockEntities;
import com.zendedor.screen.ScieScreenHandler;

import java.util.Map;

import net.minecraft.class_1262;
import net.minecraft.class_1264;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3908;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class ScieBlockEntity extends class_2586 implements class_1278, class_3908 {
    // Slots 0..3 = entrée (bûches), slots 4..12 = sortie (planches).
    public static final int INPUT_SIZE = 4;
    public static final int OUTPUT_SIZE = 9;
    public static final int SIZE = INPUT_SIZE + OUTPUT_SIZE;

    /**
     * Filled by the static block below; the bottom face uses OUTPUT_SLOTS and every other face
     * INPUT_SLOTS.
     */
    private static final int[] INPUT_SLOTS = new int[INPUT_SIZE];
    private static final int[] OUTPUT_SLOTS = new int[OUTPUT_SIZE];

    private final class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);
    private int ticks;

    static {
        for (int i = 0; i < INPUT_SIZE; i++) INPUT_SLOTS[i] = i;
        for (int i = 0; i < OUTPUT_SIZE; i++) OUTPUT_SLOTS[i] = INPUT_SIZE + i;
    }

    /**
     * Input item to output item, 42 entries, mostly four inputs sharing one output. Map.ofEntries
     * rejects a repeated key, so adding a duplicate input makes class initialization fail; lookups
     * of unlisted items return null.
     */
    private static final Map<class_1792, class_1792> LOG_TO_PLANKS = Map.ofEntries(
            Map.entry(class_1802.field_8583, class_1802.field_8118),
            Map.entry(class_1802.field_8415, class_1802.field_8118),
            Map.entry(class_1802.field_8888, class_1802.field_8118),
            Map.entry(class_1802.field_8248, class_1802.field_8118),
            Map.entry(class_1802.field_8684, class_1802.field_8113),
            Map.entry(class_1802.field_8624, class_1802.field_8113),
            Map.entry(class_1802.field_8210, class_1802.field_8113),
            Map.entry(class_1802.field_8362, class_1802.field_8113),
            Map.entry(class_1802.field_8170, class_1802.field_8191),
            Map.entry(class_1802.field_8767, class_1802.field_8191),
            Map.entry(class_1802.field_8201, class_1802.field_8191),
            Map.entry(class_1802.field_8472, class_1802.field_8191),
            Map.entry(class_1802.field_8125, class_1802.field_8842),
            Map.entry(class_1802.field_8334, class_1802.field_8842),
            Map.entry(class_1802.field_8439, class_1802.field_8842),
            Map.entry(class_1802.field_8785, class_1802.field_8842),
            Map.entry(class_1802.field_8820, class_1802.field_8651),
            Map.entry(class_1802.field_8072, class_1802.field_8651),
            Map.entry(class_1802.field_8587, class_1802.field_8651),
            Map.entry(class_1802.field_8284, class_1802.field_8651),
            Map.entry(class_1802.field_8652, class_1802.field_8404),
            Map.entry(class_1802.field_8808, class_1802.field_8404),
            Map.entry(class_1802.field_8458, class_1802.field_8404),
            Map.entry(class_1802.field_8219, class_1802.field_8404),
            Map.entry(class_1802.field_37512, class_1802.field_37507),
            Map.entry(class_1802.field_37515, class_1802.field_37507),
            Map.entry(class_1802.field_37510, class_1802.field_37507),
            Map.entry(class_1802.field_37509, class_1802.field_37507),
            Map.entry(class_1802.field_42692, class_1802.field_42687),
            Map.entry(class_1802.field_42693, class_1802.field_42687),
            Map.entry(class_1802.field_42691, class_1802.field_42687),
            Map.entry(class_1802.field_42690, class_1802.field_42687),
            Map.entry(class_1802.field_21981, class_1802.field_22031),
            Map.entry(class_1802.field_21983, class_1802.field_22031),
            Map.entry(class_1802.field_22489, class_1802.field_22031),
            Map.entry(class_1802.field_22487, class_1802.field_22031),
            Map.entry(class_1802.field_21982, class_1802.field_22032),
            Map.entry(class_1802.field_21984, class_1802.field_22032),
            Map.entry(class_1802.field_22490, class_1802.field_22032),
            Map.entry(class_1802.field_22488, class_1802.field_22032),
            Map.entry(class_1802.field_41066, class_1802.field_40213),
            Map.entry(class_1802.field_41065, class_1802.field_40213)
    );

    /**
     * Sawable means a key of LOG_TO_PLANKS, so the insertion filter and process agree on inputs.
     */
    public static boolean isSawable(class_1799 stack) {
        return !stack.method_7960() && LOG_TO_PLANKS.containsKey(stack.method_7909());
    }

    public ScieBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SCIE, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ScieBlockEntity be) {
        // The interval is read each tick and raised to at least 1. The counter advances on every
        // call, even outside a class_3218, but process runs only in one. Example: interval 20
        // returns on counts 1 to 19, then resets on the 20th and processes.
        int interval = Math.max(1, ZendeDorConfig.get().sawmill.batch_interval_ticks);
        if (++be.ticks < interval) return;
        be.ticks = 0;
        if (!(world instanceof class_3218)) return;
        be.process();
    }

    private void process() {
        ConfigValues.Sawmill cfg = ZendeDorConfig.get().sawmill;
        // budget caps conversions per batch across all input slots, taken in order 0 to 3.
        int budget = Math.max(1, cfg.logs_per_batch);
        int perLog = Math.max(1, cfg.planks_per_log);
        boolean changed = false;

        // Example: logs_per_batch 3, slot 0 with 2 logs and slot 1 with 5 converts both from slot
        // 0, then 1 from slot 1, leaving 4 there.
        for (int i = 0; i < INPUT_SIZE && budget > 0; i++) {
            class_1799 in = items.get(i);
            class_1792 plank = in.method_7960() ? null : LOG_TO_PLANKS.get(in.method_7909());
            if (plank == null) continue;
            while (!in.method_7960() && budget > 0) {
                class_1799 planks = new class_1799(plank, perLog);
                // A failed room check ends the whole batch, not just this slot, even if a later
                // slot makes a different plank item.
                if (!outputHasSpaceFor(planks)) { budget = 0; break; }
                insertIntoOutput(planks);
                in.method_7934(1);
                budget--;
                changed = true;
            }
        }
        // Marks dirty only if at least one log was converted.
        if (changed) method_5431();
    }

    /**
     * Each empty output slot counts the planks' own max stack size, each slot matching the planks
     * under method_31577 counts its remainder, and other stacks add nothing, so a planks_per_log
     * above one stack can still fit across several slots.
     */
    private boolean outputHasSpaceFor(class_1799 planks) {
        int need = planks.method_7947();
        for (int i = INPUT_SIZE; i < SIZE; i++) {
            class_1799 slot = items.get(i);
            if (slot.method_7960()) {
                need -= planks.method_7914();
            } else if (class_1799.method_31577(slot, planks)) {
                need -= slot.method_7914() - slot.method_7947();
            }
            if (need <= 0) return true;
        }
        return need <= 0;
    }

    /**
     * Consumes the given stack as it goes: empty slots take a piece split off with method_7971,
     * capped at a max stack, and matching slots are topped up while the source shrinks. It stops
     * when planks is empty or the slots run out.
     */
    private void insertIntoOutput(class_1799 planks) {
        for (int i = INPUT_SIZE; i < SIZE && !planks.method_7960(); i++) {
            class_1799 slot = items.get(i);
            if (slot.method_7960()) {
                items.set(i, planks.method_7971(Math.min(planks.method_7947(), planks.method_7914())));
            } else if (class_1799.method_31577(slot, planks)) {
                int space = slot.method_7914() - slot.method_7947();
                if (space > 0) {
                    int moved = Math.min(space, planks.method_7947());
                    slot.method_7933(moved);
                    planks.method_7934(moved);
                }
            }
        }
    }

    public void dropContents(class_1937 world, class_2338 pos) {
        class_1264.method_5451(world, pos, this);
    }

    @Override
    public int[] method_5494(class_2350 side) {
        // Only the bottom face exposes outputs; every other face exposes the inputs.
        return side == class_2350.field_11033 ? OUTPUT_SLOTS : INPUT_SLOTS;
    }

    /**
     * Outputs never accept insertion; inputs accept only sawable items.
     */
    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        return slot < INPUT_SIZE && isSawable(stack);
    }

    /**
     * Extraction is allowed from any output slot on any face, never from inputs.
     */
    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        return slot >= INPUT_SIZE;
    }

    @Override public int method_5439() { return SIZE; }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : items) if (!stack.method_7960()) return false;
        return true;
    }

    @Override public class_1799 method_5438(int slot) { return items.get(slot); }

    /**
     * Marks dirty only when something was removed; method_5441 below takes the whole stack without
     * marking.
     */
    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(items, slot, amount);
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override public class_1799 method_5441(int slot) { return class_1262.method_5428(items, slot); }

    /**
     * Stored first, then clamped in place to the stack's max count before marking dirty.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        if (stack.method_7947() > stack.method_7914()) stack.method_7939(stack.method_7914());
        method_5431();
    }

    /**
     * Requires that this object is still the one at its position and the method_5707 distance to
     * the point from class_243.method_24953 is at most 64.0.
     */
    @Override
    public boolean method_5443(class_1657 player) {
        return field_11863 != null && field_11863.method_8321(field_11867) == this
                && player.method_5707(class_243.method_24953(field_11867)) <= 64.0;
    }

    @Override public void method_5448() { items.clear(); }

    /**
     * Slots are cleared before loading so those absent from the tag stay empty; Ticks restores the
     * counter so a reload keeps its place in the interval.
     */
    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        items.clear();
        class_1262.method_5429(nbt, items, registries);
        ticks = nbt.method_10550("Ticks");
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        class_1262.method_5426(nbt, items, registries);
        nbt.method_10569("Ticks", ticks);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.zendedor.scie");
    }

    /**
     * The screen handler gets only the inventory; no progress values are passed.
     */
    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new ScieScreenHandler(syncId, playerInventory, this);
    }
}

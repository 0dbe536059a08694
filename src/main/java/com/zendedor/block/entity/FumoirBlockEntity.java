/*
 * Runs a fuel-burning smoker that turns tagged items in up to four input slots into
 * class_1802.field_8665 stacks in four output slots, all kept in one nine-slot list. The static
 * tick burns fuel, refuels from slot 4 only while some active input can be cooked and the output
 * can take a full yield, and calls cookParallel when cookTime reaches the configured total. Burn
 * and cook counters are shared with the screen through propertyDelegate and saved under fixed NBT
 * keys. A change in burning flips the block's LIT property, and per-face slot arrays limit what
 * automation may insert or pull.
 */
package com.zendedor.block.entity;

import com.zendedor.block.FumoirBlock;
import com.zendedor.config.ZendeDorConfig;
import com.zendedor.registry.ModBlockEntities;
import com.zendedor.screen.FumoirScreenHandler;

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
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3489;
import net.minecraft.class_3532;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class FumoirBlockEntity extends class_2586 implements class_1278, class_3908 {
    // Slots 0..3 = entrée (logs), slot 4 = carburant, slots 5..8 = sortie (charbon de bois).
    public static final int INPUT_COUNT = 4;
    public static final int OUTPUT_COUNT = 4;
    public static final int FUEL_SLOT = INPUT_COUNT;
    public static final int OUTPUT_START = INPUT_COUNT + 1;
    public static final int SIZE = INPUT_COUNT + 1 + OUTPUT_COUNT;

    /**
     * The bottom-face list holds the four output slots first and then the fuel slot, so pulling
     * from below reaches outputs before fuel; method_5493 limits fuel-slot extraction further.
     */
    private static final int[] TOP_SLOTS;          // slots d'entrée (logs)
    private static final int[] BOTTOM_SLOTS;       // slots de sortie (charbon) + carburant
    private static final int[] SIDE_SLOTS = {FUEL_SLOT}; // accepte le carburant

    static {
        TOP_SLOTS = new int[INPUT_COUNT];
        for (int i = 0; i < INPUT_COUNT; i++) TOP_SLOTS[i] = i;
        BOTTOM_SLOTS = new int[1 + OUTPUT_COUNT];
        for (int i = 0; i < OUTPUT_COUNT; i++) BOTTOM_SLOTS[i] = OUTPUT_START + i;
        BOTTOM_SLOTS[OUTPUT_COUNT] = FUEL_SLOT;
    }

    /**
     * Item-to-burn-ticks table taken once at class load; an item missing from it is neither
     * accepted as fuel nor burned.
     */
    private static final Map<class_1792, Integer> FUEL_TIMES = class_2609.method_11196();

    private final class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);
    private int burnTime;    // ticks restants du combustible
    private int fuelTime;    // durée totale du combustible courant (pour l'UI)
    private int cookTime;    // ticks écoulés du fumage en cours

    /**
     * Exposes four values to the screen in a fixed index order: 0 burnTime, 1 fuelTime, 2
     * cookTime, 3 the configured cook total; any other index reads as 0.
     */
    private final class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> burnTime;
                case 1 -> fuelTime;
                case 2 -> cookTime;
                case 3 -> cookTimeTotal();
                default -> 0;
            };
        }

        // Index 3 is derived from config on every read, so writes to it and to any unknown index
        // are dropped.
        @Override
        public void method_17391(int index, int value) {
            switch (index) {
                case 0 -> burnTime = value;
                case 1 -> fuelTime = value;
                case 2 -> cookTime = value;
                default -> { }
            }
        }

        @Override
        public int method_17389() {
            return 4;
        }
    };

    public FumoirBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.FUMOIR, pos, state);
    }

    public class_3913 getPropertyDelegate() {
        return propertyDelegate;
    }

    /**
     * The empty check comes first, so an empty stack is never tested for the
     * class_3489.field_23212 tag.
     */
    public static boolean isCookable(class_1799 stack) {
        return !stack.method_7960() && stack.method_31573(class_3489.field_23212);
    }

    public static boolean isFuel(class_1799 stack) {
        return FUEL_TIMES.containsKey(stack.method_7909());
    }

    private boolean isBurning() {
        return burnTime > 0;
    }

    /**
     * Config is read on every call, so a changed cook time or yield applies from the next tick;
     * values below 1 are raised to 1, which keeps cookTime >= total reachable.
     */
    private int cookTimeTotal() {
        return Math.max(1, ZendeDorConfig.get().kiln.cook_time_ticks);
    }

    private static int charcoalPerLog() {
        return Math.max(1, ZendeDorConfig.get().kiln.charcoal_per_log);
    }

    /**
     * Clamped to 1..INPUT_COUNT: parallel_logs 0 gives 1 and 7 gives 4. Slots past this count are
     * ignored by both hasWork and cookParallel.
     */
    private static int activeInputs() {
        return class_3532.method_15340(ZendeDorConfig.get().kiln.parallel_logs, 1, INPUT_COUNT);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, FumoirBlockEntity be) {
        // Fuel use, cooking and state changes happen only when the world is a class_3218;
        // otherwise the tick does nothing.
        if (!(world instanceof class_3218)) return;

        // Captured before the decrement, so fuel that runs out this tick and is replaced at once
        // leaves LIT untouched.
        boolean wasBurning = be.isBurning();
        boolean dirty = false;

        if (be.isBurning()) {
            be.burnTime--;
        }

        boolean hasWork = be.hasWork();

        // Consommer le carburant quand nécessaire pour continuer à fumer.
        class_1799 fuel = be.items.get(FUEL_SLOT);
        // Refuels only when the fire is out and there is work, so fuel is not spent while inputs
        // are empty or output is full. An item mapped to 0 ticks leaves burnTime at 0 and is not
        // consumed.
        if (!be.isBurning() && hasWork && !fuel.method_7960()) {
            be.burnTime = FUEL_TIMES.getOrDefault(fuel.method_7909(), 0);
            be.fuelTime = be.burnTime;
            if (be.isBurning()) {
                dirty = true;
                class_1792 fuelItem = fuel.method_7909();
                fuel.method_7934(1);
                // When the last item is used, the slot gets the fuel's remainder item from
                // method_7858 if there is one, otherwise it becomes empty.
                if (fuel.method_7960()) {
                    class_1792 remainder = fuelItem.method_7858();
                    be.items.set(FUEL_SLOT, remainder == null ? class_1799.field_8037 : new class_1799(remainder));
                }
            }
        }

        // Each burning tick with work adds one; at the total the counter resets to 0 and every
        // active input produces at once.
        if (be.isBurning() && hasWork) {
            be.cookTime++;
            if (be.cookTime >= be.cookTimeTotal()) {
                be.cookTime = 0;
                be.cookParallel();
                dirty = true;
            }
        } else if (be.cookTime > 0) {
            be.cookTime = class_3532.method_15340(be.cookTime - 2, 0, be.cookTimeTotal());
        }

        // The block state is rewritten only on a change of burning, so an unchanged LIT value
        // causes no block update each tick.
        if (wasBurning != be.isBurning()) {
            dirty = true;
            world.method_8652(pos, state.method_11657(FumoirBlock.LIT, be.isBurning()), 3);
        }

        // Marks dirty at most once per tick and only if fuel, cooking or LIT changed; a plain
        // burnTime decrement alone does not mark it.
        if (dirty) be.method_5431();
    }

    // Vrai si au moins un log cuisinable peut trouver de la place en sortie.
    private boolean hasWork() {
        // Output room is checked before inputs: if the outputs cannot take one log's yield,
        // nothing counts as work, which halts both refuelling and cook progress.
        int perLog = charcoalPerLog();
        if (!outputHasSpaceFor(perLog)) return false;
        int n = activeInputs();
        for (int i = 0; i < n; i++) {
            if (isCookable(items.get(i))) return true;
        }
        return false;
    }

    // Les logs des slots actifs cuisent en parallèle en un cycle de fumage : chacun produit son charbon.
    private void cookParallel() {
        // Room is rechecked before each slot, so if the output fills partway through, the
        // remaining inputs keep their items for a later cycle.
        int n = activeInputs();
        int perLog = charcoalPerLog();
        for (int i = 0; i < n; i++) {
            class_1799 in = items.get(i);
            if (!isCookable(in)) continue;
            if (!outputHasSpaceFor(perLog)) continue;
            insertCharcoal(perLog);
            in.method_7934(1);
        }
    }

    /**
     * Empty slots offer a full stack of field_8665, slots already holding it offer their
     * remainder, other items offer none. Example with a stack max of 64: amount 3, slot 5 at 63
     * leaves 2, then an empty slot 6 takes it to -62, so true.
     */
    private boolean outputHasSpaceFor(int amount) {
        int max = class_1802.field_8665.method_7882();
        for (int i = OUTPUT_START; i < SIZE; i++) {
            class_1799 slot = items.get(i);
            if (slot.method_7960()) {
                amount -= max;
            } else if (slot.method_31574(class_1802.field_8665)) {
                amount -= max - slot.method_7947();
            }
            if (amount <= 0) return true;
        }
        return amount <= 0;
    }

    /**
     * Fills outputs in slot order, topping up existing field_8665 stacks and starting new ones in
     * empty slots; callers check outputHasSpaceFor first so the amount fits.
     */
    private void insertCharcoal(int amount) {
        for (int i = OUTPUT_START; i < SIZE && amount > 0; i++) {
            class_1799 slot = items.get(i);
            if (slot.method_7960()) {
                int put = Math.min(amount, class_1802.field_8665.method_7882());
                items.set(i, new class_1799(class_1802.field_8665, put));
                amount -= put;
            } else if (slot.method_31574(class_1802.field_8665)) {
                int space = slot.method_7914() - slot.method_7947();
                int put = Math.min(space, amount);
                slot.method_7933(put);
                amount -= put;
            }
        }
    }

    public void dropContents(class_1937 world, class_2338 pos) {
        class_1264.method_5451(world, pos, this);
    }

    @Override
    public int[] method_5494(class_2350 side) {
        // Bottom face gets outputs plus fuel, top face the inputs, every other face only the fuel
        // slot.
        return switch (side) {
            case field_11033 -> BOTTOM_SLOTS;
            case field_11036 -> TOP_SLOTS;
            default -> SIDE_SLOTS;
        };
    }

    /**
     * Insertion follows slot role: inputs take only cookable stacks, slot 4 only fuel.
     */
    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        if (slot < INPUT_COUNT) return isCookable(stack);
        if (slot == FUEL_SLOT) return isFuel(stack);
        // Les slots de sortie n'acceptent aucune insertion.
        return false;
    }

    /**
     * Automation may pull from any output slot, and from the fuel slot only a
     * class_1802.field_8550 stack.
     */
    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        return slot >= OUTPUT_START || (slot == FUEL_SLOT && stack.method_31574(class_1802.field_8550));
    }

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : items) {
            if (!stack.method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    /**
     * Marks dirty only when something was actually removed.
     */
    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(items, slot, amount);
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(items, slot);
    }

    /**
     * The stack is stored first and clamped in place, so the stored instance ends at most at its
     * own max count.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        if (stack.method_7947() > stack.method_7914()) {
            stack.method_7939(stack.method_7914());
        }
        method_5431();
    }

    /**
     * Usable only while this object is still the one at its position and the method_5707 distance
     * to the point class_243.method_24953 builds from it is at most 64.0.
     */
    @Override
    public boolean method_5443(class_1657 player) {
        return field_11863 != null
                && field_11863.method_8321(field_11867) == this
                && player.method_5707(class_243.method_24953(field_11867)) <= 64.0;
    }

    @Override
    public void method_5448() {
        items.clear();
    }

    /**
     * Items are cleared before reading so slots absent from the tag stay empty; missing counter
     * keys read as 0.
     */
    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        items.clear();
        class_1262.method_5429(nbt, items, registries);
        burnTime = nbt.method_10550("BurnTime");
        fuelTime = nbt.method_10550("FuelTime");
        cookTime = nbt.method_10550("CookTime");
    }

    /**
     * Writes the same three keys method_11014 reads back; names must match there.
     */
    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        class_1262.method_5426(nbt, items, registries);
        nbt.method_10569("BurnTime", burnTime);
        nbt.method_10569("FuelTime", fuelTime);
        nbt.method_10569("CookTime", cookTime);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.zendedor.fumoir");
    }

    /**
     * The menu receives this entity and propertyDelegate, so the screen reads the live counters.
     */
    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new FumoirScreenHandler(syncId, playerInventory, this, propertyDelegate);
    }
}

package com.zendedor.screen;

import com.zendedor.block.entity.FumoirBlockEntity;
import com.zendedor.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/**
 * The nine machine slots are added in a fixed order: 0..3 input, 4 fuel, 5..8 output. The 36
 * player slots follow as 9..44. The index ranges in method_7601 depend on this order.
 */
public class FumoirScreenHandler extends class_1703 {

    // Coordonnées ABSOLUES (origine x=0,y=0) dans la texture 176×166.
    // Entrées 2×2, soute, sortie 2×2, puis l'inventaire joueur.
    //
    // Input 2×2 : colonne gauche x=44 (indices 0,2), colonne droite x=62 (indices 1,3),
    // lignes y=17 (haut) et y=35 (bas). Soute à y=53, sous l'input.
    public static final int[] INPUT_X = {44, 62, 44, 62};
    public static final int[] INPUT_Y = {17, 17, 35, 35};
    public static final int FUEL_X = 18, FUEL_Y = 53;
    public static final int[] OUTPUT_X = {116, 134, 116, 134};
    public static final int[] OUTPUT_Y = {17, 17, 35, 35};

    private static final int MACHINE_SLOTS = FumoirBlockEntity.SIZE;

    private final class_1263 inventory;
    private final class_3913 propertyDelegate;

    // Constructeur client (paquet) — inventaire mock.
    public FumoirScreenHandler(int syncId, class_1661 playerInventory) {
        // The client copy is sized to the 9 machine slots and the 4 properties read below (indices
        // 0..3), so its slot and property indices match the server's.
        this(syncId, playerInventory, new class_1277(MACHINE_SLOTS),
                new class_3919(4));
    }

    // Constructeur serveur — inventaire et propertyDelegate réels du BlockEntity.
    public FumoirScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory,
                               class_3913 propertyDelegate) {
        super(ModScreenHandlers.FUMOIR, syncId);
        this.inventory = inventory;
        this.propertyDelegate = propertyDelegate;

        // 4 slots d'entrée (INPUT_X[i], INPUT_Y[i]).
        for (int i = 0; i < FumoirBlockEntity.INPUT_COUNT; i++) {
            // Only stacks accepted by isCookable can be placed in an input slot.
            this.method_7621(new class_1735(inventory, i, INPUT_X[i], INPUT_Y[i]) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return FumoirBlockEntity.isCookable(stack);
                }
            });
        }

        // 1 slot de combustible (FUEL_X, FUEL_Y).
        this.method_7621(new class_1735(inventory, FumoirBlockEntity.FUEL_SLOT, FUEL_X, FUEL_Y) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return FumoirBlockEntity.isFuel(stack);
            }
        });

        // 4 slots de sortie (OUTPUT_X[i], OUTPUT_Y[i]).
        for (int i = 0; i < FumoirBlockEntity.OUTPUT_COUNT; i++) {
            // Output slots refuse every insertion, so items can only be taken out of them.
            this.method_7621(new class_1735(inventory, FumoirBlockEntity.OUTPUT_START + i, OUTPUT_X[i], OUTPUT_Y[i]) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return false;
                }
            });
        }

        // Inventaire joueur 3×9 + hotbar 1×9 aux positions vanilla (x=8, ys=84 et 142).
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player indices 9..35 are the main rows and 0..8 the hotbar, which is added last.
                // Handler slots 9..35 therefore map to the main rows and 36..44 to the hotbar.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }

        this.method_17360(propertyDelegate);
    }

    // --- Accesseurs de progression ---

    /** Progression de cuisson 0..24 (cookTime → cookTimeTotal, propriétés 2 et 3), pour la flèche. */
    public int getCookProgress() {
        int time = this.propertyDelegate.method_17390(2);
        int total = this.propertyDelegate.method_17390(3);
        // This guards the division by zero. Example: time 12 of total 200 gives 12*24/200 = 1. A
        // time above the total yields more than 24, which the screen clamps.
        if (total == 0 || time == 0) return 0;
        return time * 24 / total;
    }

    /**
     * Remplissage de la flamme, 0..13, ratio burnTime/maxBurnTime (propriétés 0-1).
     * maxBurnTime == 0 → 200 utilisé comme dénominateur.
     */
    public int getFuelProgress() {
        int maxBurn = this.propertyDelegate.method_17390(1);
        // The fallback keeps the division defined when maxBurnTime is 0. Example: burnTime 100
        // with max 200 gives 100*13/200 = 6.
        if (maxBurn == 0) maxBurn = 200;
        return this.propertyDelegate.method_17390(0) * 13 / maxBurn;
    }

    /** true si la machine brûle (propriété 0 > 0). */
    public boolean isBurning() {
        // Any positive burnTime counts as burning.
        return this.propertyDelegate.method_17390(0) > 0;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);

        if (slot != null && slot.method_7681()) {
            class_1799 stackInSlot = slot.method_7677();
            result = stackInSlot.method_7972();

            // Player slots start right after the 9 machine slots: 9..35 main, 36..44 hotbar.
            int playerStart = MACHINE_SLOTS; // 9
            int playerEnd = this.field_7761.size(); // 45

            // The cookable test runs before the fuel test. An item that is both goes only toward
            // the inputs, and if the inputs are full it is not tried as fuel.
            if (index < MACHINE_SLOTS) {
                // Slot machine (entrée/combustible/sortie) → inventaire joueur.
                if (!this.method_7616(stackInSlot, playerStart, playerEnd, true)) {
                    return class_1799.field_8037;
                }
            } else if (FumoirBlockEntity.isCookable(stackInSlot)) {
                // Slot joueur, item à cuire → input slots 0..3.
                if (!this.method_7616(stackInSlot, 0, FumoirBlockEntity.INPUT_COUNT, false)) {
                    return class_1799.field_8037;
                }
            } else if (FumoirBlockEntity.isFuel(stackInSlot)) {
                // Slot joueur, combustible → fuel slot (4).
                if (!this.method_7616(stackInSlot, FumoirBlockEntity.FUEL_SLOT, FumoirBlockEntity.OUTPUT_START, false)) {
                    return class_1799.field_8037;
                }
            } else if (index < playerStart + 27) {
                // main → hotbar
                if (!this.method_7616(stackInSlot, playerStart + 27, playerEnd, false)) {
                    return class_1799.field_8037;
                }
            } else {
                // hotbar → main
                if (!this.method_7616(stackInSlot, playerStart, playerStart + 27, false)) {
                    return class_1799.field_8037;
                }
            }

            // A stack emptied by the move is replaced by the empty stack constant field_8037.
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
        return this.inventory.method_5443(player);
    }
}

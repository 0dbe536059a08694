package com.zendedor.screen;

import com.zendedor.block.entity.ScieBlockEntity;
import com.zendedor.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * Slot order: 0..3 inputs, 4..12 outputs, then 36 player slots at 13..48. The ranges in
 * method_7601 rely on this order.
 */
public class ScieScreenHandler extends class_1703 {

    // Coordonnées ABSOLUES (origine x=0,y=0) dans la texture 176×166 :
    // 4 slots d'entrée sur une ligne (y=16), espacés de 18 px, puis l'inventaire
    // joueur à y=84/142.
    public static final int[] INPUT_X = {62, 80, 98, 116};
    public static final int INPUT_Y = 16;
    // Sorties : grille 9×1 à y=48 (juste sous le label "Sorties" y=38), de x=8 à x=152.
    public static final int OUTPUT_Y = 48;

    private static final int INPUT_COUNT = 4;
    private static final int OUTPUT_COUNT = 9;
    private static final int MACHINE_SLOTS = INPUT_COUNT + OUTPUT_COUNT; // 13

    private final class_1263 inventory;

    // Constructeur client (paquet) — inventaire mock.
    public ScieScreenHandler(int syncId, class_1661 playerInventory) {
        // The client copy is sized to the 13 machine slots so that slot indices match the
        // server's.
        this(syncId, playerInventory, new class_1277(MACHINE_SLOTS));
    }

    // Constructeur serveur — inventaire réel du BlockEntity.
    public ScieScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(ModScreenHandlers.SCIE, syncId);
        this.inventory = inventory;

        // 4 slots d'entrée (indices 0..3).
        for (int i = 0; i < INPUT_COUNT; i++) {
            this.method_7621(new class_1735(inventory, i, INPUT_X[i], INPUT_Y) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return ScieBlockEntity.isSawable(stack);
                }
            });
        }

        // 9 slots de sortie (indices 4..12). Non-insérables par le joueur.
        for (int i = 0; i < OUTPUT_COUNT; i++) {
            // Outputs use inventory indices 4..12 at x=8..152 in 18 px steps, the same columns as
            // the player rows.
            this.method_7621(new class_1735(inventory, INPUT_COUNT + i, 8 + i * 18, OUTPUT_Y) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return false;
                }
            });
        }

        // Inventaire joueur 3×9 + hotbar 1×9 aux positions vanilla (x=8, ys=84 et 142).
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);

        if (slot != null && slot.method_7681()) {
            class_1799 stackInSlot = slot.method_7677();
            result = stackInSlot.method_7972();

            int playerStart = MACHINE_SLOTS; // 13
            // 49 = 13 machine slots + 27 main + 9 hotbar.
            int playerEnd = this.field_7761.size(); // 49

            if (index < MACHINE_SLOTS) {
                // Slot machine (entrée / sortie) → inventaire joueur.
                if (!this.method_7616(stackInSlot, playerStart, playerEnd, true)) {
                    return class_1799.field_8037;
                }
            } else {
                // Slot joueur → machine : seuls les items sciables vont dans l'input.
                if (!ScieBlockEntity.isSawable(stackInSlot)) {
                    return class_1799.field_8037;
                }
                // Player items go only to the input range 0..3, never to the outputs.
                if (!this.method_7616(stackInSlot, 0, INPUT_COUNT, false)) {
                    return class_1799.field_8037;
                }
            }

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

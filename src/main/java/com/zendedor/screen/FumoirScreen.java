package com.zendedor.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Écran client du fumoir. Texture de fond 176×166.
 *
 * Groupes de slots :
 * - Entrées 2×2 (x=44/62, y=17/35).
 * - Soute à gauche, sortie 2×2 à droite.
 * - Flamme : 14×14, décor ENTRE l'input et le fuel (input au-dessus, fuel
 *   en dessous). Barre bas→haut : skin flame_empty en fond, flame_full révélé du
 *   bas vers le haut par le ratio burnTime/maxBurnTime (via getFuelProgress).
 * - Flèche : 24×16, décor ENTRE l'input et la sortie. Remplissage gauche→droite
 *   par le ratio cookTime/cookTimeTotal (24 px × 16 px).
 */
@Environment(EnvType.CLIENT)
public class FumoirScreen extends class_465<FumoirScreenHandler> {

    private static final int PANEL_W = 176;
    private static final int PANEL_H = 166;

    private static final class_2960 TEXTURE =
            class_2960.method_60655("zendedor", "textures/gui/contract_table.png");

    // --- Assets de remplissage du Fumoir (fond = "empty"). ---
    private static final class_2960 ARROW_FULL =
            class_2960.method_60655("zendedor", "textures/gui/arrow_full.png");
    private static final class_2960 ARROW_EMPTY =
            class_2960.method_60655("zendedor", "textures/gui/arrow_empty.png");
    private static final class_2960 FLAME_FULL =
            class_2960.method_60655("zendedor", "textures/gui/flame_full.png");
    private static final class_2960 FLAME_EMPTY =
            class_2960.method_60655("zendedor", "textures/gui/flame_empty.png");
    /** Taille de la flèche et de la flamme. */
    private static final int ARROW_W = 24, ARROW_H = 16;
    private static final int FLAME_W = 14, FLAME_H = 14;
    /** Remplissage gris clair du carré 18×18 en (79, 19). */
    private static final int PANEL_FILL = 0xFFC6C6C6;
    /** Position verticale de la flamme, entre l'input (y=17) et le fuel (y=53). */
    private static final int FLAME_Y = 37;
    /** Position de la flèche, entre l'input d'entrée et la sortie 2×2. */
    private static final int ARROW_X = 86, ARROW_Y = 27;

    public FumoirScreen(FumoirScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The drawing below assumes a 176×166 panel, the same size as the background texture drawn
        // at 0,0.
        this.field_2792 = PANEL_W;
        this.field_2779 = PANEL_H;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Passing 176×166 as the texture size maps texture pixels one to one onto panel pixels, so
        // the fixed coordinates below line up with the texture.
        context.method_25290(TEXTURE, this.field_2776, this.field_2800, 0, 0, PANEL_W, PANEL_H, PANEL_W, PANEL_H);

        // Carré plein 18×18 (x=79, y=19).
        context.method_25294(this.field_2776 + 79, this.field_2800 + 19, this.field_2776 + 79 + 18,
                this.field_2800 + 19 + 18, PANEL_FILL);

        // Slots d'entrée (×4) — grille 2×2.
        for (int i = 0; i < FumoirScreenHandler.INPUT_X.length; i++) {
            // The -1 places the 18×18 frame one pixel up and left of the 16×16 slot position, e.g.
            // input 44,17 gets its frame at 43,16.
            drawSlotBackground(context, this.field_2776 + FumoirScreenHandler.INPUT_X[i] - 1,
                    this.field_2800 + FumoirScreenHandler.INPUT_Y[i] - 1);
        }
        // Slot de soute (×1).
        drawSlotBackground(context, this.field_2776 + FumoirScreenHandler.FUEL_X - 1,
                this.field_2800 + FumoirScreenHandler.FUEL_Y - 1);
        // Slots de sortie (×4).
        for (int i = 0; i < FumoirScreenHandler.OUTPUT_X.length; i++) {
            drawSlotBackground(context, this.field_2776 + FumoirScreenHandler.OUTPUT_X[i] - 1,
                    this.field_2800 + FumoirScreenHandler.OUTPUT_Y[i] - 1);
        }

        // --- Remplissages flamme + flèche. ---
        final int flameX = this.field_2776 + FumoirScreenHandler.FUEL_X + 1;
        // The flame is placed relative to the fuel slot's x: 18 + 1 gives x=19.
        final int flameY = this.field_2800 + FLAME_Y; // entre l'input (y=17) et le fuel (y=53)
        final int arrowX = this.field_2776 + ARROW_X;
        final int arrowY = this.field_2800 + ARROW_Y; // entre l'input et la sortie 2×2

        // Fond : squelettes "empty" (toujours visibles).
        context.method_25290(FLAME_EMPTY, flameX, flameY, 0, 0,
                FLAME_W, FLAME_H, FLAME_W, FLAME_H);
        context.method_25290(ARROW_EMPTY, arrowX, arrowY, 0, 0,
                ARROW_W, ARROW_H, ARROW_W, ARROW_H);

        // Flamme : remplissage bas→haut proportionnel à burnTime/maxBurnTime.
        if (this.field_2797.isBurning()) {
            // f is burnTime*13/maxBurnTime + 1. Starting both the screen y and the texture v at
            // FLAME_H-f reveals only the bottom f rows, e.g. f=7 draws texture rows 7..13 at
            // flameY+7.
            int f = this.field_2797.getFuelProgress() + 1; // 1..14
            context.method_25290(FLAME_FULL, flameX, flameY + FLAME_H - f,
                    0, FLAME_H - f, FLAME_W, f, FLAME_W, FLAME_H);
        }
        // Flèche : remplissage gauche→droite proportionnel à cookTime/cookTimeTotal.
        int c = this.field_2797.getCookProgress(); // 0..24
        // Zero progress draws nothing over the empty arrow.
        if (c > 0) {
            // Clamped to 24 so that a cookTime above cookTimeTotal never draws wider than the
            // arrow texture.
            int w = Math.min(c, ARROW_W);
            context.method_25290(ARROW_FULL, arrowX, arrowY, 0, 0,
                    w, ARROW_H, ARROW_W, ARROW_H);
        }
    }

    /**
     * Every slot frame copies the texture's 18×18 region at 79,19, so that region of the texture
     * must hold a slot frame.
     */
    private void drawSlotBackground(class_332 context, int px, int py) {
        // Le slot = 18×18 (1px de marge autour des items 16×16) : copie de la zone
        // 18×18 en (79, 19) de la texture.
        context.method_25290(TEXTURE, px, py, 79, 19, 18, 18, PANEL_W, PANEL_H);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Titre + inventaire joueur uniquement, sans labels de slots.
        context.method_51439(this.field_22793, this.field_22785, 8, 6, VanillaGui.TEXT_DARK, false);
        // The inventory title sits 12 px above the first player inventory row (y=84).
        context.method_51439(this.field_22793, this.field_29347, 8, 72,
                VanillaGui.TEXT_DARK, false);
    }

}

package com.zendedor.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Écran client de la scie. Texture de fond 176×166.
 *
 * Groupes de slots :
 * - Entrées : 4 slots (x=62→x=116, y=16), label "Entrées" à y=20 ; chaque slot
 *   reçoit un fond 18×18.
 * - Sorties : grille 9×1 à y=48 (de x=8 à x=152), label "Sorties" à y=38.
 */
@Environment(EnvType.CLIENT)
public class ScieScreen extends class_465<ScieScreenHandler> {

    private static final int PANEL_W = 176;
    private static final int PANEL_H = 166;

    private static final class_2960 TEXTURE =
            class_2960.method_60655("zendedor", "textures/gui/contract_table.png");

    /** Remplissage gris clair du carré 18×18 en (79, 19). */
    private static final int PANEL_FILL = 0xFFC6C6C6;

    public ScieScreen(ScieScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = PANEL_W;
        this.field_2779 = PANEL_H;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // This uses the same 176×166 panel and the same 79,19 slot frame source as the kiln
        // screen.
        context.method_25290(TEXTURE, this.field_2776, this.field_2800, 0, 0, PANEL_W, PANEL_H, PANEL_W, PANEL_H);

        // Carré plein 18×18 (x=79, y=19).
        // (Pas de flèche ni de flamme : pas de cuisson.)
        context.method_25294(this.field_2776 + 79, this.field_2800 + 19, this.field_2776 + 79 + 18,
                this.field_2800 + 19 + 18, PANEL_FILL);

        // Slots d'entrée (×4) — fond 18×18 à (x-1, y-1).
        for (int sx : ScieScreenHandler.INPUT_X) {
            // All inputs share one row, so only x varies. Each frame sits at x-1, y-1, e.g. 62,16
            // gives 61,15.
            drawSlotBackground(context, this.field_2776 + sx - 1, this.field_2800 + ScieScreenHandler.INPUT_Y - 1);
        }

        // Slots de sortie (×9) — même fond.
        for (int i = 0; i < 9; i++) {
            // 8 + i*18 must match the output slot x set in ScieScreenHandler. Nine columns span
            // x=8 to x=152.
            drawSlotBackground(context, this.field_2776 + 8 + i * 18 - 1,
                    this.field_2800 + ScieScreenHandler.OUTPUT_Y - 1);
        }
    }

    private void drawSlotBackground(class_332 context, int px, int py) {
        // Le slot = 18×18 (1px de marge autour des items 16×16) : copie de la zone
        // 18×18 en (79, 19) de la texture.
        context.method_25290(TEXTURE, px, py, 79, 19, 18, 18, PANEL_W, PANEL_H);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Titre, labels des groupes d'entrée et de sortie, et inventaire joueur.
        context.method_51439(this.field_22793, this.field_22785, 8, 6, VanillaGui.TEXT_DARK, false);
        // The group labels come from translation keys, so their text is defined by the language
        // files.
        context.method_51439(this.field_22793, class_2561.method_43471("gui.zendedor.scie.input"),
                8, 20, VanillaGui.TEXT_DARK, false);
        context.method_51439(this.field_22793, class_2561.method_43471("gui.zendedor.scie.output"),
                8, 38, VanillaGui.TEXT_DARK, false);
        context.method_51439(this.field_22793, this.field_29347, 8, 72,
                VanillaGui.TEXT_DARK, false);
    }

}

package com.zendedor.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class BucheronneScreen extends class_465<BucheronneScreenHandler> {

    private static final int PANEL_W = 176;
    private static final int PANEL_H = 166;

    // Reuse the contract table backdrop; slot backgrounds are redrawn where the bucheronne's
    // slots sit.
    private static final class_2960 TEXTURE = class_2960.method_60655("zendedor", "textures/gui/contract_table.png");

    private static final int PANEL_FILL = 0xFFC6C6C6;

    public BucheronneScreen(BucheronneScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = PANEL_W;
        this.field_2779 = PANEL_H;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // The last two arguments are the texture's full size, the same 176x166 as the panel.
        context.method_25290(TEXTURE, field_2776, field_2800, 0.0F, 0.0F, PANEL_W, PANEL_H, PANEL_W, PANEL_H);

        // Cover the texture's connector square with the panel colour.
        context.method_25294(field_2776 + 79, field_2800 + 19, field_2776 + 79 + 18, field_2800 + 19 + 18, PANEL_FILL);

        // The four reserve slots.
        for (int sx : BucheronneScreenHandler.RESERVE_X) {
            // Slot coordinates give the 16px item corner, and the 18px frame starts one pixel up
            // and left. For example, reserve x 62 gets a frame at 61..79.
            drawSlotBackground(context, field_2776 + sx - 1, field_2800 + BucheronneScreenHandler.RESERVE_Y - 1);
        }
        // The nine output slots.
        for (int i = 0; i < 9; i++) {
            // This is the same x rule as the handler's output row: i = 8 gives 8 + 144 = 152.
            drawSlotBackground(context, field_2776 + 8 + i * 18 - 1, field_2800 + BucheronneScreenHandler.OUTPUT_Y - 1);
        }
    }

    private void drawSlotBackground(class_332 context, int px, int py) {
        // Samples the 18x18 texture square at (79, 19). The fill above only paints the screen, so
        // this source stays intact.
        context.method_25290(TEXTURE, px, py, 79.0F, 19.0F, 18, 18, PANEL_W, PANEL_H);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, this.field_22785, 8, 6, VanillaGui.TEXT_DARK, false);
        context.method_51439(field_22793, class_2561.method_43471("gui.zendedor.bucheronne.reserve"), 8, 20, VanillaGui.TEXT_DARK, false);
        context.method_51439(field_22793, class_2561.method_43471("gui.zendedor.bucheronne.output"), 8, 38, VanillaGui.TEXT_DARK, false);
        // PANEL_H - 94 = 72, which is 12px above the first player inventory row at y 84.
        context.method_51439(field_22793, this.field_29347, 8, PANEL_H - 94, VanillaGui.TEXT_DARK, false);
    }
}

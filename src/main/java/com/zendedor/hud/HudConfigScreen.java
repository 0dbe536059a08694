package com.zendedor.hud;

import com.zendedor.bounty.BountyData;
import com.zendedor.registry.ModComponents;
import com.zendedor.registry.ModItems;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9334;

/**
 * Position and scale editor for the contract tracker HUD. The panels render
 * live and can be picked up and dragged; the position is stored as a
 * proportional anchor that survives window resizes. Trackers that are
 * actually pinned are shown here, so the final scale/position can be judged
 * against real content.
 */
@Environment(EnvType.CLIENT)
public class HudConfigScreen extends class_437 {

    private final class_437 parent;
    private final HudSettings settings = HudConfig.get();

    /** What the panels preview: the pinned contracts, or a sample when none are pinned. */
    private List<class_1799> preview;

    /** Drag state: where the grab point sits relative to the panel's top-left corner. */
    private boolean dragging;
    private double grabX;
    private double grabY;

    public HudConfigScreen(class_437 parent) {
        super(class_2561.method_43471("gui.zendedor.hud.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The preview is captured once here. Pins made while the screen is open do not appear
        // until this runs again.
        preview = ContractTrackerHud.previewStacks(field_22787, this::sampleStack);

        method_37063(new class_357(field_22789 / 2 - 100, field_22790 - 54, 200, 20,
                scaleLabel(), scaleToSlider(settings.scale)) {
            @Override
            protected void method_25346() { // updateMessage
                method_25355(scaleLabel());
            }

            @Override
            protected void method_25344() { // applyValue
                // The 0..1 slider value is mapped back into the scale range in 0.05 steps.
                settings.scale = sliderToScale(field_22753);
            }
        });

        method_37063(class_4185.method_46430(
                        class_2561.method_43471("gui.zendedor.hud.reset"), button -> {
                            HudConfig.reset();
                            method_41843();
                        })
                .method_46434(field_22789 / 2 - 100, field_22790 - 30, 98, 20).method_46431());

        method_37063(class_4185.method_46430(
                        class_2561.method_43471("gui.zendedor.hud.done"), button -> method_25419())
                .method_46434(field_22789 / 2 + 2, field_22790 - 30, 98, 20).method_46431());
    }

    /** A sample contract so the screen is useful with nothing pinned. */
    private class_1799 sampleStack() {
        class_1799 st = new class_1799(ModItems.BOUNTY_CONTRACT);
        st.method_57379(ModComponents.BOUNTY, new BountyData(
                "zendedor:sample", 7, 16, List.of(), "", 0L));
        st.method_57379(class_9334.field_49631,
                class_2561.method_43471("gui.zendedor.hud.sample")
                        .method_27694(s -> s.method_10978(false)));
        return st;
    }

    private class_2561 scaleLabel() {
        return class_2561.method_43469("gui.zendedor.hud.scale",
                String.format("%.2f", settings.scale));
    }

    /** Slider value for a scale, inverse of {@link #sliderToScale(double)}. */
    private static double scaleToSlider(float scale) {
        // Example: scale 1.0 gives (1.0 − 0.5) / 1.5 ≈ 0.333.
        return (scale - HudSettings.MIN_SCALE) / (HudSettings.MAX_SCALE - HudSettings.MIN_SCALE);
    }

    /** Maps the 0..1 slider onto the scale range in 0.05 steps, returned as a float. */
    private static float sliderToScale(double slider) {
        float raw = (float) (HudSettings.MIN_SCALE
                + slider * (HudSettings.MAX_SCALE - HudSettings.MIN_SCALE));
        // Example: raw 1.03 × 20 = 20.6, rounded to 21, gives 1.05.
        return Math.round(raw * 20.0F) / 20.0F;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta); // background, then the widgets

        ctx.method_27534(field_22793, field_22785, field_22789 / 2, 14, 0xFFFFFF);
        ctx.method_27534(field_22793,
                class_2561.method_43471("gui.zendedor.hud.hint").method_27692(class_124.field_1080),
                field_22789 / 2, 28, 0xA0A0A0);

        ContractTrackerHud.renderStack(ctx, field_22787, preview, settings);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so pressing the slider or a button over the panel never
        // starts a drag.
        if (super.method_25402(mouseX, mouseY, button)) {
            return true; // a slider / button consumed it
        }
        if (button == 0) {
            double[] bounds = panelBounds();
            // Hit-tests the whole stack, not just the top panel, with half-open bounds in screen
            // pixels.
            if (mouseX >= bounds[0] && mouseX < bounds[0] + bounds[2]
                    && mouseY >= bounds[1] && mouseY < bounds[1] + bounds[3]) {
                dragging = true;
                // Keeps the grab offset so the panel does not jump its corner to the cursor.
                grabX = mouseX - bounds[0];
                grabY = mouseY - bounds[1];
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button,
                                double deltaX, double deltaY) {
        if (dragging && button == 0) {
            moveTo(mouseX - grabX, mouseY - grabY);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    /** {@code {x, y, w, h}} of the drawn stack in screen pixels (post-scale), for hit-testing. */
    private double[] panelBounds() {
        // computePosition returns scaled units; multiplying by scale converts to the screen pixels
        // the mouse reports.
        float scale = settings.scale;
        int[] pos = ContractTrackerHud.computePosition(
                field_22787, field_22793, preview, settings, field_22789, field_22790);
        return new double[]{
                pos[0] * scale, pos[1] * scale,
                ContractTrackerHud.WIDTH * scale,
                ContractTrackerHud.stackHeight(field_22793, preview) * scale
        };
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Any button release ends the drag.
        dragging = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Converts the desired top-left corner (screen pixels) into stored anchors. The free room is
     * measured in the same scaled space {@code computePosition} uses when turning the anchor back
     * into a position, so the dragged position holds regardless of scale.
     */
    private void moveTo(double targetX, double targetY) {
        // Inverse of computePosition. Example: width 854 at scale 0.5, target x 788 gives 788 /
        // 0.5 / (1708 − 132) = 1.0. No free room means anchor 0, which avoids dividing by zero or
        // a negative.
        float scale = settings.scale;
        float freeW = field_22789 / scale - ContractTrackerHud.WIDTH;
        float freeH = field_22790 / scale - ContractTrackerHud.stackHeight(field_22793, preview);
        settings.anchor_x = freeW <= 0 ? 0.0F : clamp01((float) (targetX / scale / freeW));
        settings.anchor_y = freeH <= 0 ? 0.0F : clamp01((float) (targetY / scale / freeH));
    }

    private static float clamp01(float v) {
        return Math.max(0.0F, Math.min(1.0F, v));
    }

    @Override
    public void method_25419() { // close
        // Settings are saved only on this path; the done button also ends here.
        HudConfig.save();
        // parent may be null when opened from the keybind, leaving no screen open after closing.
        field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() {
        return false; // don't pause the game while editing
    }
}

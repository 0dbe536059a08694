package com.zendedor.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-only HUD layout.
 *
 * <p>Position is stored as two normalized anchors rather than raw pixels so it
 * survives window resizes:
 * {@code anchor_x}/{@code anchor_y} in {@code [0,1]} say where the panel's
 * top-left corner sits within the *free* screen space (width-minus-panel,
 * height-minus-panel), so {@code 0,0} is TOP_LEFT, {@code 1,1} is BOTTOM_RIGHT,
 * and {@code 1,0.25} a quarter of the way down the RIGHT edge.</p>
 */
@Environment(EnvType.CLIENT)
public class HudSettings {

    /** Horizontal anchor in [0,1] of the free screen width. */
    public float anchor_x = 1.0F;
    /** Vertical anchor in [0,1] of the free screen height. */
    public float anchor_y = 0.25F;
    /** Uniform scale applied to the whole stack, between {@link #MIN_SCALE} and {@link #MAX_SCALE}. */
    public float scale = 1.0F;

    /**
     * Maximum contracts that can be pinned at once. Caps the screen space the
     * trackers can use; the right-click pin refuses to add past this.
     */
    public int max_tracked = 3;

    /**
     * The slider maps 0..1 onto this range, so changing these bounds moves where an existing scale
     * sits on the slider.
     */
    public static final float MIN_SCALE = 0.5F;
    public static final float MAX_SCALE = 2.0F;

    /**
     * Forces loaded or edited values back into range; only the fields touched here are bounded.
     */
    public void clamp() {
        anchor_x = clamp01(anchor_x);
        anchor_y = clamp01(anchor_y);
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        // At least 1 so pinning stays possible, at most 6.
        max_tracked = Math.max(1, Math.min(6, max_tracked));
    }

    private static float clamp01(float v) {
        return Math.max(0.0F, Math.min(1.0F, v));
    }
}

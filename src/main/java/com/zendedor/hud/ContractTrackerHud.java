package com.zendedor.hud;

import com.zendedor.bounty.BountyData;
import com.zendedor.bounty.Countdown;
import com.zendedor.registry.ModComponents;
import com.zendedor.registry.ModItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_5481;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

/**
 * HUD tracker: a small always-visible panel with the bounty's criteria,
 * live goal progress, a progress bar and (for timed contracts) a countdown.
 *
 * <p><b>Toggle, not hold:</b> right-clicking a bounty pins/unpins it; pinned contracts render until
 * unpinned, so you can read long criteria text while doing something else.</p>
 *
 * <p><b>Placement:</b> each tracker is laid out by {@link #renderStack},
 * snapped to the configured anchor and vertically offset by the panel
 * height, so with several contracts the trackers stack instead of
 * overlapping. Position and scale are edited on {@link HudConfigScreen}.</p>
 *
 * <p>For deliver-type contracts the progress shown is the count of matching items currently
 * held in the inventory and offhand; otherwise it is the stored progress.</p>
 *
 * <p>The pinned set is keyed by contract_id; when several stacks share one, the most-progressed
 * stack is shown.</p>
 */
@Environment(EnvType.CLIENT)
public final class ContractTrackerHud {

    /** Tracked (pinned) contract ids. Insertion order = stacking order. */
    private static final Set<String> pinned = new LinkedHashSet<>();

    /** Fixed panel width in scaled pixels. */
    static final int WIDTH = 132;
    private static final int PAD = 6;
    private static final int BAR_H = 6;
    /** Vertical gap between stacked trackers, in scaled pixels. */
    private static final int GAP = 4;

    private ContractTrackerHud() {}

    public static void register() {
        // Right-clicking a contract on the client toggles its tracker.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            // Uses that are not a contract in hand on the client world pass through with the stack
            // unchanged.
            if (!world.field_9236 || !stack.method_31574(ModItems.BOUNTY_CONTRACT)) {
                return class_1271.method_22430(stack);
            }
            BountyData d = stack.method_57824(ModComponents.BOUNTY);
            if (d == null) {
                return class_1271.method_22430(stack);
            }
            toggle(d.contractId());
            return class_1271.method_22431(stack);
        });

        HudRenderCallback.EVENT.register(ContractTrackerHud::render);
    }

    /**
     * Three outcomes: unpin, refuse when full, or pin. The click sound plays for all three; the
     * message is shown only while a player exists.
     */
    private static void toggle(String contractId) {
        class_310 mc = class_310.method_1551();
        int max = HudConfig.get().max_tracked;
        class_2561 msg;
        // Unpinning is tried before the size check, so a full set can always be shrunk.
        if (pinned.remove(contractId)) {
            msg = class_2561.method_43471("hud.zendedor.tracker.unpinned").method_27692(class_124.field_1080);
        } else if (pinned.size() >= max) {
            msg = class_2561.method_43469("hud.zendedor.tracker.full", max).method_27692(class_124.field_1061);
        } else {
            pinned.add(contractId);
            msg = class_2561.method_43471("hud.zendedor.tracker.pinned").method_27692(class_124.field_1065);
        }
        mc.method_1483().method_4873(
                class_1109.method_47978(class_3417.field_15015, 1.0F));
        if (mc.field_1724 != null) {
            mc.field_1724.method_7353(msg, true);
        }
    }

    /**
     * Runs every frame. A pinned id whose contract is missing from inventory and offhand is
     * dropped for good, even if the item comes back later.
     */
    private static void render(class_332 ctx, class_9779 tick) {
        if (pinned.isEmpty()) {
            return;
        }
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690.field_1842) {
            return; // hidden with F1
        }
        List<class_1799> stacks = new ArrayList<>();
        // An explicit iterator is used so ids can be removed mid-loop without a
        // ConcurrentModificationException.
        for (Iterator<String> it = pinned.iterator(); it.hasNext(); ) {
            class_1799 st = find(mc, it.next());
            if (st == null) {
                it.remove(); // contract no longer in the inventory — prune
            } else {
                stacks.add(st);
            }
        }
        if (stacks.isEmpty()) {
            return;
        }
        renderStack(ctx, mc, stacks, HudConfig.get());
    }

    // --- layout & drawing ---

    /**
     * Lays the contracts out as a vertical stack anchored per the config, then
     * draws each panel in order. Shared by the live HUD and the config-screen
     * preview so both appear in exactly the same place. The offset keeps the
     * whole stack (not just the top panel) within the screen.
     */
    static void renderStack(class_332 ctx, class_310 mc,
                            List<class_1799> stacks, HudSettings s) {
        // Positions are computed in scaled units before the scale is pushed. The pop below must
        // pair with this push, or the scale leaks into later HUD drawing.
        class_327 tr = mc.field_1772;
        int[] pos = computePosition(mc, tr, stacks, s,
                ctx.method_51421(), ctx.method_51443());
        int x = pos[0];
        int y = pos[1];

        ctx.method_51448().method_22903();
        // Z stays at 1, so only x and y are scaled.
        ctx.method_51448().method_22905(s.scale, s.scale, 1.0F);
        for (class_1799 st : stacks) {
            int h = panelHeight(tr, st);
            renderPanel(ctx, mc, tr, st, x, y, h);
            y += h + GAP;
        }
        ctx.method_51448().method_22909();
    }

    /**
     * The top-left corner (in scaled pixels) of the whole stack,
     * anchored per {@code (anchor_x, anchor_y)} and pushed below the
     * status-effect icons when anchored on the right half.
     *
     * @param windowW screen width the anchor fractions are measured against
     * @param windowH screen height
     */
    static int[] computePosition(class_310 mc, class_327 tr,
                                 List<class_1799> stacks, HudSettings s, int windowW, int windowH) {
        // Example: a window 854 wide at scale 0.5 is 1708 scaled units. Free width is 1708 − 132 =
        // 1576, so anchor_x 1.0 gives x = 1576, drawn at screen x 788, flush right.
        float scale = s.scale;
        int totalH = stackHeight(tr, stacks);

        // The anchor lives in the *scaled* coordinate space the panels are drawn in, so measure the
        // free room in scaled units (screen units / scale) or a scale < 1 strands the HUD mid-screen.
        int screenW = (int) (windowW / scale);
        int screenH = (int) (windowH / scale);
        int x = Math.round(s.anchor_x * Math.max(0, screenW - WIDTH));
        // Math.max keeps the position at 0 rather than negative when the stack is taller or wider
        // than the screen.
        int y = Math.round(s.anchor_y * Math.max(0, screenH - totalH));

        // Anchored up where vanilla status-effect icons stack (top-right) — drop the stack below
        // them so the panel never draws over the icons. Only matters for right-side anchors.
        if (s.anchor_x > 0.5F && mc.field_1724 != null) {
            // statusEffectsBottom is in screen pixels, so it is divided by scale. Example: two
            // rows (52) at scale 2 give 26, so y is at least 30.
            int statusBottom = (int) (statusEffectsBottom(mc) / scale);
            y = Math.max(y, statusBottom + GAP);
        }
        return new int[]{x, y};
    }

    /**
     * The stacks the config screen previews: the actual pinned contracts when
     * any are pinned (so a tiny scale lets the player see their real HUD), else
     * a known sample so the position/scale are still editable on an empty
     * screen.
     */
    static List<class_1799> previewStacks(class_310 mc, Supplier<class_1799> sample) {
        // Unlike render, missing contracts are not pruned here. find is skipped without a player
        // because it reads the player's inventory.
        List<class_1799> out = new ArrayList<>();
        if (mc.field_1724 != null) {
            for (String id : pinned) {
                class_1799 st = find(mc, id);
                if (st != null) {
                    out.add(st);
                }
            }
        }
        if (out.isEmpty()) {
            out.add(sample.get());
        }
        return out;
    }

    /** Total stacked height of {@code stacks} in scaled pixels (no gap after the last). */
    static int stackHeight(class_327 tr, List<class_1799> stacks) {
        // Example: two panels of 58 give 58 + 4 + 58 + 4 − 4 = 124. An empty list gives 0.
        int h = 0;
        for (class_1799 st : stacks) {
            h += panelHeight(tr, st) + GAP;
        }
        return Math.max(0, h - (stacks.isEmpty() ? 0 : GAP));
    }

    /** Scaled-pixel height of one contract's panel. */
    private static int panelHeight(class_327 tr, class_1799 stack) {
        // Every term must match the cy steps in renderPanel. A mismatch makes stacked panels
        // overlap or leave gaps, and shifts the drag hit box. With lineH 11, one criteria line and
        // no timer: 6+11+4+11+2+12+6+6 = 58.
        BountyData d = stack.method_57824(ModComponents.BOUNTY);
        int lineH = tr.field_2000 + 2;
        // Wrapped at the same 120-pixel width (132 − 2 × 6) that renderPanel uses.
        int criteriaLines = tr.method_1728(stack.method_7964(), WIDTH - (PAD * 2)).size();
        boolean timed = d != null && d.timed();
        return PAD                                     // top inset
                + lineH                                 // header
                + 1 + 3                                 // divider + gap
                + criteriaLines * lineH                 // criteria
                + 2 + (timed ? lineH : 0)               // timer line only when timed
                + lineH + 1                             // progress
                + BAR_H                                 // bar
                + PAD;
    }

    private static void renderPanel(class_332 ctx, class_310 mc, class_327 tr,
                                    class_1799 stack, int x, int y, int height) {
        BountyData d = stack.method_57824(ModComponents.BOUNTY);
        // No data means nothing is drawn, yet panelHeight still reserves space for this panel.
        if (d == null) {
            return;
        }
        int lineH = tr.field_2000 + 2;

        int goal = d.goal();
        boolean deliver = !d.deliverTargets().isEmpty();
        // Deliver contracts show the live count held in inventory and offhand, not the stored
        // progress.
        int progress = deliver ? countHeld(mc, d.deliverTargets()) : d.progress();
        // A goal of 0 never counts as complete; it shows the bare count and no bar fill.
        boolean complete = goal > 0 && progress >= goal;
        boolean expired = d.expired();

        // Black border around a translucent dark backdrop.
        ctx.method_25294(x - 1, y - 1, x + WIDTH + 1, y + height + 1, 0xFF000000);
        ctx.method_25294(x, y, x + WIDTH, y + height, 0xC8121218);

        int cx = x + PAD;
        int cy = y + PAD;

        ctx.method_51439(tr, class_2561.method_43471("hud.zendedor.tracker.header")
                        .method_27692(class_124.field_1065), cx, cy, 0xFFFFD200, true);
        cy += lineH;
        // Divider colour priority: expired (grey), then complete (green), else in progress.
        ctx.method_25294(cx, cy, x + WIDTH - PAD, cy + 1,
                expired ? 0xFF707070 : (complete ? 0xFF4CAF50 : 0xFFFFAA00));
        cy += 1 + 3;

        for (class_5481 line : tr.method_1728(stack.method_7964(), WIDTH - (PAD * 2))) {
            ctx.method_51430(tr, line, cx, cy, 0xFFFFFFFF, true);
            cy += lineH;
        }

        cy += 2;
        if (d.timed()) {
            class_2561 timer = expired
                    ? class_2561.method_43471("hud.zendedor.tracker.expired")
                    : class_2561.method_43469("hud.zendedor.tracker.remaining",
                            Countdown.format(d.remainingMillis()));
            int tColor = expired ? 0xFF9A9A9A
                    : (d.remainingMillis() < 60L * 60L * 1000L ? 0xFFFF6B6B : 0xFFD9A6FF);
            ctx.method_51439(tr, timer, cx, cy, tColor, true);
            cy += lineH;
        }

        class_2561 progressText;
        int progressColor;
        if (complete) {
            progressText = class_2561.method_43471("hud.zendedor.tracker.done");
            progressColor = 0xFF7CFC7C;
        } else if (goal > 0) {
            progressText = class_2561.method_43470(progress + " / " + goal);
            progressColor = 0xFFFFFFFF;
        } else {
            progressText = class_2561.method_43470(String.valueOf(progress));
            progressColor = 0xFFFFFFFF;
        }
        ctx.method_51439(tr, progressText, cx, cy, progressColor, true);
        cy += lineH + 1;

        int barX1 = x + WIDTH - PAD;
        ctx.method_25294(cx, cy, barX1, cy + BAR_H, 0xFF2B2B33);
        if (goal > 0) {
            // Capped at 1 so over-delivery cannot overrun the bar. Example: 7/16 on the 120-pixel
            // bar fills round(52.5) = 53.
            float ratio = Math.min(1.0F, (float) progress / goal);
            int fillW = Math.round((barX1 - cx) * ratio);
            ctx.method_25294(cx, cy, cx + fillW, cy + BAR_H,
                    complete ? 0xFF4CAF50 : 0xFFFFC24C);
        }
    }

    // --- lookup & progress ---

    /**
     * Most-progressed stack in inventory + offhand matching this bounty's
     * contract_id, or `null` if no such stack is there (e.g. consumed,
     * dropped or stored elsewhere). Callers prune the contract_id on null so the
     * tracker stops trying to render an item that isn't there.
     */
    private static class_1799 find(class_310 mc, String contractId) {
        // Starting at −1 lets a match with progress 0 win. Strict > keeps the first of equal
        // stacks, with the main inventory checked before the offhand. The caller must ensure a
        // player exists.
        class_1799 best = null;
        int bestProgress = -1;
        for (class_1799 st : mc.field_1724.method_31548().field_7547) {
            BountyData d = matching(st, contractId);
            if (d != null && d.progress() > bestProgress) {
                best = st;
                bestProgress = d.progress();
            }
        }
        for (class_1799 st : mc.field_1724.method_31548().field_7544) {
            BountyData d = matching(st, contractId);
            if (d != null && d.progress() > bestProgress) {
                best = st;
                bestProgress = d.progress();
            }
        }
        return best;
    }

    /**
     * Screen-pixel y just below the status-effect icons vanilla draws at the top-right of the
     * screen: beneficial effects occupy the first row, others the second, 26 pixels per row.
     * A bottom of {@code 0} means no effect icon is showing.
     */
    private static int statusEffectsBottom(class_310 mc) {
        // Beneficial effects reach 26 pixels, any other reaches 52. The result is in screen
        // pixels, not scaled units.
        int bottom = 0;
        for (class_1293 effect : mc.field_1724.method_6026()) {
            if (!effect.method_5592()) {
                continue; // effects without an icon take no space
            }
            int rows = effect.method_5579().comp_349().method_5573() ? 1 : 2;
            bottom = Math.max(bottom, rows * 26);
        }
        return bottom;
    }

    /**
     * Sums whole stack counts across all matching slots, so a target split over several slots adds
     * up. The caller must ensure a player exists.
     */
    private static int countHeld(class_310 mc, List<String> targetIds) {
        int total = 0;
        for (class_1799 st : mc.field_1724.method_31548().field_7547) {
            if (isTarget(st, targetIds)) total += st.method_7947();
        }
        for (class_1799 st : mc.field_1724.method_31548().field_7544) {
            if (isTarget(st, targetIds)) total += st.method_7947();
        }
        return total;
    }

    private static boolean isTarget(class_1799 st, List<String> targetIds) {
        if (st.method_7960()) return false;
        // The item's registry id is compared as a namespace:path string against the target list.
        class_2960 id = class_7923.field_41178.method_10221(st.method_7909());
        return targetIds.contains(id.toString());
    }

    private static BountyData matching(class_1799 st, String contractId) {
        if (!st.method_31574(ModItems.BOUNTY_CONTRACT)) return null;
        BountyData d = st.method_57824(ModComponents.BOUNTY);
        if (d == null || !d.contractId().equals(contractId)) return null;
        return d;
    }
}

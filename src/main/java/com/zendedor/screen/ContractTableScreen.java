/*
 * Client-side GUI for the contract table, with two pages. The contract page shows the status of
 * the contract in the single input slot and a claim button. The plan page draws up to three plan
 * icons from the handler's PlanShopData, dims any that cannot be bought, and shows a tooltip for
 * the hovered one. Page changes go through setPage so that updateTabWidgets keeps each page's
 * buttons visible and the other page's hidden. Clicks on the claim button or on a buyable icon are
 * sent as numeric button ids to the handler. Status and purchase cooldown are read from the
 * handler's synced fields on every frame.
 */
package com.zendedor.screen;

import com.zendedor.plan.PlanShopData;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class ContractTableScreen extends class_465<ContractTableScreenHandler> {
    private static final int PANEL_W = 176;
    private static final int PANEL_H = 166;
    private static final class_2960 TEXTURE =
            class_2960.method_60655("zendedor", "textures/gui/contract_table.png");

    /**
     * Opaque ARGB text colors for the contract status line; the in-progress color is also used for
     * the plan-page cooldown timer.
     */
    private static final int COLOR_IN_PROGRESS = 0xFFAA_0000;
    private static final int COLOR_READY = 0xFF10_6010;
    private static final int COLOR_EXPIRED = 0xFF70_7070;

    /** Contract tab vs. the in-GUI plan shop — the table doubles as the plan shop. */
    private static final int PAGE_CONTRACTS = 0;
    private static final int PAGE_PLANS = 1;

    /** Plan icon columns; plans past this count are not shown. */
    private static final int[] PLAN_X = {44, 80, 116};
    /**
     * Plan icons are 16x16 and sit on this row relative to the panel origin; hoveredPlan and
     * renderPlans both use the same 16px box.
     */
    private static final int PLAN_Y = 20;

    /**
     * Starts on the contract page; only setPage changes it, so button visibility always follows
     * through updateTabWidgets.
     */
    private int page = PAGE_CONTRACTS;

    private class_4185 claimButton;
    private class_4185 toPlansButton;
    private class_4185 toContractsButton;

    public ContractTableScreen(ContractTableScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The panel size matches the texture region drawn in method_2389, so the slot and label
        // offsets line up with the artwork.
        this.field_2792 = PANEL_W;
        this.field_2779 = PANEL_H;
    }

    @Override
    protected void method_25426() {
        // Buttons are placed relative to the panel origin set by the superclass call, so that call
        // has to run first. Claim and the plans button share the row at y+40; the back button
        // takes the claim button's place on the plan page.
        super.method_25426();
        this.claimButton = class_4185.method_46430(class_2561.method_43471("gui.zendedor.claim"),
                        b -> clickButton(ContractTableScreenHandler.CLAIM_BUTTON))
                .method_46434(this.field_2776 + 8, this.field_2800 + 40, 78, 20)
                .method_46431();
        this.method_37063(this.claimButton);

        this.toPlansButton = class_4185.method_46430(class_2561.method_43471("gui.zendedor.plans.button"),
                        b -> setPage(PAGE_PLANS))
                .method_46434(this.field_2776 + 90, this.field_2800 + 40, 78, 20)
                .method_46431();
        this.method_37063(this.toPlansButton);

        this.toContractsButton = class_4185.method_46430(class_2561.method_43471("gui.zendedor.plans.back"),
                        b -> setPage(PAGE_CONTRACTS))
                .method_46434(this.field_2776 + 8, this.field_2800 + 40, 96, 20)
                .method_46431();
        this.method_37063(this.toContractsButton);

        // All three buttons are created visible, so without this call both pages' buttons would
        // show together; it applies the current page to the new buttons.
        updateTabWidgets();
    }

    private void setPage(int newPage) {
        this.page = newPage;
        updateTabWidgets();
    }

    /**
     * Must run only after method_25426 has created the three buttons, since it writes to each of
     * them.
     */
    private void updateTabWidgets() {
        boolean contracts = this.page == PAGE_CONTRACTS;
        this.claimButton.field_22764 = contracts;
        this.toPlansButton.field_22764 = contracts;
        this.toContractsButton.field_22764 = !contracts;
    }

    /**
     * Sends the id together with the handler's sync id, and does nothing when there is no client
     * or interaction manager. Ids 0..plans-1 buy a plan and CLAIM_BUTTON claims the contract; the
     * handler decides the outcome.
     */
    private void clickButton(int id) {
        if (this.field_22787 != null && this.field_22787.field_1761 != null) {
            this.field_22787.field_1761.method_2900(this.field_2797.field_7763, id);
        }
    }

    /** Emeralds in the player's main inventory and offhand, for the buyable check. */
    private int emeraldCount() {
        // Counts only the main inventory and offhand. Without a player it returns 0, so any plan
        // with a positive price reads as unaffordable.
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return 0;
        int total = 0;
        for (class_1799 stack : this.field_22787.field_1724.method_31548().field_7547) {
            if (stack.method_31574(class_1802.field_8687)) total += stack.method_7947();
        }
        for (class_1799 stack : this.field_22787.field_1724.method_31548().field_7544) {
            if (stack.method_31574(class_1802.field_8687)) total += stack.method_7947();
        }
        return total;
    }

    private int cooldownSeconds() {
        return this.field_2797.getPurchaseCooldownSeconds();
    }

    /** Buyable = tier reached + emeralds on hand + no purchase cooldown. */
    private boolean buyable(int index, PlanShopData.Entry entry) {
        // A client-side display check only; the handler passes purchases to PlanShop.tryBuy.
        // Example: global tier 2 against required tier 2, 10 emeralds against a price of 8, and a
        // cooldown of 0 gives true, while any cooldown above 0 gives false.
        return this.field_2797.planData().globalTier() >= entry.requiredTier()
                && emeraldCount() >= entry.price()
                && cooldownSeconds() <= 0;
    }

    /**
     * Shows the two largest units and drops the smallest. Example: 3725 gives h=1, m=2, s=5 and
     * returns "1h 2m"; 125 gives "2m 5s"; 45 gives "45s".
     */
    private static String formatCompact(int totalSeconds) {
        int h = totalSeconds / 3600;
        int m = (totalSeconds % 3600) / 60;
        int s = totalSeconds % 60;
        if (h > 0) return h + "h " + m + "m";
        if (m > 0) return m + "m " + s + "s";
        return s + "s";
    }

    private static class_1799 iconFor(PlanShopData.Entry entry) {
        var id = class_2960.method_12829(entry.icon());
        // An icon string that does not parse as an identifier falls back to the placeholder item.
        class_1792 item = id == null ? class_1802.field_8407 : class_7923.field_41178.method_10223(id);
        // Air renders nothing — fall back to the placeholder icon.
        if (item == class_1802.field_8162) item = class_1802.field_8407;
        return new class_1799(item);
    }

    /** Plan-page slot under the mouse, or -1. */
    private int hoveredPlan(int mouseX, int mouseY) {
        // Returns -1 off the plan page, so contract-page clicks and highlights never map to a
        // plan. Only the first three plans are tested, and each box includes its left and top
        // edges but not its right and bottom edges.
        if (this.page != PAGE_PLANS) return -1;
        var plans = this.field_2797.planData().plans();
        for (int i = 0; i < plans.size() && i < PLAN_X.length; i++) {
            int sx = this.field_2776 + PLAN_X[i];
            int sy = this.field_2800 + PLAN_Y;
            if (mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16) return i;
        }
        return -1;
    }

    @Override
    protected void method_2385(class_332 context, class_1735 slot) {
        // The contract slot is hidden on the plan page.
        if (this.page == PAGE_PLANS && slot.field_7874 == 0) return;
        super.method_2385(context, slot);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Draws the whole 176x166 texture at the panel origin; the plan frames below are copied
        // from it.
        context.method_25290(TEXTURE, this.field_2776, this.field_2800, 0, 0, PANEL_W, PANEL_H, PANEL_W, PANEL_H);
        // On the plan page, frame the plan icons like slots.
        if (this.page == PAGE_PLANS) {
            for (int i = 0; i < PLAN_X.length; i++) {
                if (PLAN_X[i] == 80) continue; // that column is the real contract slot sprite
                // Copies the 18x18 frame at texture (79,19), which is the contract slot frame at
                // (80,20) with a 1px border, and places it around each plan icon.
                context.method_25290(TEXTURE, this.field_2776 + PLAN_X[i] - 1, this.field_2800 + PLAN_Y - 1,
                        79, 19, 18, 18, PANEL_W, PANEL_H);
            }
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Labels here use panel-relative coordinates. On the plan page the screen title is
        // replaced by the player's global trust tier.
        if (this.page == PAGE_PLANS) {
            context.method_51439(this.field_22793,
                    class_2561.method_43469("gui.zendedor.plans.trust",
                            this.field_2797.planData().globalTier()),
                    8, 6, VanillaGui.TEXT_DARK, false);
            // Purchase cooldown, when running, beside the shortened back button.
            int cd = cooldownSeconds();
            if (cd > 0) {
                class_2561 timer = class_2561.method_43470(formatCompact(cd));
                // The timer is centered on x=138, to the right of the back button, which is 96px
                // wide only while a cooldown runs. Its y of 46 falls within the button row at
                // y+40.
                int center = 138;
                context.method_51439(this.field_22793, timer,
                        center - this.field_22793.method_27525(timer) / 2, 46, COLOR_IN_PROGRESS, false);
            }
        } else {
            context.method_51439(this.field_22793, this.field_22785, 8, 6, VanillaGui.TEXT_DARK, false);
        }
        // The inventory label is drawn on both pages.
        context.method_51439(this.field_22793, this.field_29347, 8, 72, VanillaGui.TEXT_DARK, false);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (this.claimButton != null && this.page == PAGE_CONTRACTS) {
            // The claim button is active only when the server-synced status is READY, so it turns
            // on or off as the server recomputes the status.
            this.claimButton.field_22763 = this.field_2797.getStatus() == ContractTableScreenHandler.STATUS_READY;
        }
        if (this.toContractsButton != null && this.page == PAGE_PLANS) {
            // The back button is 96px wide while a cooldown runs, leaving room for the timer, and
            // otherwise 160px, spanning x+8 to x+168.
            this.toContractsButton.method_25358(this.cooldownSeconds() > 0 ? 96 : 160);
        }

        super.method_25394(context, mouseX, mouseY, delta);

        if (this.page == PAGE_PLANS) {
            // Plan icons and tooltip are drawn after the superclass call so they appear over its
            // output.
            renderPlans(context, mouseX, mouseY);
        } else {
            renderContractStatus(context);
            // Slot tooltips are drawn only on the contract page, so inventory items show no
            // tooltip on the plan page.
            this.method_2380(context, mouseX, mouseY);
        }
    }

    private void renderContractStatus(class_332 context) {
        int status = this.field_2797.getStatus();
        String key;
        int color;
        // Any status value outside the three known ones, including STATUS_EMPTY, shows the empty
        // message in the default dark color.
        switch (status) {
            case ContractTableScreenHandler.STATUS_IN_PROGRESS -> {
                key = "gui.zendedor.table.in_progress";
                color = COLOR_IN_PROGRESS;
            }
            case ContractTableScreenHandler.STATUS_READY -> {
                key = "gui.zendedor.table.ready";
                color = COLOR_READY;
            }
            case ContractTableScreenHandler.STATUS_EXPIRED -> {
                key = "gui.zendedor.table.expired";
                color = COLOR_EXPIRED;
            }
            default -> {
                key = "gui.zendedor.table.empty";
                color = VanillaGui.TEXT_DARK;
            }
        }
        class_2561 statusText = class_2561.method_43471(key);
        // Centered in the panel, but never closer than 6px to its left edge.
        int textX = Math.max(this.field_2776 + 6,
                this.field_2776 + (PANEL_W - this.field_22793.method_27525(statusText)) / 2);
        context.method_51439(this.field_22793, statusText, textX, this.field_2800 + 62, color, false);
    }

    private void renderPlans(class_332 context, int mouseX, int mouseY) {
        var plans = this.field_2797.planData().plans();
        // Stops at whichever is smaller, the plan count or the three columns.
        for (int i = 0; i < plans.size() && i < PLAN_X.length; i++) {
            var entry = plans.get(i);
            int sx = this.field_2776 + PLAN_X[i];
            int sy = this.field_2800 + PLAN_Y;
            context.method_51427(iconFor(entry), sx, sy);
            // Dim anything not currently buyable (tier, emeralds, or on cooldown).
            if (!buyable(i, entry)) {
                // A translucent dark fill over the icon marks it as not buyable.
                context.method_25294(sx, sy, sx + 16, sy + 16, 0x80_101010);
            }
        }
        int hovered = hoveredPlan(mouseX, mouseY);
        if (hovered >= 0) {
            int sx = this.field_2776 + PLAN_X[hovered];
            int sy = this.field_2800 + PLAN_Y;
            // A translucent white fill over the hovered icon, drawn before its tooltip.
            context.method_25296(sx, sy, sx + 16, sy + 16, 0x80_FFFFFF, 0x80_FFFFFF);
            context.method_51434(this.field_22793, tooltipForPlan(hovered, plans.get(hovered)),
                    mouseX, mouseY);
        }
    }

    /**
     * Lines are the name, price, and required tier (gray when reached, red otherwise), then a
     * blank line and exactly one status line. The status checks run in the same order as buyable:
     * tier, then emeralds, then cooldown. Example: a player below the tier with no emeralds sees
     * only the locked line. The click-to-buy hint appears only when all three checks pass.
     */
    private List<class_2561> tooltipForPlan(int index, PlanShopData.Entry entry) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(entry.name().method_27661().method_27692(class_124.field_1065));
        lines.add(class_2561.method_43469("gui.zendedor.plans.price", entry.price())
                .method_27692(class_124.field_1068));
        lines.add(class_2561.method_43469("gui.zendedor.plans.required", entry.requiredTier())
                .method_27692(this.field_2797.planData().globalTier() >= entry.requiredTier()
                        ? class_124.field_1080 : class_124.field_1061));
        lines.add(class_2561.method_43473());
        if (this.field_2797.planData().globalTier() < entry.requiredTier()) {
            lines.add(class_2561.method_43469("gui.zendedor.plans.locked", entry.requiredTier())
                    .method_27692(class_124.field_1061));
        } else if (emeraldCount() < entry.price()) {
            lines.add(class_2561.method_43469("gui.zendedor.plans.need_emeralds", entry.price())
                    .method_27692(class_124.field_1061));
        } else if (cooldownSeconds() > 0) {
            lines.add(class_2561.method_43469("gui.zendedor.plans.cooldown", formatCompact(cooldownSeconds()))
                    .method_27692(class_124.field_1061));
        } else {
            lines.add(class_2561.method_43471("gui.zendedor.plans.click_buy").method_27692(class_124.field_1054));
        }
        return lines;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // A left click on a plan icon is consumed even when the plan is not buyable. The middle
        // icon sits exactly over the hidden contract slot at (80,20), so passing the click on
        // would act on that slot. Only buyable plans send their index as the button id.
        if (this.page == PAGE_PLANS && button == 0) {
            int slot = hoveredPlan((int) mouseX, (int) mouseY);
            if (slot >= 0) {
                if (buyable(slot, this.field_2797.planData().plans().get(slot))) {
                    clickButton(slot);
                }
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }
}

/*
 * Draws the Contract Board menu on the client, using only the handler's ContractBoardData and the
 * cooldown seconds synced into the handler. Each offered entry with a positive reward gets an icon
 * at a fixed position, up to five, with a hover highlight and a tooltip. A gray overlay marks
 * entries that can't be taken now. Availability needs an emerald in the main inventory or offhand;
 * a timed entry must also be not yet taken, and any other entry needs a zero cooldown. A left
 * click on an available entry sends a button click whose id is the entry's index in the offered
 * list, and the handler on the other side acts on it.
 */
package com.zendedor.screen;

import com.zendedor.bounty.ContractBoardData;
import com.zendedor.bounty.ContractPeriod;
import com.zendedor.bounty.Countdown;
import com.zendedor.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_5250;

/**
 * Client-side board GUI: draws an icon per offered contract straight from the sync data, with a
 * tooltip (period, label, reward, trust, timers), a gray overlay on slots that can't be taken right
 * now, and a bottom status line showing the cooldown or the missing emerald.
 */
@Environment(EnvType.CLIENT)
public class ContractBoardScreen extends class_465<ContractBoardScreenHandler> {

    private static final int PANEL_W = 176;
    private static final int PANEL_H = 112;

    private static final class_2960 TEXTURE = class_2960.method_60655("zendedor", "textures/gui/contract_board.png");

    /**
     * Parallel arrays indexed by position in the offered list: indices 0 to 2 form the top row at
     * y 30 and 3 to 4 the bottom row at y 70. Every loop stops at SLOT_X.length, so offered
     * entries past the fifth are never drawn, hovered or clickable.
     */
    private static final int[] SLOT_X = {44, 80, 116, 62, 98};
    private static final int[] SLOT_Y = {30, 30, 30, 70, 70};

    private static final int COLOR_REWARD = 0xFF106010;
    private static final int COLOR_COOLDOWN = 0xFFAA6000;
    private static final int COLOR_NEED = 0xFFAA0000;

    public ContractBoardScreen(ContractBoardScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = PANEL_W;
        this.field_2779 = PANEL_H;
    }

    /**
     * Checks the main inventory first, then the offhand. With no client or no player it returns
     * false, which grays out every entry and shows the need-emerald status.
     */
    private boolean hasEmerald() {
        if (field_22787 == null || field_22787.field_1724 == null) return false;
        for (class_1799 stack : field_22787.field_1724.method_31548().field_7547) {
            if (stack.method_31574(class_1802.field_8687)) return true;
        }
        for (class_1799 stack : field_22787.field_1724.method_31548().field_7544) {
            if (stack.method_31574(class_1802.field_8687)) return true;
        }
        return false;
    }

    private static boolean isEmpty(ContractBoardData.Entry entry) {
        return entry.reward() <= 0; // no reward marks an empty slot
    }

    /**
     * The emerald check applies to every entry, but the cooldown only gates untimed entries. For
     * example, a timed entry that is not taken stays available during a 30-second cooldown, while
     * an untimed entry does not. A taken timed entry is unavailable even with no cooldown.
     */
    private boolean isAvailable(ContractBoardData.Entry entry) {
        if (isEmpty(entry) || !hasEmerald()) return false;
        return entry.period().timed() ? !entry.taken() : field_2797.getCooldownSeconds() == 0;
    }

    /**
     * The icon depends only on the position, not on the entry's contents. The default arm is
     * reached only for indices above 4, which the five-position limit never passes in.
     */
    private static class_1799 iconFor(int slot) {
        return switch (slot) {
            case 0 -> new class_1799(class_1802.field_8371);
            case 1 -> new class_1799(class_1802.field_8403);
            case 2 -> new class_1799(class_1802.field_8106);
            case 3 -> new class_1799(class_1802.field_8557);
            case 4 -> new class_1799(class_1802.field_8251);
            default -> new class_1799(ModItems.BOUNTY_CONTRACT);
        };
    }

    /**
     * The hit box is a half-open 16x16 square, so a mouse at sx + 16 is already outside it. Empty
     * entries are skipped, so they never highlight, show a tooltip or accept a click. Returns -1
     * when nothing is under the mouse.
     */
    private int hoveredSlot(int mouseX, int mouseY) {
        List<ContractBoardData.Entry> offered = field_2797.data().offered();
        for (int i = 0; i < offered.size() && i < SLOT_X.length; i++) {
            if (isEmpty(offered.get(i))) continue;
            int sx = field_2776 + SLOT_X[i];
            int sy = field_2800 + SLOT_Y[i];
            if (mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16) return i;
        }
        return -1;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25290(TEXTURE, field_2776, field_2800, 0.0F, 0.0F, PANEL_W, PANEL_H, PANEL_W, PANEL_H);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, this.field_22785, 8, 6, VanillaGui.TEXT_DARK, false);
        // The bonus suffix is added only when the bonus is positive. For example, a bonus of 10
        // appends " (+10%)" after the tier and points.
        class_5250 trust = class_2561.method_43469("gui.zendedor.board.trust",
                field_2797.data().trustTier(), field_2797.data().trustPoints());
        int bonus = field_2797.data().bonusPercent();
        if (bonus > 0) trust = trust.method_10852(class_2561.method_43470(" (+" + bonus + "%)"));
        context.method_51439(field_22793, trust, 8, 17, 0xFF555555, false);
        // Coordinates here are relative to the panel's corner. Height 58 puts this label between
        // the top row of icons (y 30) and the bottom row (y 70).
        context.method_51439(field_22793, class_2561.method_43471("gui.zendedor.board.timed"), 8, 58, VanillaGui.TEXT_DARK, false);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The parent draws first, so the icons, overlay and highlight drawn below sit on top of
        // the panel and its labels. The overlay colour is half-transparent dark gray.
        super.method_25394(context, mouseX, mouseY, delta);

        List<ContractBoardData.Entry> offered = field_2797.data().offered();
        for (int i = 0; i < offered.size() && i < SLOT_X.length; i++) {
            ContractBoardData.Entry entry = offered.get(i);
            if (isEmpty(entry)) continue; // empty slot: nothing to draw, nothing to click
            int sx = field_2776 + SLOT_X[i];
            int sy = field_2800 + SLOT_Y[i];
            context.method_51427(iconFor(i), sx, sy);
            if (!isAvailable(entry)) {
                // Taken until rotation / on cooldown / no emerald: the picture itself says "not now".
                context.method_25294(sx, sy, sx + 16, sy + 16, 0x80101010);
            }
        }

        int hovered = hoveredSlot(mouseX, mouseY);
        if (hovered >= 0) {
            int sx = field_2776 + SLOT_X[hovered];
            int sy = field_2800 + SLOT_Y[hovered];
            context.method_25296(sx, sy, sx + 16, sy + 16, 0x80FFFFFF, 0x80FFFFFF);
        }

        int cooldown = field_2797.getCooldownSeconds();
        class_2561 status;
        int color;
        // Order of priority: a running cooldown wins over a missing emerald, and "ready" shows
        // only when neither applies.
        if (cooldown > 0) {
            status = class_2561.method_43469("gui.zendedor.board.cooldown", formatTime(cooldown));
            color = COLOR_COOLDOWN;
        } else if (!hasEmerald()) {
            status = class_2561.method_43471("gui.zendedor.board.need_emerald");
            color = COLOR_NEED;
        } else {
            status = class_2561.method_43471("gui.zendedor.board.ready");
            color = COLOR_REWARD;
        }
        // Centres the text in the panel but never starts closer than 6 px to its left edge. For
        // example, text 100 px wide starts at left + 38; text 170 px wide would give 3 px, so it
        // is pushed to 6.
        int textX = Math.max(field_2776 + 6, field_2776 + (PANEL_W - field_22793.method_27525(status)) / 2);
        context.method_51439(field_22793, status, textX, field_2800 + PANEL_H - 14, color, false);

        if (hovered >= 0) {
            context.method_51434(field_22793, tooltipFor(offered.get(hovered)), mouseX, mouseY);
        }
    }

    private List<class_2561> tooltipFor(ContractBoardData.Entry entry) {
        // Show the payout including the trust bonus.
        int bonus = field_2797.data().bonusPercent();
        // The multiplication is done in integers, then divided as a float and rounded. For
        // example, reward 20 with bonus 15 gives 2300 / 100f = 23, and reward 7 with bonus 10
        // gives 7.7, which rounds to 8.
        int effectiveReward = Math.round(entry.reward() * (100 + bonus) / 100f);
        ContractPeriod period = entry.period();
        List<class_2561> lines = new ArrayList<>();
        if (period.timed()) {
            lines.add(class_2561.method_43471(period == ContractPeriod.WEEKLY
                    ? "gui.zendedor.board.weekly" : "gui.zendedor.board.daily").method_27692(class_124.field_1076));
        }
        lines.add(entry.label().method_27661().method_27692(class_124.field_1065));
        lines.add(class_2561.method_43469("item.zendedor.bounty_contract.reward", effectiveReward)
                .method_27692(class_124.field_1060));
        lines.add(class_2561.method_43469("gui.zendedor.board.trust_gain", entry.trust())
                .method_27692(entry.trust() > 1 ? class_124.field_1075 : class_124.field_1080));
        if (bonus > 0) {
            lines.add(class_2561.method_43469("gui.zendedor.board.trust_bonus", bonus)
                    .method_27692(class_124.field_1080));
        }
        // An empty line separates the reward and trust details from the timing and action lines
        // below.
        lines.add(class_2561.method_43473());
        // A timed entry shows its rotation countdown and, while it is not taken, its time limit.
        // An untimed entry shows only the shared cooldown or the accept hint.
        if (period.timed()) {
            class_2561 rotation = Countdown.format(period.millisUntilRotation());
            if (entry.taken()) {
                lines.add(class_2561.method_43471("gui.zendedor.board.already_taken").method_27692(class_124.field_1061));
                lines.add(class_2561.method_43469("gui.zendedor.board.next_in", rotation).method_27692(class_124.field_1080));
            } else {
                lines.add(class_2561.method_43469("gui.zendedor.board.time_limit",
                        Countdown.format(period.durationMs())).method_27692(class_124.field_1080));
                lines.add(class_2561.method_43469("gui.zendedor.board.rotates_in", rotation).method_27692(class_124.field_1063));
                lines.add(class_2561.method_43471("gui.zendedor.board.click_accept").method_27692(class_124.field_1080));
            }
        } else {
            if (field_2797.getCooldownSeconds() > 0) {
                lines.add(class_2561.method_43469("gui.zendedor.board.cooldown",
                        formatTime(field_2797.getCooldownSeconds())).method_27692(class_124.field_1061));
            } else {
                lines.add(class_2561.method_43471("gui.zendedor.board.click_accept").method_27692(class_124.field_1080));
            }
        }
        return lines;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int slot = hoveredSlot((int) mouseX, (int) mouseY);
            // Re-checks availability at click time, so a grayed-out entry under the mouse falls
            // through to the parent's click handling instead of sending a request.
            if (slot >= 0 && isAvailable(field_2797.data().offered().get(slot))
                    && field_22787 != null && field_22787.field_1761 != null) {
                // The button id is the index in the offered list, the same index hoveredSlot
                // returns.
                field_22787.field_1761.method_2900(field_2797.field_7763, slot);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Formats as minutes and zero-padded seconds. For example, 125 gives "2:05" and 59 gives
     * "0:59".
     */
    private static String formatTime(int seconds) {
        return (seconds / 60) + ":" + String.format("%02d", seconds % 60);
    }
}

package com.zendedor.bounty;

import com.zendedor.config.ZendeDorConfig;
import com.zendedor.registry.ModAttachments;
import com.zendedor.registry.ModComponents;
import com.zendedor.registry.ModCriteria;
import com.zendedor.registry.ModItems;
import com.zendedor.screen.ContractBoardScreenHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_124;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * Bounty contracts offered on a villager's contract board. Slots 0-2 hold a random permanent
 * ({@code ContractPeriod#NONE}) contract of each type (KILL/MINE/DELIVER), gated by a per-player,
 * per-villager accept cooldown. Slots 3-4 serve the same daily/weekly contract to every player in a given
 * window; a per-player attachment records the window it was last accepted in so it can't be re-accepted
 * within that window.
 */
public final class BountyTrades {
    /**
     * Board indices of the timed slots. They must match the order in which generateOffers appends
     * them.
     */
    public static final int SLOT_DAILY = 3;
    public static final int SLOT_WEEKLY = 4;

    private BountyTrades() {
    }

    public static void open(class_3222 player, class_1646 villager) {
        ModCriteria.BOARD_OPENED.trigger(player);
        // Offers are built once when the board opens. The same data is sent to the client and
        // handed to the screen handler.
        ContractBoardData data = buildBoardData(player, villager);
        player.method_17355(new ExtendedScreenHandlerFactory<ContractBoardData>() {
            public class_2561 method_5476() {
                return class_2561.method_43471("gui.zendedor.contracts.title");
            }

            @Override
            public ContractBoardData getScreenOpeningData(class_3222 serverPlayer) {
                return data;
            }

            public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 menuPlayer) {
                return new ContractBoardScreenHandler(syncId, inventory, data, villager);
            }
        });
    }

    private static ContractBoardData buildBoardData(class_3222 player, class_1646 villager) {
        List<ContractBoardData.Entry> entries = new ArrayList<>();
        for (String idStr : generateOffers(player, villager)) {
            ContractDefinition def = idStr == null ? null : resolve(idStr);
            if (def == null) {
                // Keeps the 5 slot indices stable even when no contract is registered for that slot.
                entries.add(new ContractBoardData.Entry(class_2561.method_43473(), 0, ContractPeriod.NONE, false, 0));
            } else {
                entries.add(new ContractBoardData.Entry(label(def), def.reward(), def.period(),
                        alreadyTaken(player, def.period()), def.trust()));
            }
        }

        int points = Trust.points(player, villager.method_5667());
        return new ContractBoardData(entries, points, Trust.tier(points), Trust.bonusPercent(points));
    }

    /**
     * Offers are regenerated from current state instead of taken from the client. The index lines
     * up with the board the player saw as long as their last accept time at this villager is
     * unchanged. Every failed check returns silently with nothing charged.
     */
    public static void tryAccept(class_3222 player, class_1646 villager, int index) {
        List<String> offers = generateOffers(player, villager);
        // Out-of-range indices from the client are ignored.
        if (index < 0 || index >= offers.size()) return;
        String contractId = offers.get(index);
        if (contractId == null) return;
        ContractDefinition def = resolve(contractId);
        if (def == null) return;

        ContractPeriod period = def.period();
        if (period.timed()) {
            // Timed contracts are gated only by their per-player window.
            if (alreadyTaken(player, period)) return;
        } else {
            // Permanent contracts are gated only by the per-villager accept cooldown.
            if (remainingCooldownSeconds(player, villager) > 0) return;
        }

        // The emerald is taken only after every gate has passed. Without one, no token is given
        // and no cooldown or window is recorded.
        if (!consumeEmerald(player)) return;
        player.method_31548().method_7398(createToken(contractId, def, villager.method_5845()));

        if (period.timed()) {
            // Storing the window index keeps alreadyTaken true until the period moves to a new
            // window.
            player.setAttached(windowAttachment(period), period.windowIndex());
        } else {
            // Starts this villager's accept cooldown for the player.
            Map<UUID, Long> updated = new HashMap<>(player.getAttachedOrElse(ModAttachments.ACCEPT_MILLIS, Collections.emptyMap()));
            // This timestamp also seeds slots 0-2 in generateOffers, so each acceptance rerolls
            // this villager's permanent offers for the player.
            updated.put(villager.method_5667(), System.currentTimeMillis());
            player.setAttached(ModAttachments.ACCEPT_MILLIS, updated);
        }

        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14815, class_3419.field_15254, 1.0F, 1.0F);
        player.method_7346();
    }

    /** Whether {@code player} already took the timed contract for this window (always false for permanent). */
    public static boolean alreadyTaken(class_3222 player, ContractPeriod period) {
        // The default -1 stands for "never taken".
        return period.timed() && player.getAttachedOrElse(windowAttachment(period), -1L) == period.windowIndex();
    }

    private static AttachmentType<Long> windowAttachment(ContractPeriod period) {
        // Any timed period other than WEEKLY shares the daily attachment.
        return period == ContractPeriod.WEEKLY ? ModAttachments.LAST_WEEKLY_WINDOW : ModAttachments.LAST_DAILY_WINDOW;
    }

    /** 0 means the accept cooldown has expired (or was never set). */
    public static int remainingCooldownSeconds(class_3222 player, class_1646 villager) {
        return remainingCooldownSeconds(player, villager.method_5667());
    }

    /** Variant for callers that only have the villager's UUID. */
    public static int remainingCooldownSeconds(class_3222 player, UUID villagerId) {
        Map<UUID, Long> cooldowns = player.getAttachedOrElse(ModAttachments.ACCEPT_MILLIS, Collections.emptyMap());
        // A villager never accepted from uses time 0, so the elapsed time dwarfs the cooldown and
        // the result is 0.
        long last = cooldowns.getOrDefault(villagerId, 0L);
        // Multiplied as long so a large configured value does not overflow int.
        long cooldownMs = ZendeDorConfig.get().contract_accept_cooldown_seconds * 1000L;
        long remaining = cooldownMs - (System.currentTimeMillis() - last);
        // Rounds up. 1 ms left reports 1 s and 1001 ms reports 2 s, so the board never shows 0
        // while accepting is still blocked.
        return remaining <= 0 ? 0 : (int) ((remaining + 999) / 1000);
    }

    /**
     * The main inventory is searched before the off hand, and exactly one item is removed from the
     * first matching stack.
     */
    private static boolean consumeEmerald(class_3222 player) {
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_31574(class_1802.field_8687)) {
                stack.method_7934(1);
                return true;
            }
        }
        for (class_1799 stack : player.method_31548().field_7544) {
            if (stack.method_31574(class_1802.field_8687)) {
                stack.method_7934(1);
                return true;
            }
        }
        return false;
    }

    public static class_1799 createToken(String contractId, ContractDefinition def, String issuer) {
        class_1799 stack = new class_1799(ModItems.BOUNTY_CONTRACT);
        // Only DELIVER tokens carry their target ids. KILL and MINE tokens find their targets
        // through the contract id.
        List<String> deliverTargets = def.type() == ContractType.DELIVER
                ? def.targets().stream().map(class_2960::toString).toList()
                : List.of();
        // Timed contracts are stamped with an absolute deadline from when they're accepted, not when they reset.
        long deadline = def.period().timed() ? System.currentTimeMillis() + def.period().durationMs() : 0L;
        BountyData data = new BountyData(contractId, 0, def.amount(), deliverTargets, issuer, deadline);
        stack.method_57379(ModComponents.BOUNTY, data);
        refreshDisplay(stack, def, data);
        return stack;
    }

    public static void refreshDisplay(class_1799 stack, ContractDefinition def, BountyData data) {
        // Completion is judged against the definition's amount, not the goal stored on the token.
        boolean complete = data.progress() >= def.amount();
        stack.method_57379(class_9334.field_49631, label(def).method_27661()
                .method_27694(s -> s.method_10978(false).method_10977(complete ? class_124.field_1060 : class_124.field_1065)));

        // Lore order: period tag (timed only), objective, then completed, deliver hint or
        // progress, then reward and pin hint.
        List<class_2561> lore = new ArrayList<>();
        if (def.period().timed()) {
            lore.add(class_2561.method_43471(def.period() == ContractPeriod.WEEKLY
                            ? "item.zendedor.bounty_contract.weekly" : "item.zendedor.bounty_contract.daily")
                    .method_27694(s -> s.method_10978(false).method_10977(class_124.field_1076)));
        }
        lore.add(class_2561.method_43469("item.zendedor.bounty_contract.objective", def.amount(), targetName(def))
                .method_27694(s -> s.method_10978(false).method_10977(class_124.field_1080)));
        if (complete) {
            lore.add(class_2561.method_43471("item.zendedor.bounty_contract.completed")
                    .method_27694(s -> s.method_10978(false).method_10977(class_124.field_1060)));
        } else if (def.type() == ContractType.DELIVER) {
            lore.add(class_2561.method_43471("item.zendedor.bounty_contract.deliver_hint")
                    .method_27694(s -> s.method_10978(false).method_10977(class_124.field_1054)));
        } else {
            lore.add(class_2561.method_43469("item.zendedor.bounty_contract.progress", data.progress(), def.amount())
                    .method_27694(s -> s.method_10978(false).method_10977(class_124.field_1054)));
        }
        lore.add(class_2561.method_43469("item.zendedor.bounty_contract.reward", def.reward())
                .method_27694(s -> s.method_10978(false).method_10977(class_124.field_1060)));
        lore.add(class_2561.method_43471("item.zendedor.bounty_contract.pin_hint")
                .method_27694(s -> s.method_10978(true).method_10977(class_124.field_1063)));
        stack.method_57379(class_9334.field_49632, new class_9290(lore));
    }

    /**
     * Slots 0-2 are seeded from the villager, the player and the player's last accept time at that villager,
     * so they change after each acceptance; slots 3-4 are the current daily/weekly contract, the same for
     * every player.
     */
    public static List<String> generateOffers(class_3222 player, class_1646 villager) {
        Map<UUID, Long> cooldowns = player.getAttachedOrElse(ModAttachments.ACCEPT_MILLIS, Collections.emptyMap());
        long last = cooldowns.getOrDefault(villager.method_5667(), 0L);
        // Long arithmetic on int hashes, then plus the last accept time. Example: hashes 10 and 20
        // with last 0 give seed 450. Any new acceptance changes all three permanent picks.
        long seed = villager.method_5667().hashCode() * 31L + player.method_5667().hashCode() * 7L + last;
        Random rng = new Random(seed);

        // List position is the board slot index, so this order must stay KILL, MINE, DELIVER,
        // DAILY, WEEKLY.
        List<String> offers = new ArrayList<>(5);
        offers.add(pickOfType(ContractType.KILL, rng));
        offers.add(pickOfType(ContractType.MINE, rng));
        offers.add(pickOfType(ContractType.DELIVER, rng));
        offers.add(pickOfPeriod(ContractPeriod.DAILY));
        offers.add(pickOfPeriod(ContractPeriod.WEEKLY));
        return offers;
    }

    /** {@code null} when no permanent contract of that type is registered (empty datapack). */
    @Nullable
    private static String pickOfType(ContractType type, Random rng) {
        List<class_2960> ids = idsMatching(def -> def.type() == type && def.period() == ContractPeriod.NONE);
        // The candidates are sorted first, so the same seed always yields the same id.
        return ids.isEmpty() ? null : ids.get(rng.nextInt(ids.size())).toString();
    }

    /** Public counterpart to {@code pickOfPeriod}, giving the contract of the current window. */
    @Nullable
    public static String currentTimedContract(ContractPeriod period) {
        return pickOfPeriod(period);
    }

    /**
     * Deterministic from the window index alone, so all players see the same daily/weekly contract. Each run
     * of {@code n} consecutive windows walks through one seeded permutation of the candidates; the next run
     * uses a fresh permutation.
     */
    @Nullable
    private static String pickOfPeriod(ContractPeriod period) {
        List<class_2960> ids = idsMatching(def -> def.period() == period);
        if (ids.isEmpty()) return null;
        long window = period.windowIndex();
        int n = ids.size();
        // Example with n = 3: windows 0-2 share seed ordinal (floorDiv 0) and take positions 0, 1,
        // 2 of one permutation, so nothing repeats within them. Window 3 uses seed 31 + ordinal.
        // Adding or removing a candidate changes n and so changes the pick. floorDiv/floorMod keep
        // negative windows in range.
        Collections.shuffle(ids, new Random(Math.floorDiv(window, n) * 31L + period.ordinal()));
        return ids.get(Math.floorMod(window, n)).toString();
    }

    private static List<class_2960> idsMatching(Predicate<ContractDefinition> filter) {
        List<class_2960> ids = new ArrayList<>();
        ContractLoader.all().forEach((id, def) -> {
            if (filter.test(def)) ids.add(id);
        });
        // Deterministic base order before any shuffle, regardless of map iteration order.
        Collections.sort(ids);
        return ids;
    }

    @Nullable
    public static ContractDefinition resolve(String contractId) {
        // An unparseable id resolves to null, just like an unknown one.
        class_2960 id = class_2960.method_12829(contractId);
        return id == null ? null : ContractLoader.get(id);
    }

    public static class_2561 label(ContractDefinition def) {
        if (def.title().isPresent()) {
            // A custom title is used as a key like the others here, with amount as its one
            // argument.
            return class_2561.method_43469(def.title().get(), def.amount());
        }
        String verbKey = switch (def.type()) {
            case KILL -> "gui.zendedor.contracts.verb.kill";
            case MINE -> "gui.zendedor.contracts.verb.mine";
            case DELIVER -> "gui.zendedor.contracts.verb.deliver";
        };
        // Built as the verb text (given amount) + a space + the target name.
        return class_2561.method_43469(verbKey, def.amount()).method_27661().method_27693(" ").method_10852(targetName(def));
    }

    /** Shared between the board ({@code label}) and the token's own lore ({@code refreshDisplay}). */
    static class_2561 targetName(ContractDefinition def) {
        // Only the first target is named, so a multi-target contract shows just that one. An empty
        // target list shows "?".
        if (def.targets().isEmpty()) return class_2561.method_43470("?");
        class_2960 first = def.targets().get(0);
        return switch (def.type()) {
            case KILL -> class_7923.field_41177.method_10223(first).method_5897();
            case MINE -> class_7923.field_41175.method_10223(first).method_9518();
            case DELIVER -> class_7923.field_41178.method_10223(first).method_7848();
        };
    }
}

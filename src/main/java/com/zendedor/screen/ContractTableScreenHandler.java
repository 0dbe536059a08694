/*
 * Container logic for the contract table, shared by the server and client copies. It holds one
 * input slot that takes a single bounty contract, the player's 36 inventory slots, and two synced
 * integers: the contract status and the plan purchase cooldown. On the server the status is
 * recomputed whenever the input changes and before each sync. method_7604 handles ids sent by the
 * screen: low ids buy plans through PlanShop, and CLAIM_BUTTON pays out a ready contract in
 * emeralds, raises trust and the claim counter, and triggers the advancement criterion. The opener
 * builds the PlanShopData once and uses it both as the client's opening data and for the server
 * handler.
 */
package com.zendedor.screen;

import com.zendedor.advancement.BountyClaimedCriterion;
import com.zendedor.bounty.BountyData;
import com.zendedor.bounty.BountyTrades;
import com.zendedor.bounty.ContractDefinition;
import com.zendedor.bounty.ContractType;
import com.zendedor.bounty.Trust;
import com.zendedor.plan.PlanShop;
import com.zendedor.plan.PlanShopData;
import com.zendedor.registry.ModAttachments;
import com.zendedor.registry.ModBlocks;
import com.zendedor.registry.ModComponents;
import com.zendedor.registry.ModCriteria;
import com.zendedor.registry.ModItems;
import com.zendedor.registry.ModScreenHandlers;

import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3914;
import net.minecraft.class_3915;
import net.minecraft.class_7923;

public class ContractTableScreenHandler extends class_1703 {
    /**
     * Must stay above every plan index, because method_7604 treats any id below plans().size() as
     * a purchase.
     */
    public static final int CLAIM_BUTTON = 200;

    /**
     * Synced to the client as a plain int; the screen shows any unknown value as empty.
     */
    public static final int STATUS_EMPTY = 0;
    public static final int STATUS_IN_PROGRESS = 1;
    public static final int STATUS_READY = 2;
    public static final int STATUS_EXPIRED = 3;

    private final class_3914 context;
    private final class_1277 input;
    private final class_1661 playerInventory;
    private final PlanShopData planData;
    /** True on the client copy, which leaves the status to the server sync. */
    private final boolean client;
    private int status = STATUS_EMPTY;
    /** Server-synced purchase cooldown, so a fresh GUI opened mid-timer still shows it. */
    private int purchaseCooldownSeconds;

    /** Server-side opener: snapshot the player's plan-shop data and open the GUI. */
    public static void open(class_1657 player, class_1937 world,
                            class_2338 pos) {
        // Only server players open the GUI; any other player makes this a no-op.
        if (player instanceof class_3222 serverPlayer) {
            // The same snapshot is sent to the client and kept on the server, so plan indices mean
            // the same thing on both sides.
            var data = PlanShop.buildShopData(serverPlayer);
            serverPlayer.method_17355(new ExtendedScreenHandlerFactory<PlanShopData>() {
                @Override
                public class_2561 method_5476() {
                    return class_2561.method_43471("block.zendedor.contract_table");
                }

                @Override
                public PlanShopData getScreenOpeningData(class_3222 player) {
                    return data;
                }

                @Override
                public class_1703 createMenu(int syncId, class_1661 inv, class_1657 p) {
                    return new ContractTableScreenHandler(syncId, inv, data, world, pos);
                }
            });
        }
    }

    /** Client constructor (registry factory): just the decoded plan-shop data. */
    public ContractTableScreenHandler(int syncId, class_1661 playerInventory, PlanShopData data) {
        // The client copy has no world position, so it uses a context with no block attached.
        this(syncId, playerInventory, data, class_3914.field_17304);
    }

    public ContractTableScreenHandler(int syncId, class_1661 playerInventory,
                                      PlanShopData data, class_1937 world, class_2338 pos) {
        this(syncId, playerInventory, data, class_3914.method_17392(world, pos));
    }

    private ContractTableScreenHandler(int syncId, class_1661 playerInventory,
                                       PlanShopData data, class_3914 context) {
        super(ModScreenHandlers.CONTRACT_TABLE, syncId);
        this.context = context;
        this.planData = data;
        this.playerInventory = playerInventory;
        // Marks this as the client copy from the player's world flag; method_7609 and method_7623
        // skip server-only work when it is true.
        this.client = playerInventory.field_7546.method_37908().method_8608();

        // Overriding the change hook sends every input change to method_7609, which recomputes the
        // status on the server.
        this.input = new class_1277(1) {
            @Override
            public void method_5431() {
                super.method_5431();
                ContractTableScreenHandler.this.method_7609(this);
            }
        };
        this.input.method_5435(playerInventory.field_7546);

        // 0: contract slot
        this.method_7621(new class_1735(this.input, 0, 80, 20) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_31574(ModItems.BOUNTY_CONTRACT);
            }

            @Override
            public int method_7675() {
                return 1;
            }
        });

        // Slots 1-27 hold inventory indices 9-35. Example: row 1, col 0 is index 18, drawn at
        // (8,102).
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        // Slots 28-36 hold the hotbar, inventory indices 0-8, on the row at y=142.
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }

        // Status is registered first and cooldown second. The getters are used on the server and
        // the setters write the client's fields.
        this.method_17362(new class_3915() {
            @Override
            public int method_17407() {
                return ContractTableScreenHandler.this.status;
            }

            @Override
            public void method_17404(int value) {
                ContractTableScreenHandler.this.status = value;
            }
        });
        this.method_17362(new class_3915() {
            @Override
            public int method_17407() {
                return ContractTableScreenHandler.this.purchaseCooldownSeconds;
            }

            @Override
            public void method_17404(int value) {
                ContractTableScreenHandler.this.purchaseCooldownSeconds = value;
            }
        });
    }

    public int getStatus() {
        return status;
    }

    public PlanShopData planData() {
        return this.planData;
    }

    public int getPurchaseCooldownSeconds() {
        return purchaseCooldownSeconds;
    }

    @Override
    public void method_7609(class_1263 inventory) {
        super.method_7609(inventory);
        // The client keeps the status value synced from the server and never recomputes it.
        if (client) {
            return;
        }
        updateStatus();
    }

    @Override
    public void method_7623() {
        // Refresh the synced fields (claim-button state, plan-shop cooldown) before syncing.
        if (!client && playerInventory.field_7546 instanceof class_3222 serverPlayer) {
            updateStatus();
            this.purchaseCooldownSeconds = PlanShop.remainingPurchaseCooldownSeconds(serverPlayer);
        }
        super.method_7623();
    }

    /**
     * Not a contract gives empty; missing data or an unknown contract id also gives empty; an
     * expired contract gives expired; otherwise the result is ready or in progress according to
     * isReady.
     */
    private void updateStatus() {
        class_1799 stack = this.input.method_5438(0);
        int newStatus = STATUS_EMPTY;
        if (stack.method_31574(ModItems.BOUNTY_CONTRACT)) {
            BountyData data = stack.method_57824(ModComponents.BOUNTY);
            ContractDefinition def = data == null ? null : BountyTrades.resolve(data.contractId());
            if (def == null) {
                newStatus = STATUS_EMPTY; // legacy or broken — nothing to claim
            } else if (data.expired()) {
                newStatus = STATUS_EXPIRED;
            } else {
                newStatus = isReady(def, data) ? STATUS_READY : STATUS_IN_PROGRESS;
            }
        }
        this.status = newStatus;
    }

    private boolean isReady(ContractDefinition def, BountyData data) {
        if (data.expired()) {
            return false;
        }
        // Deliver contracts count the live inventory, while other types compare the stored
        // progress. Example: amount 10 with 7 in the main inventory and 4 in the offhand gives 11,
        // so the contract is ready.
        if (def.type() == ContractType.DELIVER) {
            return countTargets(def) >= def.amount();
        }
        return data.progress() >= def.amount();
    }

    /**
     * The player's completed-bounty count.
     * {@code BOUNTIES_CLAIMED} starts at zero, so while it is unset the player's global
     * trust points stand in for that history.
     */
    private static int claimHistory(class_3222 player) {
        int claimed = player.getAttachedOrElse(ModAttachments.BOUNTIES_CLAIMED, 0);
        // Example: nothing claimed yet and 12 global points returns 12, so the first claim stores
        // 13; after that the stored count is used.
        return claimed > 0 ? claimed : Trust.globalPoints(player);
    }

    /** Issuer UUID for the trust system; null when the issuer id is missing or malformed. */
    private static UUID parseUuid(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return UUID.fromString(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Matches each stack by its item registry id in the main inventory and offhand only, so the
     * count agrees with what removeTargets takes.
     */
    private int countTargets(ContractDefinition def) {
        int total = 0;
        for (class_1799 stack : this.playerInventory.field_7547) {
            if (def.matches(class_7923.field_41178.method_10221(stack.method_7909()))) {
                total += stack.method_7947();
            }
        }
        for (class_1799 stack : this.playerInventory.field_7544) {
            if (def.matches(class_7923.field_41178.method_10221(stack.method_7909()))) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    /**
     * Takes from main-inventory stacks in order, then the offhand, and stops once the amount is
     * met. Example: amount 10 with stacks of 6 and 64 takes 6 and then 4. It is called only after
     * isReady has confirmed enough items.
     */
    private void removeTargets(ContractDefinition def, int amount) {
        int remaining = amount;
        for (class_1799 stack : this.playerInventory.field_7547) {
            if (remaining <= 0) break;
            if (def.matches(class_7923.field_41178.method_10221(stack.method_7909()))) {
                int take = Math.min(stack.method_7947(), remaining);
                stack.method_7934(take);
                remaining -= take;
            }
        }
        for (class_1799 stack : this.playerInventory.field_7544) {
            if (remaining <= 0) break;
            if (def.matches(class_7923.field_41178.method_10221(stack.method_7909()))) {
                int take = Math.min(stack.method_7947(), remaining);
                stack.method_7934(take);
                remaining -= take;
            }
        }
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Only the server copy acts; the client call returns false.
        if (player instanceof class_3222 serverPlayer) {
            // Plan purchases and bounty claims share the id space: plan buttons get ids
            // 0..size-1, below CLAIM_BUTTON.
            if (id >= 0 && id < planData.plans().size()) {
                PlanShop.tryBuy(serverPlayer, id);
                return true;
            }
            if (id != CLAIM_BUTTON) {
                return false;
            }
            class_1799 stack = this.input.method_5438(0);
            if (!stack.method_31574(ModItems.BOUNTY_CONTRACT)) {
                return false;
            }
            BountyData data = stack.method_57824(ModComponents.BOUNTY);
            ContractDefinition def = data == null ? null : BountyTrades.resolve(data.contractId());
            // A contract that cannot be resolved or is not ready still counts as handled, but
            // nothing changes.
            if (def == null || !isReady(def, data)) {
                return true;
            }

            if (def.type() == ContractType.DELIVER) {
                // Delivered items are removed before any reward is given.
                removeTargets(def, def.amount());
            }

            // The issuer's trust scales the reward.
            UUID issuer = parseUuid(data.issuer());
            // The base reward is scaled by the player's trust points with the issuer. An issuer
            // that cannot be parsed keeps the base reward and also gives no trust.
            int reward = def.reward();
            if (issuer != null) {
                reward = Trust.applyReward(reward, Trust.points(serverPlayer, issuer));
            }

            // The contract is cleared before the emeralds are given, so the same contract cannot
            // be claimed twice.
            this.input.method_5447(0, class_1799.field_8037);
            serverPlayer.method_31548().method_7398(new class_1799(class_1802.field_8687, reward));
            serverPlayer.method_7353(
                    class_2561.method_43469("chat.zendedor.bounty_claimed",
                            BountyTrades.label(def), reward)
                            .method_27692(class_124.field_1060),
                    false
            );
            int claimed = claimHistory(serverPlayer) + 1;
            serverPlayer.setAttached(ModAttachments.BOUNTIES_CLAIMED, claimed);

            // The work builds the relationship: more trust with the issuer for every claim.
            if (issuer != null) {
                // Negative trust values in a definition are clamped to zero, so a claim never
                // lowers trust.
                Trust.add(serverPlayer, issuer, Math.max(0, def.trust()));
            }
            // The criterion receives the unscaled def.reward(), not the paid amount. The issuer
            // tier is read after the trust increase, and is 0 when there is no issuer.
            ModCriteria.BOUNTY_CLAIMED.trigger(serverPlayer,
                    new BountyClaimedCriterion.Context(
                            Trust.globalTier(serverPlayer),
                            claimed,
                            def.reward(),
                            def.type(),
                            issuer == null ? 0 : Trust.tier(Trust.points(serverPlayer, issuer)),
                            Trust.villagerCount(serverPlayer)));
            // The status is recomputed and synced at once, so the claim button turns off without
            // waiting for the next tick.
            updateStatus();
            this.method_7623();
            return true;
        }
        return false;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 stackInSlot = slot.method_7677();
            result = stackInSlot.method_7972();
            if (index == 0) {
                if (!this.method_7616(stackInSlot, 1, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else if (stackInSlot.method_31574(ModItems.BOUNTY_CONTRACT)) {
                if (!this.method_7616(stackInSlot, 0, 1, false)) {
                    return class_1799.field_8037;
                }
            } else {
                return class_1799.field_8037;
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
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // On the server, a contract left in the slot goes back to the player when the GUI closes;
        // the client skips this so the item is returned only once.
        if (!player.method_37908().field_9236) {
            class_1799 stack = this.input.method_5441(0);
            if (!stack.method_7960()) {
                player.method_31548().method_7398(stack);
            }
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Checks the table's context against the contract table block; the client copy has no
        // block context.
        return method_17695(context, player, ModBlocks.CONTRACT_TABLE);
    }
}

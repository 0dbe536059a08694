/*
 * Contract Board menu, shared by both sides. It has no slots; it holds the board data, and on the
 * server it also holds the villager and the player. On the server, each content update recomputes
 * the cooldown through BountyTrades, and one registered property syncs it into the client copy's
 * cooldownSeconds. A button click hands its id to BountyTrades.tryAccept while the villager is
 * alive. Without a villager (the client constructor) nothing is recomputed, clicks are refused,
 * and the menu always stays usable.
 */
package com.zendedor.screen;

import com.zendedor.bounty.BountyTrades;
import com.zendedor.bounty.ContractBoardData;
import com.zendedor.registry.ModScreenHandlers;

import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3915;

import org.jetbrains.annotations.Nullable;

/**
 * Menu of the Contract Board. Browsing is read-only (nothing moves in slots); one property
 * carries the remaining cooldown seconds so the screen can show it. Contracts are accepted
 * through a button click whose id is the offered slot index.
 */
public class ContractBoardScreenHandler extends class_1703 {

    private final ContractBoardData data;
    @Nullable private final class_1646 villager;
    @Nullable private final class_3222 serverPlayer;
    /**
     * Written on the server by the update pass and on the client by the property setter; the
     * screen reads it through getCooldownSeconds.
     */
    private int cooldownSeconds;

    public ContractBoardScreenHandler(int syncId, class_1661 playerInventory, ContractBoardData data) {
        this(syncId, playerInventory, data, null);
    }

    public ContractBoardScreenHandler(int syncId, class_1661 playerInventory, ContractBoardData data,
            @Nullable class_1646 villager) {
        super(ModScreenHandlers.CONTRACT_BOARD, syncId);
        this.data = data;
        this.villager = villager;
        // Set only when a villager is given and the inventory's player is a server player, so the
        // three-argument constructor leaves it null.
        this.serverPlayer = villager != null && playerInventory.field_7546 instanceof class_3222 sp
                ? sp : null;
        this.method_17362(new class_3915() {
            @Override
            public int method_17407() { return cooldownSeconds; }
            @Override
            public void method_17404(int value) { cooldownSeconds = value; }
        });
    }

    public ContractBoardData data() { return data; }

    public int getCooldownSeconds() { return cooldownSeconds; }

    @Override
    public void method_7623() {
        if (serverPlayer != null && villager != null) {
            // Recomputed before super so that the sync in the same pass sends the fresh value.
            cooldownSeconds = BountyTrades.remainingCooldownSeconds(serverPlayer, villager);
        }
        super.method_7623();
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Returns true once tryAccept has been called, whatever its outcome. The id is passed
        // through unchanged as the offered index.
        if (player instanceof class_3222 sp && villager != null && villager.method_5805()) {
            BountyTrades.tryAccept(sp, villager, id);
            return true;
        }
        return false;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // A null villager means always usable. Otherwise the villager must be alive and within a
        // squared distance of 64, which is 8 blocks.
        return villager == null || (villager.method_5805() && player.method_5858(villager) <= 64.0);
    }
}

/*
 * Registers five screen handler types. Two are extended types that carry an opening payload: the
 * contract table decodes PlanShopData with its packet codec, and the contract board decodes
 * ContractBoardData. The three machine screens use plain types built from constructor references,
 * with no extra data. The fields are null until register() runs, so it must run before any of
 * these screens opens.
 */
package com.zendedor.registry;

import com.zendedor.ZendeDor;
import com.zendedor.bounty.ContractBoardData;
import com.zendedor.plan.PlanShopData;
import com.zendedor.screen.BucheronneScreenHandler;
import com.zendedor.screen.ContractBoardScreenHandler;
import com.zendedor.screen.ContractTableScreenHandler;
import com.zendedor.screen.FumoirScreenHandler;
import com.zendedor.screen.ScieScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public final class ModScreenHandlers {

    public static class_3917<ContractTableScreenHandler> CONTRACT_TABLE;
    public static class_3917<ContractBoardScreenHandler> CONTRACT_BOARD;
    public static class_3917<BucheronneScreenHandler> BUCHERONNE;
    public static class_3917<ScieScreenHandler> SCIE;
    public static class_3917<FumoirScreenHandler> FUMOIR;

    private ModScreenHandlers() {
    }

    public static void register() {
        // The PlanShopData built by PlanShop.buildShopData is encoded on the server, and the
        // client receives the decoded value as buf in this factory. Changing the codec changes
        // what the handler receives on both sides.
        CONTRACT_TABLE = class_2378.method_10230(class_7923.field_41187,
                ZendeDor.id("contract_table"),
                new ExtendedScreenHandlerType<ContractTableScreenHandler, PlanShopData>(
                        (syncId, playerInventory, buf) -> new ContractTableScreenHandler(syncId, playerInventory, buf),
                        PlanShopData.PACKET_CODEC));

        BUCHERONNE = class_2378.method_10230(class_7923.field_41187,
                ZendeDor.id("bucheronne"),
                new class_3917<>(BucheronneScreenHandler::new, class_7701.field_40182));

        SCIE = class_2378.method_10230(class_7923.field_41187,
                ZendeDor.id("scie"),
                new class_3917<>(ScieScreenHandler::new, class_7701.field_40182));

        FUMOIR = class_2378.method_10230(class_7923.field_41187,
                ZendeDor.id("fumoir"),
                new class_3917<>(FumoirScreenHandler::new, class_7701.field_40182));

        // Same pattern as the contract table, with the codec of ContractBoardData.
        CONTRACT_BOARD = class_2378.method_10230(class_7923.field_41187,
                ZendeDor.id("contract_board"),
                new ExtendedScreenHandlerType<ContractBoardScreenHandler, ContractBoardData>(
                        (syncId, playerInventory, buf) -> new ContractBoardScreenHandler(syncId, playerInventory, buf),
                        ContractBoardData.PACKET_CODEC));
    }
}

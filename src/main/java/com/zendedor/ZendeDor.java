package com.zendedor;

import com.zendedor.bounty.BountyTracking;
import com.zendedor.bounty.BountyTrades;
import com.zendedor.bounty.ContractLoader;
import com.zendedor.config.ZendeDorConfig;
import com.zendedor.plan.PlanLoader;
import com.zendedor.registry.ModAttachments;
import com.zendedor.registry.ModBlockEntities;
import com.zendedor.registry.ModBlocks;
import com.zendedor.registry.ModComponents;
import com.zendedor.registry.ModCriteria;
import com.zendedor.registry.ModItemGroups;
import com.zendedor.registry.ModItems;
import com.zendedor.registry.ModScreenHandlers;
import com.zendedor.registry.ModVillagers;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_9262;
import net.minecraft.class_9302;
import net.minecraft.class_9334;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Main entrypoint: loads the settings, registers everything and hooks the server events. */
public final class ZendeDor implements ModInitializer {

    public static final String MOD_ID = "zendedor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Translation keys of the guide book's pages, in page order. */
    private static final List<String> GUIDE_PAGES = List.of(
            "book.zendedor.guide.contract_table",
            "book.zendedor.guide.bounty_hunter",
            "book.zendedor.guide.contracts",
            "book.zendedor.guide.bucheronne",
            "book.zendedor.guide.scie",
            "book.zendedor.guide.fumoir");

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        ZendeDorConfig.load();

        // Attachments first (the mixin and PlanShop read them), the component before any stack
        // carries it, blocks before the block entities, the item group and the villagers.
        ModAttachments.register();
        ModComponents.register();
        ModBlocks.register();
        ModItems.register();
        ModBlockEntities.register();
        ModItemGroups.register();
        ModVillagers.register();
        ModScreenHandlers.register();
        ModCriteria.register();

        PlanLoader.register();
        ContractLoader.register();
        BountyTracking.register();

        // A bounty hunter opens its contract board instead of the vanilla trade screen; SUCCESS on
        // the client too, so that screen never opens. Other villagers keep their own behaviour.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (entity instanceof class_1646 villager
                    && villager.method_7231().method_16924() == ModVillagers.BOUNTY_HUNTER) {
                if (player instanceof class_3222 serverPlayer) {
                    BountyTrades.open(serverPlayer, villager);
                }
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> giveGuideBook(handler.field_14140));
    }

    /** Gives the guide book once per player (RECEIVED_GUIDE), when the setting allows it. */
    private static void giveGuideBook(class_3222 player) {
        if (!ZendeDorConfig.get().give_guide_book
                || player.getAttachedOrElse(ModAttachments.RECEIVED_GUIDE, false)) {
            return;
        }
        List<class_9262<class_2561>> pages = GUIDE_PAGES.stream()
                .map(key -> class_9262.<class_2561>method_57137(class_2561.method_43471(key)))
                .toList();
        class_1799 book = new class_1799(class_1802.field_8360);
        book.method_57379(class_9334.field_49606, new class_9302(
                class_9262.method_57137("ZendeDor Guide"), "ZendeDor", 0, pages, true));
        player.method_31548().method_7398(book);
        player.setAttached(ModAttachments.RECEIVED_GUIDE, true);
    }
}

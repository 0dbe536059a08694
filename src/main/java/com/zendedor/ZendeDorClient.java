/*
 * Binds each of the five menu types from ModScreenHandlers to the screen constructor the client
 * uses when the server opens that menu. Then it reads the HUD settings and registers the key
 * binding, the tooltip and the tracker.
 */
package com.zendedor;

import com.zendedor.hud.BountyTooltip;
import com.zendedor.hud.ContractTrackerHud;
import com.zendedor.hud.HudConfig;
import com.zendedor.hud.HudKeybind;
import com.zendedor.registry.ModScreenHandlers;
import com.zendedor.screen.BucheronneScreen;
import com.zendedor.screen.ContractBoardScreen;
import com.zendedor.screen.ContractTableScreen;
import com.zendedor.screen.FumoirScreen;
import com.zendedor.screen.ScieScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3929;

/** Client entrypoint: the five screens, the HUD settings, its key binding, tooltip and tracker. */
@Environment(EnvType.CLIENT)
public final class ZendeDorClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Needs ModScreenHandlers registered, which the main entrypoint does first.
        class_3929.method_17542(ModScreenHandlers.CONTRACT_TABLE, ContractTableScreen::new);
        class_3929.method_17542(ModScreenHandlers.CONTRACT_BOARD, ContractBoardScreen::new);
        class_3929.method_17542(ModScreenHandlers.BUCHERONNE, BucheronneScreen::new);
        class_3929.method_17542(ModScreenHandlers.SCIE, ScieScreen::new);
        class_3929.method_17542(ModScreenHandlers.FUMOIR, FumoirScreen::new);

        // Reading the file here sets the object that HudConfig.get() returns from now on. A later
        // load() would replace that object, and anything holding the old one would not see the
        // change.
        HudConfig.load();
        HudKeybind.register();
        BountyTooltip.register();
        ContractTrackerHud.register();
    }
}

package com.zendedor.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

/** The keybind that opens {@link HudConfigScreen}. Rebindable via Options → Controls. */
@Environment(EnvType.CLIENT)
public final class HudKeybind {
    private static class_304 openConfig;

    private HudKeybind() {}

    public static void register() {
        // Default key is H; players can rebind it in the controls options.
        openConfig = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.zendedor.hud_config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "key.categories.zendedor"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until the binding reports no more presses, so presses queued within one tick
            // are all handled now.
            while (openConfig.method_1436()) {
                // Only open when nothing else is on top, so it doesn't yank focus from an
                // open inventory / chat / another screen.
                if (client.field_1755 == null) {
                    // Null parent: closing the editor returns to gameplay.
                    client.method_1507(new HudConfigScreen(null));
                }
            }
        });
    }
}

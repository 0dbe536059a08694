// Harness: runs one client (player, world, screens, HUD frames, keys, mouse) in the same JVM as the server.
package standin.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9129;
import net.minecraft.class_9779;

public final class ClientHost {
    private static final class_9779 TICK_COUNTER = new class_9779() {
    };
    private static class_310 client;
    private static class_3222 serverPlayer;
    private static double mouseX;
    private static double mouseY;
    private static boolean shiftDown;

    private ClientHost() {
    }

    public static class_310 start(class_3222 player) {
        client = new class_310();
        serverPlayer = player;
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687, player.method_5667(), player.name());
        client.field_1724.server = player;
        client.field_1761 = new class_636(client);
        syncInventory();
        return client;
    }

    public static class_310 client() {
        return client;
    }

    public static boolean isLinked(class_3222 player) {
        return client != null && serverPlayer == player;
    }

    public static void openScreen(class_3917<?> type, int syncId, class_9129 openingData, class_2561 title) {
        class_746 player = client.field_1724;
        class_1703 handler;
        if (openingData != null && type instanceof ExtendedScreenHandlerType<?, ?> extended) {
            handler = extended.createFromBuf(syncId, player.method_31548(), openingData);
        } else {
            handler = type.create(syncId, player.method_31548());
        }
        player.field_7512 = handler;
        class_437 screen = class_3929.create(type, handler, player.method_31548(), title);
        if (screen == null) {
            System.err.println("[ClientHost] no screen registered for " + type);
            return;
        }
        client.method_1507(screen);
    }

    public static void closeScreen() {
        if (client == null) {
            return;
        }
        client.field_1724.field_7512 = null;
        if (client.field_1755 instanceof class_465<?>) {
            client.method_1507(null);
        }
    }

    public static void syncInventory() {
        if (client != null) {
            // The client inventory changes only when this is called; in the game the server sends
            // slot updates by itself.
            client.field_1724.method_31548().copyFrom(serverPlayer.method_31548());
        }
    }

    public static class_437 screen() {
        return client == null ? null : client.field_1755;
    }

    /** Renders one frame: the HUD, then the open screen, on one fresh context. */
    public static class_332 frame() {
        class_332 context = new class_332(client.method_22683().scaledWidth(), client.method_22683().scaledHeight());
        HudRenderCallback.EVENT.invoker().onHudRender(context, TICK_COUNTER);
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, (int) mouseX, (int) mouseY, 0.0F);
        }
        return context;
    }

    public static void tick() {
        // Only the end-of-tick event fires here; Fabric fires START_CLIENT_TICK and then
        // END_CLIENT_TICK on every client tick.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    public static void pressKey(int glfwKey) {
        for (class_304 binding : KeyBindingHelper.registered()) {
            if (binding.code == glfwKey) {
                binding.press();
            }
        }
    }

    public static class_1271<class_1799> useItem(class_1268 hand) {
        // Returns the callback result as is and never falls back to the item's own use, unlike the
        // game, which runs the item's use when the callback passes.
        return UseItemCallback.EVENT.invoker().interact(client.field_1724, client.field_1687, hand);
    }

    public static void hover(double x, double y) {
        mouseX = x;
        mouseY = y;
    }

    public static boolean click(double x, double y) {
        hover(x, y);
        return client.field_1755 != null && client.field_1755.method_25402(x, y, 0);
    }

    /** Clicks the middle of the open handled screen's slot {@code index}, as drawn, with shift held or not. */
    public static boolean clickSlot(int index, boolean shift) {
        class_465<?> screen = (class_465<?>) client.field_1755;
        class_1735 slot = screen.handler().method_7611(index);
        shiftDown = shift;
        try {
            return click(screen.left() + slot.field_7873 + 8, screen.top() + slot.field_7872 + 8);
        } finally {
            shiftDown = false;
        }
    }

    public static boolean shiftDown() {
        return shiftDown;
    }

    public static boolean drag(double x, double y) {
        double deltaX = x - mouseX;
        double deltaY = y - mouseY;
        hover(x, y);
        return client.field_1755 != null && client.field_1755.method_25403(x, y, 0, deltaX, deltaY);
    }

    public static boolean release(double x, double y) {
        hover(x, y);
        return client.field_1755 != null && client.field_1755.method_25406(x, y, 0);
    }

    /** Closes the open screen as the Escape key would. */
    public static void escape() {
        if (client.field_1755 != null) {
            // Closes even when the screen's close-on-Escape check would refuse, unlike the game,
            // which asks that check before it closes.
            client.field_1755.method_25419();
        }
    }

    /** The widget of the open screen whose message reads {@code label}, or null. */
    public static class_339 widget(String label) {
        if (client.field_1755 == null) {
            return null;
        }
        for (class_364 child : client.field_1755.widgets()) {
            if (child instanceof class_339 widget && widget.message().getString().equals(label)) {
                return widget;
            }
        }
        return null;
    }

    public static List<class_2561> tooltipLines(class_1799 stack) {
        return stack.method_7950(class_1792.class_9635.field_51353,
                client == null ? null : client.field_1724, class_1836.field_41070);
    }

    public static List<String> tooltip(class_1799 stack) {
        List<String> out = new ArrayList<>();
        for (class_2561 line : tooltipLines(stack)) {
            out.add(line.getString());
        }
        return out;
    }
}

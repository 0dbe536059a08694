// Stand-in for Minecraft's ServerPlayerEntity (class_3222): opens handled screens and keeps the client in step.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import standin.client.ClientHost;

public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225(this);
    private int nextSyncId;

    public class_3222(class_3218 world, UUID uuid, String name) {
        super(world, uuid, name);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (field_7512 != null) {
            method_7346();
        }
        nextSyncId = nextSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(nextSyncId, method_31548(), this);
        // Returns empty without the chat message Minecraft sends when the player is a spectator.
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        handler.owner = this;
        if (ClientHost.isLinked(this)) {
            class_9129 data = null;
            if (factory instanceof ExtendedScreenHandlerFactory<?> extended
                    && handler.getType() instanceof ExtendedScreenHandlerType<?, ?> type) {
                data = new class_9129();
                ((class_9139) type.getPacketCodec()).encode(data, extended.getScreenOpeningData(this));
            }
            ClientHost.openScreen(handler.getType(), nextSyncId, data, factory.method_5476());
        }
        handler.method_7623();
        return OptionalInt.of(nextSyncId);
    }

    /** Harness: the screen part of a player tick: a handler that can't be used closes, the open one and the inventory send their changes. */
    public void tickScreens() {
        if (field_7512 != null && !field_7512.method_7597(this)) {
            method_7346();
        }
        if (field_7512 != null) {
            field_7512.method_7623();
        }
        if (ClientHost.isLinked(this)) {
            ClientHost.syncInventory();
        }
    }

    @Override
    public void method_7346() {
        boolean open = field_7512 != null;
        super.method_7346();
        if (open && ClientHost.isLinked(this)) {
            ClientHost.closeScreen();
        }
    }
}

// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): hands screen button and slot clicks to the server twin.
package net.minecraft;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    public void method_2900(int syncId, int buttonId) {
        class_1703 handler = serverHandler(syncId);
        if (handler != null) {
            handler.method_7604(client.field_1724.server, buttonId);
            handler.method_7623();
        }
    }

    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        class_1703 handler = serverHandler(syncId);
        if (handler != null) {
            handler.method_7593(slotId, button, actionType, client.field_1724.server);
            handler.method_7623();
        }
    }

    /** The server twin's open handler, if it has this sync id. */
    private class_1703 serverHandler(int syncId) {
        class_1703 handler = client.field_1724.server.field_7512;
        return handler != null && handler.field_7763 == syncId ? handler : null;
    }
}

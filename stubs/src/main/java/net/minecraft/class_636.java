// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): hands screen button clicks to the server twin.
package net.minecraft;

import standin.client.ClientHost;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    public void method_2900(int syncId, int buttonId) {
        class_3222 server = client.field_1724.server;
        class_1703 handler = server.field_7512;
        if (handler == null || handler.field_7763 != syncId) {
            return;
        }
        handler.method_7604(server, buttonId);
        handler.method_7623();
        ClientHost.syncInventory();
    }
}

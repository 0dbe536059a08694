// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's player, linked to its server twin.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1657 {
    public class_3222 server;

    public class_746(class_638 world, UUID uuid, String name) {
        super(world, uuid, name);
    }
}

// Stand-in for Minecraft's MinecraftServer: the one server world.
package net.minecraft.server;

import net.minecraft.class_3218;

public class MinecraftServer {
    private final class_3218 world = new class_3218();

    public class_3218 world() {
        return world;
    }
}

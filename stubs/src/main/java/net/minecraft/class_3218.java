// Stand-in for Minecraft's ServerWorld (class_3218): the server side world.
package net.minecraft;

public class class_3218 extends class_1937 implements class_5425 {
    public class_3218() {
        super(false);
    }

    /** Block entities tick, then each player does the screen part of its tick. */
    @Override
    public void tick() {
        super.tick();
        for (class_1297 entity : new java.util.ArrayList<>(entities)) {
            if (entity instanceof class_3222 player) {
                player.tickScreens();
            }
        }
    }
}

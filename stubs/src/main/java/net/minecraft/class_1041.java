// Stand-in for Minecraft's Window (class_1041): a fixed 854x480 window at GUI scale 2.
package net.minecraft;

public class class_1041 {
    public static final int SCALED_WIDTH = 427;
    public static final int SCALED_HEIGHT = 240;

    public int scaledWidth() {
        return SCALED_WIDTH;
    }

    public int scaledHeight() {
        return SCALED_HEIGHT;
    }
}

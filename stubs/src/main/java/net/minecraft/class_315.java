// Stand-in for Minecraft's GameOptions (class_315): only the F1 "HUD hidden" switch.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}

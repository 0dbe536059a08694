// Stand-in for Minecraft's BlockSoundGroup (class_2498): the groups the mod's blocks use.
package net.minecraft;

public final class class_2498 {
    public static final class_2498 field_11544 = new class_2498();
    public static final class_2498 field_11547 = new class_2498();
    public static final class_2498 field_29033 = new class_2498();

    private class_2498() {
    }
}

// Stand-in for Minecraft's PositionedSoundInstance (class_1109): a sound event with its volume and pitch.
package net.minecraft;

public class class_1109 implements class_1113 {
    public final class_6880<class_3414> sound;
    public final float volume;
    public final float pitch;

    private class_1109(class_6880<class_3414> sound, float volume, float pitch) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) {
        return new class_1109(sound, 0.25F, pitch);
    }
}

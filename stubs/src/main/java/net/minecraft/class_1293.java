// Stand-in for Minecraft's StatusEffectInstance (class_1293).
package net.minecraft;

public final class class_1293 {
    private final class_6880<class_1291> type;

    public class_1293(class_6880<class_1291> type) {
        this.type = type;
    }

    public class_6880<class_1291> method_5579() {
        return type;
    }

    /**
     * Always true in this stub, for every instance; Minecraft's StatusEffectInstance returns a
     * flag stored in each instance.
     */
    public boolean method_5592() {
        return true;
    }
}

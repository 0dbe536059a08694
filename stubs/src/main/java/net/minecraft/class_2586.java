// Stand-in for Minecraft's BlockEntity (class_2586).
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    public class_2591<?> method_11017() {
        return type;
    }

    public void method_5431() {
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
    }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
    }

    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        return nbt;
    }

    public final void method_58690(class_2487 nbt, class_7225.class_7874 registries) {
        method_11014(nbt, registries);
    }

    /** Harness: set by the world when the entity is placed in it. */
    public void setWorld(class_1937 world) {
        this.field_11863 = world;
    }

    /** Harness: true once the world no longer holds this entity. */
    public boolean isRemoved() {
        return field_11863 == null || field_11863.method_8321(field_11867) != this;
    }

}

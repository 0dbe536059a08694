// Stand-in for Minecraft's RegistryKey (class_5321): a registry id plus a value id.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 getValue) {
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_5321<>(registry.getValue(), id);
    }

    /** Harness: the key naming a registry itself. */
    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 id) {
        return new class_5321<>(class_2960.method_60655("minecraft", "root"), id);
    }
}

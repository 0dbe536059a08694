// Stand-in for Minecraft's RegistryKeys (class_7924).
package net.minecraft;

/**
 * Two keys only; Minecraft's RegistryKeys has many.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_1761>> field_44688 =
            class_5321.ofRegistry(class_2960.method_60655("minecraft", "item_group"));
    public static final class_5321<class_2378<class_4158>> field_41212 =
            class_5321.ofRegistry(class_2960.method_60655("minecraft", "point_of_interest_type"));

    private class_7924() {
    }
}

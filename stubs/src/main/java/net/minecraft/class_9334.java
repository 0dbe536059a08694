// Stand-in for Minecraft's DataComponentTypes (class_9334): the vanilla components the mod sets.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_2561> field_49631 = register("custom_name");
    public static final class_9331<class_9290> field_49632 = register("lore");
    public static final class_9331<class_9302> field_49606 = register("written_book_content");

    private class_9334() {
    }

    /**
     * Unlike the game's types, these carry no codecs.
     */
    private static <T> class_9331<T> register(String name) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("minecraft", name),
                class_9331.<T>method_57873().method_57880());
    }
}

// Stand-in for Minecraft's Registries (class_7923): the registries the mod reads and fills.
package net.minecraft;

import standin.MapRegistry;

public final class class_7923 {
    public static final class_7922<class_2248> field_41175 = new MapRegistry<>("block", () -> class_2246.field_10124);
    public static final class_7922<class_1792> field_41178 = new MapRegistry<>("item", () -> class_1802.field_8162);
    public static final class_7922<class_1299<?>> field_41177 = new MapRegistry<>("entity_type", null);
    public static final class_2378<class_2591<?>> field_41181 = new MapRegistry<>("block_entity_type", null);
    public static final class_2378<class_3917<?>> field_41187 = new MapRegistry<>("screen_handler", null);
    public static final class_7922<class_3852> field_41195 = new MapRegistry<>("villager_profession", () -> class_3852.NONE);
    public static final class_2378<class_1761> field_44687 = new MapRegistry<>("item_group", null);
    public static final class_2378<class_9331<?>> field_49658 = new MapRegistry<>("data_component_type", null);
    /** Harness: points of interest, which the real game keeps under the same kind of registry. */
    public static final class_2378<class_4158> POINT_OF_INTEREST_TYPE = new MapRegistry<>("point_of_interest_type", null);

    private class_7923() {
    }

    static {
        // Vanilla content registers itself when these classes load.
        for (Class<?> type : new Class<?>[] {class_2246.class, class_1802.class, class_1299.class, class_9334.class,
                class_3852.class}) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

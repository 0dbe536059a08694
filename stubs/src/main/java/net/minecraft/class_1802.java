// Stand-in for Minecraft's Items (class_1802): the vanilla items the mod names, registered under their ids.
package net.minecraft;

public final class class_1802 {
    static {
        // Blocks register their block items first, so these fields find them by id.
        class_2246.field_10124.method_9564();
    }

    public static final class_1792 field_8162 = item("air");
    public static final class_1792 field_8550 = item("bucket");
    /**
     * A plain item with a stack limit of one, where the game's lava bucket is a bucket item that
     * can empty its lava.
     */
    private static final class_1792 LAVA_BUCKET = item("lava_bucket", new class_1792.class_1793().method_7889(1).recipeRemainder(field_8550));
    private static final class_1792 COAL = item("coal");
    public static final class_1792 field_8360 = item("written_book", new class_1792.class_1793().method_7889(16));
    /**
     * Tools here only get a stack limit of one, with no durability, unlike the game's damageable
     * sword and pickaxe.
     */
    public static final class_1792 field_8371 = item("iron_sword", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8403 = item("iron_pickaxe", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8072 = item("stripped_acacia_log");
    /**
     * Chest, planks, wood, stripped logs, stems, hyphae and the bamboo block are not registered as
     * blocks by class_2246, so they come out as plain items with no block, where the game makes
     * them block items.
     */
    public static final class_1792 field_8106 = item("chest");
    public static final class_1792 field_8113 = item("spruce_planks");
    public static final class_1792 field_8118 = item("oak_planks");
    public static final class_1792 field_8125 = item("jungle_log");
    public static final class_1792 field_8170 = item("birch_log");
    public static final class_1792 field_8191 = item("birch_planks");
    public static final class_1792 field_8201 = item("birch_wood");
    public static final class_1792 field_8210 = item("spruce_wood");
    public static final class_1792 field_8219 = item("stripped_dark_oak_wood");
    public static final class_1792 field_8248 = item("stripped_oak_wood");
    public static final class_1792 field_8284 = item("stripped_acacia_wood");
    public static final class_1792 field_8334 = item("stripped_jungle_log");
    public static final class_1792 field_8362 = item("stripped_spruce_wood");
    public static final class_1792 field_8404 = item("dark_oak_planks");
    public static final class_1792 field_8415 = item("stripped_oak_log");
    public static final class_1792 field_8439 = item("jungle_wood");
    public static final class_1792 field_8458 = item("dark_oak_wood");
    public static final class_1792 field_8472 = item("stripped_birch_wood");
    public static final class_1792 field_8583 = item("oak_log");
    public static final class_1792 field_8587 = item("acacia_wood");
    public static final class_1792 field_8624 = item("stripped_spruce_log");
    public static final class_1792 field_8651 = item("acacia_planks");
    public static final class_1792 field_8652 = item("dark_oak_log");
    public static final class_1792 field_8684 = item("spruce_log");
    public static final class_1792 field_8767 = item("stripped_birch_log");
    public static final class_1792 field_8785 = item("stripped_jungle_wood");
    public static final class_1792 field_8808 = item("stripped_dark_oak_log");
    public static final class_1792 field_8820 = item("acacia_log");
    public static final class_1792 field_8842 = item("jungle_planks");
    public static final class_1792 field_8888 = item("oak_wood");
    public static final class_1792 field_17535 = item("oak_sapling");
    public static final class_1792 field_17536 = item("spruce_sapling");
    public static final class_1792 field_17537 = item("birch_sapling");
    public static final class_1792 field_17538 = item("jungle_sapling");
    public static final class_1792 field_17539 = item("acacia_sapling");
    public static final class_1792 field_17540 = item("dark_oak_sapling");
    public static final class_1792 field_21981 = item("crimson_stem");
    public static final class_1792 field_21982 = item("warped_stem");
    public static final class_1792 field_21983 = item("stripped_crimson_stem");
    public static final class_1792 field_21984 = item("stripped_warped_stem");
    public static final class_1792 field_22031 = item("crimson_planks");
    public static final class_1792 field_22032 = item("warped_planks");
    public static final class_1792 field_22487 = item("stripped_crimson_hyphae");
    public static final class_1792 field_22488 = item("stripped_warped_hyphae");
    public static final class_1792 field_22489 = item("crimson_hyphae");
    public static final class_1792 field_22490 = item("warped_hyphae");
    public static final class_1792 field_37507 = item("mangrove_planks");
    public static final class_1792 field_37508 = item("mangrove_propagule");
    public static final class_1792 field_37509 = item("stripped_mangrove_wood");
    public static final class_1792 field_37510 = item("mangrove_wood");
    public static final class_1792 field_37512 = item("mangrove_log");
    public static final class_1792 field_37515 = item("stripped_mangrove_log");
    public static final class_1792 field_40213 = item("bamboo_planks");
    public static final class_1792 field_41065 = item("stripped_bamboo_block");
    public static final class_1792 field_41066 = item("bamboo_block");
    public static final class_1792 field_42687 = item("cherry_planks");
    public static final class_1792 field_42688 = item("cherry_sapling");
    public static final class_1792 field_42690 = item("stripped_cherry_wood");
    public static final class_1792 field_42691 = item("cherry_wood");
    public static final class_1792 field_42692 = item("cherry_log");
    public static final class_1792 field_42693 = item("stripped_cherry_log");
    public static final class_1792 field_8687 = item("emerald");
    public static final class_1792 field_8665 = item("charcoal");
    public static final class_1792 field_8407 = item("paper");
    public static final class_1792 field_8557 = item("clock");
    public static final class_1792 field_8251 = item("compass");

    private class_1802() {
    }

    private static class_1792 item(String name) {
        return item(name, new class_1792.class_1793());
    }

    private static class_1792 item(String name, class_1792.class_1793 settings) {
        class_2960 id = class_2960.method_60655("minecraft", name);
        // An id a block already registered keeps that block item, and any settings passed here are
        // dropped; in the game, Items itself creates each block item.
        if (class_7923.field_41178.ids().contains(id)) {
            return class_7923.field_41178.method_10223(id);
        }
        return class_2378.method_10230(class_7923.field_41178, id, new class_1792(settings));
    }
}

// Stand-in for Minecraft's Blocks (class_2246): a few vanilla blocks, each with its block item.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637()), false);
    public static final class_2248 field_10431 = log("oak");
    public static final class_2248 field_10037 = log("spruce");
    public static final class_2248 field_10511 = log("birch");
    public static final class_2248 field_10306 = log("jungle");
    public static final class_2248 field_10533 = log("acacia");
    public static final class_2248 field_10010 = log("dark_oak");
    public static final class_2248 field_42729 = log("cherry");
    public static final class_2248 field_37545 = log("mangrove");

    static {
        for (String name : new String[] {"dirt", "grass_block", "stone", "diamond_ore", "nether_wart_block"}) {
            register(name, new class_2248(class_4970.class_2251.method_9637()), true);
        }
        for (String wood : new String[] {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "cherry", "mangrove"}) {
            String sapling = wood.equals("mangrove") ? "mangrove_propagule" : wood + "_sapling";
            // Leaves name their sapling as a fixed drop, where the game's leaves drop by loot
            // table, with a chance.
            register(wood + "_leaves", new class_2248(class_4970.class_2251.method_9637()
                    .drops(class_2960.method_60655("minecraft", sapling))), true);
            // Saplings here only check the block below against one tag; the game's saplings also
            // grow and accept farmland.
            register(sapling, new class_2248(class_4970.class_2251.method_9637()) {
                @Override
                protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
                    return world.method_8320(pos.method_10074()).method_26164(class_3481.field_29822);
                }
            }, true);
        }
    }

    private class_2246() {
    }

    private static class_2248 log(String wood) {
        // Logs are plain blocks with no axis state, unlike the game's pillar logs.
        return register(wood + "_log", new class_2248(class_4970.class_2251.method_9637()), true);
    }

    private static class_2248 register(String name, class_2248 block, boolean withItem) {
        class_2960 id = class_2960.method_60655("minecraft", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        if (withItem) {
            class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        }
        return block;
    }
}

// Stand-in for Minecraft's BlockTags (class_3481): the fixed block tags the mod reads.
package net.minecraft;

import java.util.Set;

public final class class_3481 {
    public static final class_6862<class_2248> field_15475 = tag("logs", p -> p.endsWith("_log") || p.endsWith("_wood")
            || p.endsWith("_stem") || p.endsWith("_hyphae"));
    public static final class_6862<class_2248> field_15503 = tag("leaves", p -> p.endsWith("_leaves"));
    public static final class_6862<class_2248> field_21954 = tag("wart_blocks",
            p -> p.equals("nether_wart_block") || p.equals("warped_wart_block"));
    public static final class_6862<class_2248> field_29822 = tag("dirt",
            p -> Set.of("dirt", "grass_block", "podzol", "coarse_dirt", "rooted_dirt", "mud", "moss_block").contains(p));

    private class_3481() {
    }

    /**
     * Membership is decided by the path of a minecraft id here, while the game fills tags from
     * data pack files, so blocks in other namespaces never match.
     */
    static <T> class_6862<T> tag(String name, java.util.function.Predicate<String> path) {
        return new class_6862<>(class_2960.method_60655("minecraft", name),
                id -> id.method_12836().equals("minecraft") && path.test(id.method_12832()));
    }
}

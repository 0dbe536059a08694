// Stand-in for Minecraft's ItemTags (class_3489): the fixed item tags the mod reads.
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_15528 = class_3481.tag("saplings",
            p -> p.endsWith("_sapling") || p.equals("mangrove_propagule"));
    public static final class_6862<class_1792> field_23212 = class_3481.tag("logs_that_burn",
            p -> (p.endsWith("_log") || p.endsWith("_wood")) && !p.contains("crimson") && !p.contains("warped"));

    private class_3489() {
    }
}

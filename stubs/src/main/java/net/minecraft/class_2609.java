// Stand-in for Minecraft's AbstractFurnaceBlockEntity (class_2609): only its fuel time map, fixed and small.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Minecraft's map also holds sticks, coal blocks, blaze rods and more, but in this stub any item
 * not put below is no fuel.
 */
public abstract class class_2609 {
    private class_2609() {
    }

    public static Map<class_1792, Integer> method_11196() {
        Map<class_1792, Integer> fuel = new LinkedHashMap<>();
        fuel.put(item("lava_bucket"), 20000);
        fuel.put(item("coal"), 1600);
        fuel.put(class_1802.field_8665, 1600);
        for (class_2960 id : class_7923.field_41178.ids()) {
            String path = id.method_12832();
            // Nether wood (crimson, warped) is no fuel.
            if (class_3489.field_23212.contains(id)
                    || path.endsWith("_planks") && !path.startsWith("crimson_") && !path.startsWith("warped_")) {
                fuel.put(class_7923.field_41178.method_10223(id), 300);
            }
        }
        return fuel;
    }

    private static class_1792 item(String name) {
        return class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", name));
    }
}

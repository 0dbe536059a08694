// Stand-in for Minecraft's WorldChunk (class_2818): a view of one chunk column of a world.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2818 {
    private final class_1937 world;
    private final class_1923 pos;

    class_2818(class_1937 world, class_1923 pos) {
        this.world = world;
        this.pos = pos;
    }

    public Map<class_2338, class_2586> method_12214() {
        Map<class_2338, class_2586> result = new LinkedHashMap<>();
        world.blockEntities.forEach((at, be) -> {
            if (new class_1923(at).equals(pos)) {
                result.put(at, be);
            }
        });
        return result;
    }
}

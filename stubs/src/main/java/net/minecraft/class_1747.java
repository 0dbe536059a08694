// Stand-in for Minecraft's BlockItem (class_1747): an item that places its block.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1747 extends class_1792 {
    static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.putIfAbsent(block, this);
    }

    public class_2248 method_7711() {
        return block;
    }

    @Override
    public String method_7876() {
        return block.method_9539();
    }

    /** Harness: places the block as the game does on a use; a null placement state refuses it. */
    public class_1269 place(class_1750 context) {
        class_2680 state = block.method_9605(context);
        if (state == null) {
            return class_1269.field_5814;
        }
        class_1937 world = context.method_8045();
        world.method_8652(context.method_8037(), state, 3);
        block.method_9567(world, context.method_8037(), state, context.method_8036(), context.stack());
        context.stack().method_7934(1);
        return class_1269.field_5812;
    }
}

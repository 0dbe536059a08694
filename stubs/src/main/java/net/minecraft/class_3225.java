// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): breaking blocks and using items and blocks.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import standin.client.ClientHost;

public final class class_3225 {
    private final class_3222 player;

    class_3225(class_3222 player) {
        this.player = player;
    }

    /** Removes the block with its drops, then tells Fabric's PlayerBlockBreakEvents.AFTER listeners. */
    public boolean method_14266(class_2338 pos) {
        class_1937 world = player.method_37908();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        class_2586 blockEntity = world.method_8321(pos);
        world.method_22352(pos, true);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, blockEntity);
        ClientHost.syncInventory();
        return true;
    }

    /** The block's own use first; a block item then places its block on the face that was hit. */
    public class_1269 method_14262(class_3222 user, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_1269 result = world.method_8320(hit.getBlockPos()).method_55781(world, user, hit);
        if (result == class_1269.field_5811 && stack.method_7909() instanceof class_1747 blockItem) {
            class_2338 at = world.method_8320(hit.getBlockPos()).method_26215()
                    ? hit.getBlockPos() : hit.getBlockPos().offset(hit.getSide());
            result = blockItem.place(new class_1750(world, user, stack, at));
        }
        ClientHost.syncInventory();
        return result;
    }
}

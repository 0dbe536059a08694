// Stand-in for Minecraft's ItemPlacementContext (class_1750): where a block item is being placed.
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1937 world, class_1657 player, class_1799 stack, class_2338 pos) {
        super(world, player, stack, pos);
    }
}

// Stand-in for Minecraft's ItemScatterer (class_1264): stacks go into the world's drop list.
package net.minecraft;

public final class class_1264 {
    private class_1264() {
    }

    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), inventory.method_5438(i));
        }
    }

    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        if (!stack.method_7960()) {
            // The stack stays whole here; Minecraft splits it into item entities.
            world.drops.add(new class_1937.Drop(x, y, z, stack.method_7972()));
        }
    }
}

// Stand-in for Fabric API's FabricItemGroupEntries: the stacks listed in a tab, in order.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1935;

public final class FabricItemGroupEntries implements class_1761.class_7704 {
    final List<class_1799> stacks = new ArrayList<>();

    @Override
    public void method_45421(class_1935 item) {
        stacks.add(new class_1799(item));
    }
}

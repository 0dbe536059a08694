// Stand-in for Minecraft's VillagerEntity (class_1646): a mob with villager data; its own use opens its trades.
package net.minecraft;

public class class_1646 extends class_1308 implements class_3851 {
    private class_3850 data = new class_3850(class_3852.NONE);
    /** Harness: the last player this villager opened its own trade screen for. */
    public class_1657 tradingWith;

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_3850 method_7231() {
        return data;
    }

    @Override
    public void method_7195(class_3850 data) {
        this.data = data;
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        tradingWith = player;
        return class_1269.field_5812;
    }
}

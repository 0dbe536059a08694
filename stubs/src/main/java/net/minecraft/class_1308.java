// Stand-in for Minecraft's MobEntity (class_1308): a mob set up by initialize when it spawns.
package net.minecraft;

public class class_1308 extends class_1309 {
    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData) {
        return entityData;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return class_1799.field_8037;
    }
}

// Stand-in for Minecraft's EntityType (class_1299): a factory, a name, and spawning with a reason.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Consumer;

public final class class_1299<T extends class_1297> {
    /** Harness: the vanilla mobs a run spawns. */
    public static final class_1299<class_1308> ZOMBIE = register("zombie", class_1308::new);
    public static final class_1299<class_1646> VILLAGER = register("villager", class_1646::new);

    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(BiFunction<class_1299<T>, class_1937, T> factory) {
        this.factory = factory;
    }

    private static <T extends class_1297> class_1299<T> register(String name, BiFunction<class_1299<T>, class_1937, T> factory) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name), new class_1299<>(factory));
    }

    public class_2561 method_5897() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return class_2561.method_43471("entity." + id.method_12836() + "." + id.method_12832());
    }

    public T method_5883(class_1937 world) {
        return factory.apply(this, world);
    }

    /** Creates the entity at the block's centre; a mob is initialized with the spawn reason. */
    public T method_5888(class_3218 world, Consumer<T> afterCreate, class_2338 pos, class_3730 reason,
            boolean alignPosition, boolean invertY) {
        T entity = method_5883(world);
        entity.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        if (entity instanceof class_1308 mob) {
            mob.method_5943(world, new class_1266(), reason, null);
        }
        if (afterCreate != null) {
            afterCreate.accept(entity);
        }
        return entity;
    }
}

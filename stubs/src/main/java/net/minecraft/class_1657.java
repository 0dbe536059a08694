// Stand-in for Minecraft's PlayerEntity (class_1657): inventory, open screen handler, messages, entity use.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    public class_1703 field_7512;
    /** Harness: chat messages received. */
    public final List<class_2561> chat = new ArrayList<>();
    /** Harness: overlay (action bar) messages received. */
    public final List<class_2561> overlay = new ArrayList<>();

    protected class_1657(class_1937 world, UUID uuid, String name) {
        // The entity type is null here, so method_5864 gives null for players, unlike Minecraft's
        // player type.
        super(null, world);
        setUuid(uuid);
        this.name = name;
    }

    public String name() {
        return name;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.field_7547.get(inventory.selectedSlot) : inventory.field_7544.get(0);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? this.overlay : this.chat).add(message);
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    public void method_7346() {
        if (field_7512 != null) {
            field_7512.method_7595(this);
            // Null here; Minecraft falls back to the player's own inventory handler.
            field_7512 = null;
        }
    }

    /** Using an entity: Fabric's UseEntityCallback first, then the entity's own behaviour. */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(this, method_37908(), hand, entity, null);
        return result != class_1269.field_5811 ? result : entity.method_5688(this, hand);
    }
}

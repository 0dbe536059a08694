// Stand-in for Minecraft's LivingEntity (class_1309): hands, status effects and death.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    /** Harness: the active status effects. */
    public final List<class_1293> effects = new ArrayList<>();

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public abstract class_1799 method_5998(class_1268 hand);

    public Collection<class_1293> method_6026() {
        return effects;
    }

    /** Dies from the source; on the server the Fabric AFTER_DEATH listeners are told. */
    public void method_6078(class_1282 source) {
        if (removed) {
            return;
        }
        removed = true;
        if (!method_37908().field_9236) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
    }
}

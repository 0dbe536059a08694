// Stand-in for Minecraft's Entity (class_1297): identity, position, world and Fabric attachments.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

public abstract class class_1297 implements AttachmentTarget {
    private final class_1299<?> type;
    class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    protected boolean removed;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_37908() { return world; }

    public UUID method_5667() { return uuid; }

    /** Harness: gives the entity a known UUID. */
    public void setUuid(UUID uuid) { this.uuid = uuid; }

    public String method_5845() { return uuid.toString(); }

    public class_1299<?> method_5864() { return type; }

    public boolean method_5805() { return !removed; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    /**
     * Only the coordinates change here; Minecraft also moves the entity's bounding box and block
     * position.
     */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_5707(class_243 pos) {
        return pos.squaredDistanceTo(x, y, z);
    }

    public double method_5858(class_1297 other) {
        return method_5707(new class_243(other.x, other.y, other.z));
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
    }
}

// Stand-in for Minecraft's World (class_1937): block states and block entities by position, entities, sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1936 {
    public final boolean field_9236;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    /** Harness: entities in the world. */
    public final List<class_1297> entities = new ArrayList<>();
    /** Harness: stacks scattered into the world, as item entities would be. */
    public final List<Drop> drops = new ArrayList<>();
    /** Harness: sounds played, by id. */
    public final List<class_2960> sounds = new ArrayList<>();

    public record Drop(double x, double y, double z, class_1799 stack) {
    }

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** Sets the state; a changed block is told (onStateReplaced) and a block entity block gets its entity. */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2338 at = pos.method_10062();
        class_2680 old = method_8320(at);
        if (state.method_26215()) {
            states.remove(at);
        } else {
            states.put(at, state);
        }
        if (old.method_26204() != state.method_26204()) {
            old.method_26197(this, at, state, false);
        }
        class_2586 be = blockEntities.get(at);
        if (state.method_26204() instanceof class_2343 provider && be == null) {
            be = provider.method_10123(at, state);
            if (be != null) {
                be.setWorld(this);
                blockEntities.put(at, be);
            }
        }
        return true;
    }

    @Override
    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        if (drop && this instanceof class_3218 server) {
            for (class_1799 stack : class_2248.method_9609(state, server, pos, method_8321(pos), null, class_1799.field_8037)) {
                class_1264.method_5449(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
            }
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** Harness: drops the block entity at pos (the game does this when its block goes away). */
    public void removeBlockEntity(class_2338 pos) {
        blockEntities.remove(pos);
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        entities.add(entity);
        return true;
    }

    public class_2818 method_8500(class_2338 pos) {
        return new class_2818(this, new class_1923(pos));
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
        sounds.add(sound.id());
    }

    /** Harness: one game tick: every block entity with a ticker for its state ticks once. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (class_2586 be : new ArrayList<>(blockEntities.values())) {
            class_2680 state = method_8320(be.method_11016());
            if (be.isRemoved() || !(state.method_26204() instanceof class_2343 provider)) {
                continue;
            }
            class_5558 ticker = provider.method_31645(this, state, (class_2591) be.method_11017());
            if (ticker != null) {
                ticker.tick(this, be.method_11016(), state, be);
            }
        }
    }
}

// Stand-in for Minecraft's Registry (class_2378): ids to values and back.
package net.minecraft;

import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    class_2960 method_10221(T value);

    T method_10223(class_2960 id);

    /** Harness: every registered id, in registration order. */
    Set<class_2960> ids();

    /** Harness: stores the value under the id; an id can be taken once. */
    void add(class_2960 id, T value);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return method_10230(registry, key.getValue(), value);
    }
}

// Stand-in for Minecraft's Criteria (class_174): the registry of advancement triggers by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_174 {
    private static final Map<String, class_179<?>> CRITERIA = new LinkedHashMap<>();

    private class_174() {
    }

    public static <T extends class_179<?>> T method_767(String id, T criterion) {
        if (CRITERIA.putIfAbsent(id, criterion) != null) {
            throw new IllegalArgumentException("Duplicate criterion id " + id);
        }
        return criterion;
    }

    /** Harness: the criterion registered under this trigger id, or null. */
    public static class_179<?> get(String id) {
        return CRITERIA.get(id);
    }

    /** Harness: every registered trigger id, in registration order. */
    public static Set<String> ids() {
        return CRITERIA.keySet();
    }
}

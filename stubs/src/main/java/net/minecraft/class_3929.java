// Stand-in for Minecraft's HandledScreens (class_3929): which screen opens for which screen handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {
    }

    public static <H extends class_1703, S extends class_437> void method_17542(
            class_3917<? extends H> type, class_3930<H, S> provider) {
        // A second provider for the same type replaces the first here, while the game throws
        // IllegalStateException on a duplicate registration.
        PROVIDERS.put(type, provider);
    }

    public static boolean has(class_3917<?> type) {
        return PROVIDERS.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public static class_437 create(class_3917<?> type, class_1703 handler, class_1661 inventory, class_2561 title) {
        class_3930<class_1703, ?> provider = (class_3930<class_1703, ?>) PROVIDERS.get(type);
        return provider == null ? null : provider.create(handler, inventory, title);
    }

    @FunctionalInterface
    public interface class_3930<H extends class_1703, S extends class_437> {
        S create(H handler, class_1661 inventory, class_2561 title);
    }
}

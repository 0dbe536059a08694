// Stand-in for Fabric API's Event: listeners registered in order, called through the invoker.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.function.Function;

public final class Event<T> {
    private final Class<T> type;
    private final Function<T[], T> invokerFactory;
    private T[] handlers;
    private T invoker;

    @SuppressWarnings("unchecked")
    Event(Class<T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
        this.handlers = (T[]) Array.newInstance(type, 0);
        this.invoker = invokerFactory.apply(handlers);
    }

    public T invoker() {
        return invoker;
    }

    /**
     * Listeners here run only in registration order, while Fabric API can also order them by named
     * phases.
     */
    public void register(T listener) {
        T[] next = java.util.Arrays.copyOf(handlers, handlers.length + 1);
        next[handlers.length] = listener;
        handlers = next;
        invoker = invokerFactory.apply(handlers);
    }
}

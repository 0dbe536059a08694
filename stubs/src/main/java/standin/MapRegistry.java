// Stand-in registry store behind Minecraft's Registry interfaces: ordered maps both ways.
package standin;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_7922;

public final class MapRegistry<T> implements class_7922<T> {
    private final String name;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new java.util.IdentityHashMap<>();
    private final Supplier<T> defaultValue;

    public MapRegistry(String name, Supplier<T> defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    @Override
    public T method_10223(class_2960 id) {
        T value = byId.get(id);
        return value != null || defaultValue == null ? value : defaultValue.get();
    }

    @Override
    public Set<class_2960> ids() {
        return byId.keySet();
    }

    @Override
    public void add(class_2960 id, T value) {
        // Registration never closes here, unlike the game's registries, which are frozen after
        // start-up and then reject new entries.
        if (byId.containsKey(id)) throw new IllegalStateException(name + ": " + id + " is already registered");
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}

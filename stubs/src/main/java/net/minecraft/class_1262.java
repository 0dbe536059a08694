// Stand-in for Minecraft's Inventories (class_1262): stack list helpers and their NBT form.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.Map;

public final class class_1262 {
    private class_1262() {
    }

    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0
                ? stacks.get(slot).method_7971(amount) : class_1799.field_8037;
    }

    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        if (slot < 0 || slot >= stacks.size()) {
            return class_1799.field_8037;
        }
        return stacks.set(slot, class_1799.field_8037);
    }

    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            if (!stack.method_7960()) {
                class_2487 entry = writeStack(stack);
                // Slot is an int tag here; Minecraft writes it as a byte and reads it back masked
                // to 0-255.
                entry.method_10569("Slot", i);
                list.add(entry);
            }
        }
        nbt.method_10566("Items", list);
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = nbt.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10550("Slot");
            if (slot >= 0 && slot < stacks.size()) {
                stacks.set(slot, readStack(entry));
            }
        }
    }

    /** Item id, count, and each component that has a saved form, as JSON text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static class_2487 writeStack(class_1799 stack) {
        class_2487 entry = new class_2487();
        entry.putString("id", class_7923.field_41178.method_10221(stack.method_7909()).toString());
        entry.method_10569("count", stack.method_7947());
        class_2487 components = new class_2487();
        for (Map.Entry<class_9331<?>, Object> c : stack.components().entrySet()) {
            class_9331 type = c.getKey();
            if (type.codec() != null) {
                // Every component with a codec is saved here, as JSON text; Minecraft saves NBT
                // holding only the components that differ from the item's defaults.
                components.putString(type.toString(), type.codec().encodeJson(c.getValue()).toString());
            }
        }
        entry.method_10566("components", components);
        return entry;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static class_1799 readStack(class_2487 entry) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_12829(entry.getString("id"))),
                entry.method_10550("count"));
        class_2487 components = entry.getCompound("components");
        for (class_2960 id : class_7923.field_49658.ids()) {
            class_9331 type = class_7923.field_49658.method_10223(id);
            if (type.codec() != null && components.contains(id.toString())) {
                JsonElement json = JsonParser.parseString(components.getString(id.toString()));
                type.codec().decodeJson(json).result().ifPresent(value -> stack.method_57379(type, value));
            }
        }
        return stack;
    }
}

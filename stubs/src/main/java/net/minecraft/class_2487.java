// Stand-in for Minecraft's NbtCompound (class_2487): named NBT values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element);
    }

    public void method_10569(String key, int value) {
        entries.put(key, new Value((byte) 3, value));
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Value v && v.value instanceof Number n ? n.intValue() : 0;
    }

    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.getElementType() == type)) {
            return list;
        }
        return new class_2499();
    }

    public boolean contains(String key) {
        return entries.containsKey(key);
    }

    public void putString(String key, String value) {
        entries.put(key, new Value((byte) 8, value));
    }

    public String getString(String key) {
        return entries.get(key) instanceof Value v && v.value instanceof String s ? s : "";
    }

    public class_2487 getCompound(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    @Override
    public byte getType() {
        return class_2520.field_33260;
    }

    /** A leaf value: int (3) or string (8). */
    private record Value(byte type, Object value) implements class_2520 {
        @Override
        public byte getType() {
            return type;
        }
    }
}

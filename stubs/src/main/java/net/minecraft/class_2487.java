// Stand-in for Minecraft's NbtCompound (class_2487): named NBT values, printed as SNBT.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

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

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }

    /** A leaf value: byte (1), int (3), long (4), string (8) or UUID stored as an int array (11). */
    private record Value(byte type, Object value) implements class_2520 {
        @Override
        public byte getType() {
            return type;
        }

        @Override
        public class_2520 copy() {
            return this;
        }

        @Override
        public String toString() {
            return switch (type) {
                case 1 -> value + "b";
                case 4 -> value + "L";
                case 8 -> '"' + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + '"';
                case 11 -> {
                    UUID u = (UUID) value;
                    long hi = u.getMostSignificantBits();
                    long lo = u.getLeastSignificantBits();
                    yield "[I;" + (int) (hi >> 32) + "," + (int) hi + "," + (int) (lo >> 32) + "," + (int) lo + "]";
                }
                default -> String.valueOf(value);
            };
        }
    }
}

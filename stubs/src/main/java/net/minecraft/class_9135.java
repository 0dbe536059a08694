// Stand-in for Minecraft's PacketCodecs (class_9135): codecs for booleans, var-ints, var-longs, strings and lists.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class class_9135 {
    public static final class_9139<class_2540, Boolean> field_48547 = of(class_2540::readBoolean, class_2540::writeBoolean);
    public static final class_9139<class_2540, Integer> field_48550 = of(class_2540::readVarInt, class_2540::writeVarInt);
    public static final class_9139<class_2540, Long> field_48551 = of(class_2540::readVarLong, class_2540::writeVarLong);
    /**
     * No length limit is checked here; the game's string codec rejects strings over 32767
     * characters.
     */
    public static final class_9139<class_2540, String> field_48554 = of(class_2540::readString, class_2540::writeString);

    private class_9135() {
    }

    private static <V> class_9139<class_2540, V> of(Function<class_2540, V> read, BiConsumer<class_2540, V> write) {
        return new class_9139<>() {
            @Override
            public V decode(class_2540 buf) {
                return read.apply(buf);
            }

            @Override
            public void encode(class_2540 buf, V value) {
                write.accept(buf, value);
            }
        };
    }

    public static <B extends class_2540, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return codec -> new class_9139<>() {
            @Override
            public List<V> decode(B buf) {
                int size = buf.readVarInt();
                List<V> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) list.add(codec.decode(buf));
                return list;
            }

            @Override
            public void encode(B buf, List<V> list) {
                buf.writeVarInt(list.size());
                for (V value : list) codec.encode(buf, value);
            }
        };
    }
}

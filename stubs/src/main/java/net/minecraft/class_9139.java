// Stand-in for Minecraft's PacketCodec (class_9139): writes a value to a buffer and reads it back.
package net.minecraft;

import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Only a few of PacketCodec's members are here; the real interface also extends its decoder and
 * encoder interfaces and offers many more helpers.
 */
public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    default <O> class_9139<B, O> method_56432(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        class_9139<B, V> self = this;
        return new class_9139<>() {
            @Override
            public O decode(B buf) {
                return to.apply(self.decode(buf));
            }

            @Override
            public void encode(B buf, O value) {
                self.encode(buf, from.apply(value));
            }
        };
    }

    default <O> class_9139<B, O> method_56433(class_9140<B, V, O> function) {
        return function.apply(this);
    }

    /**
     * Tuple builders exist here for two, four, five and six fields only, while PacketCodec also
     * has one-field and three-field versions.
     */
    @SuppressWarnings("unchecked")
    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, Function<C, T1> from1,
            class_9139<? super B, T2> codec2, Function<C, T2> from2, BiFunction<T1, T2, C> to) {
        return fields(v -> to.apply((T1) v[0], (T2) v[1]), codec1, from1, codec2, from2);
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> codec1,
            Function<C, T1> from1, class_9139<? super B, T2> codec2, Function<C, T2> from2,
            class_9139<? super B, T3> codec3, Function<C, T3> from3, class_9139<? super B, T4> codec4,
            Function<C, T4> from4, Function4<T1, T2, T3, T4, C> to) {
        return fields(v -> to.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3]),
                codec1, from1, codec2, from2, codec3, from3, codec4, from4);
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2, T3, T4, T5> class_9139<B, C> method_56906(class_9139<? super B, T1> codec1,
            Function<C, T1> from1, class_9139<? super B, T2> codec2, Function<C, T2> from2,
            class_9139<? super B, T3> codec3, Function<C, T3> from3, class_9139<? super B, T4> codec4,
            Function<C, T4> from4, class_9139<? super B, T5> codec5, Function<C, T5> from5,
            Function5<T1, T2, T3, T4, T5, C> to) {
        return fields(v -> to.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4]),
                codec1, from1, codec2, from2, codec3, from3, codec4, from4, codec5, from5);
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2, T3, T4, T5, T6> class_9139<B, C> method_58025(class_9139<? super B, T1> codec1,
            Function<C, T1> from1, class_9139<? super B, T2> codec2, Function<C, T2> from2,
            class_9139<? super B, T3> codec3, Function<C, T3> from3, class_9139<? super B, T4> codec4,
            Function<C, T4> from4, class_9139<? super B, T5> codec5, Function<C, T5> from5,
            class_9139<? super B, T6> codec6, Function<C, T6> from6, Function6<T1, T2, T3, T4, T5, T6, C> to) {
        return fields(v -> to.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5]),
                codec1, from1, codec2, from2, codec3, from3, codec4, from4, codec5, from5, codec6, from6);
    }

    /** The tuple builders: each field is written with its codec in order, and read back into the constructor. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <B, C> class_9139<B, C> fields(Function<Object[], C> to, Object... codecsAndGetters) {
        return new class_9139<>() {
            @Override
            public C decode(B buf) {
                Object[] values = new Object[codecsAndGetters.length / 2];
                for (int i = 0; i < values.length; i++) {
                    values[i] = ((class_9139) codecsAndGetters[2 * i]).decode(buf);
                }
                return to.apply(values);
            }

            @Override
            public void encode(B buf, C value) {
                for (int i = 0; i < codecsAndGetters.length; i += 2) {
                    ((class_9139) codecsAndGetters[i]).encode(buf, ((Function) codecsAndGetters[i + 1]).apply(value));
                }
            }
        };
    }

    /** ResultFunction: turns one packet codec into another (e.g. a codec of lists). */
    interface class_9140<B, S, T> {
        class_9139<B, T> apply(class_9139<B, S> codec);
    }
}

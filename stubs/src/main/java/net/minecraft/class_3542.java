// Stand-in for Minecraft's StringIdentifiable (class_3542): enums named by a string, with a codec by that name.
package net.minecraft;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.function.Supplier;

public interface class_3542 {
    String method_15434();

    static <E extends Enum<E> & class_3542> class_7292<E> method_28140(Supplier<E[]> values) {
        return new class_7292<>(values.get());
    }

    /** EnumCodec: decodes a string to the constant whose asString matches it. */
    final class class_7292<E extends Enum<E> & class_3542> implements Codec<E> {
        private final E[] values;

        class_7292(E[] values) {
            this.values = values;
        }

        @Override
        public DataResult<E> decodeJson(JsonElement json) {
            return Codec.STRING.decodeJson(json).flatMap(name -> {
                for (E value : values) {
                    if (value.method_15434().equals(name)) return DataResult.success(value);
                }
                return DataResult.error(() -> "Unknown element name: " + name);
            });
        }

        @Override
        public JsonElement encodeJson(E value) {
            return Codec.STRING.encodeJson(value.method_15434());
        }
    }
}

// Stand-in for DataFixerUpper's MapCodec: reads and writes fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    /**
     * Takes the JSON object itself, while DataFixerUpper's MapCodec decodes through any DynamicOps
     * from a MapLike view.
     */
    public abstract DataResult<A> decode(JsonObject object);

    public abstract void encode(A value, JsonObject object);

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonObject object) {
                return DataResult.success(value.get());
            }

            @Override
            public void encode(A ignored, JsonObject object) {
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public DataResult<S> decode(JsonObject object) {
                return self.decode(object).map(to);
            }

            @Override
            public void encode(S value, JsonObject object) {
                self.encode(from.apply(value), object);
            }
        };
    }

    public Codec<A> codec() {
        return Codec.ofJson(json -> json instanceof JsonObject object ? decode(object)
                : DataResult.error(() -> "Not a map: " + json), value -> {
                    JsonObject object = new JsonObject();
                    encode(value, object);
                    return (JsonElement) object;
                });
    }
}

// Stand-in for DataFixerUpper's Codec: decodes and encodes values over Gson JSON (JsonOps).
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = number("int", Number::intValue);
    Codec<Long> LONG = number("long", Number::longValue);
    Codec<Boolean> BOOL = ofJson(json -> json instanceof JsonPrimitive p && p.isBoolean()
            ? DataResult.success(p.getAsBoolean()) : DataResult.error(() -> "Not a boolean: " + json), JsonPrimitive::new);
    Codec<String> STRING = ofJson(json -> json instanceof JsonPrimitive p && p.isString()
            ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + json), JsonPrimitive::new);

    /**
     * DataFixerUpper's Codec decodes through any DynamicOps and returns the value paired with the
     * rest of the input; this stub's decodeJson reads only Gson JSON and returns the value alone.
     */
    DataResult<A> decodeJson(JsonElement json);

    JsonElement encodeJson(A value);

    static <A> Codec<A> ofJson(Function<JsonElement, DataResult<A>> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            @Override
            public DataResult<A> decodeJson(JsonElement json) {
                return decoder.apply(json);
            }

            @Override
            public JsonElement encodeJson(A value) {
                return encoder.apply(value);
            }
        };
    }

    private static <N extends Number> Codec<N> number(String name, Function<Number, N> convert) {
        return ofJson(json -> json instanceof JsonPrimitive p && p.isNumber()
                ? DataResult.success(convert.apply(p.getAsNumber()))
                : DataResult.error(() -> "Not a " + name + ": " + json), JsonPrimitive::new);
    }

    /**
     * This stub ignores ops, and any input that is not a JsonElement gives an error result, unlike
     * DataFixerUpper, where parse works with whatever DynamicOps is passed.
     */
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        if (!(input instanceof JsonElement json)) return DataResult.error(() -> "Only JSON input is supported: " + input);
        return decodeJson(json);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return ofJson(json -> decodeJson(json).map(to), value -> encodeJson(from.apply(value)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
            Function<? super S, ? extends A> from) {
        return ofJson(json -> decodeJson(json).flatMap(a -> to.apply(a).map(s -> (S) s)),
                value -> encodeJson(from.apply(value)));
    }

    default Codec<List<A>> listOf() {
        return ofJson(json -> {
            if (!(json instanceof JsonArray array)) return DataResult.error(() -> "Not a list: " + json);
            List<A> values = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            for (JsonElement element : array) {
                DataResult<A> result = decodeJson(element);
                result.resultOrPartial(errors::add).ifPresent(values::add);
            }
            List<A> list = Collections.unmodifiableList(values);
            return errors.isEmpty() ? DataResult.success(list) : DataResult.error(() -> String.join("; ", errors), list);
        }, list -> {
            JsonArray array = new JsonArray();
            for (A value : list) array.add(encodeJson(value));
            return array;
        });
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return ofJson(json -> {
            if (!(json instanceof JsonObject object)) return DataResult.error(() -> "Not a map: " + json);
            Map<K, V> map = new LinkedHashMap<>();
            List<String> errors = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                Optional<K> key = keyCodec.decodeJson(new JsonPrimitive(entry.getKey())).resultOrPartial(errors::add);
                Optional<V> value = valueCodec.decodeJson(entry.getValue()).resultOrPartial(errors::add);
                if (key.isPresent() && value.isPresent()) map.put(key.get(), value.get());
            }
            Map<K, V> result = Collections.unmodifiableMap(map);
            return errors.isEmpty() ? DataResult.success(result) : DataResult.error(() -> String.join("; ", errors), result);
        }, map -> {
            JsonObject object = new JsonObject();
            map.forEach((key, value) -> {
                JsonElement keyJson = keyCodec.encodeJson(key);
                // A key that does not encode to a JSON string throws in this stub, whereas
                // DataFixerUpper's JsonOps returns an error result for it.
                if (!(keyJson instanceof JsonPrimitive p && p.isString())) {
                    throw new IllegalStateException("Map key is not a string: " + keyJson);
                }
                object.add(keyJson.getAsString(), valueCodec.encodeJson(value));
            });
            return object;
        });
    }

    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return ofJson(json -> {
            DataResult<F> left = first.decodeJson(json);
            if (left.isSuccess()) return left.map(Either::left);
            DataResult<S> right = second.decodeJson(json);
            if (right.isSuccess()) return right.map(Either::right);
            return DataResult.error(() -> "Failed to parse either. First: " + left.error().get().message()
                    + "; Second: " + right.error().get().message());
        }, either -> either.map(first::encodeJson, second::encodeJson));
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonObject object) {
                JsonElement json = object.get(name);
                if (json == null) return DataResult.error(() -> "No key " + name + " in " + object);
                return codec.decodeJson(json);
            }

            @Override
            public void encode(A value, JsonObject object) {
                object.add(name, codec.encodeJson(value));
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public DataResult<Optional<A>> decode(JsonObject object) {
                JsonElement json = object.get(name);
                return json == null ? DataResult.success(Optional.empty()) : codec.decodeJson(json).map(Optional::of);
            }

            @Override
            public void encode(Optional<A> value, JsonObject object) {
                value.ifPresent(present -> object.add(name, codec.encodeJson(present)));
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue),
                value -> value.equals(defaultValue) ? Optional.empty() : Optional.of(value));
    }
}

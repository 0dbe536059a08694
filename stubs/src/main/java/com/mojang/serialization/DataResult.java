// Stand-in for DataFixerUpper's DataResult: a decoded value, or an error message with an optional partial value.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final String message;
    private final boolean hasValue;

    private DataResult(R value, boolean hasValue, String message) {
        this.value = value;
        this.hasValue = hasValue;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, true, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        // The message supplier is called at once here, while DataFixerUpper keeps the supplier and
        // calls it only when the message is read.
        return new DataResult<>(null, false, message.get());
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partial) {
        return new DataResult<>(partial, true, message.get());
    }

    public boolean isSuccess() {
        return message == null;
    }

    public Optional<R> result() {
        return isSuccess() ? Optional.ofNullable(value) : Optional.empty();
    }

    public Optional<R> resultOrPartial() {
        return hasValue ? Optional.ofNullable(value) : Optional.empty();
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (message != null) onError.accept(message);
        return resultOrPartial();
    }

    public Optional<Error<R>> error() {
        return message == null ? Optional.empty() : Optional.of(new Error<>(message, resultOrPartial()));
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return new DataResult<>(hasValue ? function.apply(value) : null, hasValue, message);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        if (!hasValue) return new DataResult<>(null, false, message);
        DataResult<T> next = function.apply(value);
        if (message == null) return next;
        String joined = next.message == null ? message : message + "; " + next.message;
        return new DataResult<>(next.value, next.hasValue, joined);
    }

    /**
     * Holds the message text, while DataFixerUpper's Error keeps the message supplier and a
     * lifecycle beside the partial value.
     */
    public record Error<R>(String message, Optional<R> partialValue) {
    }
}

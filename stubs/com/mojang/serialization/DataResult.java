// Stand-in for Mojang's DataFixerUpper: the outcome of reading or writing data: the value, or none when it failed.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

public record DataResult<R>(Optional<R> result) {
    static <R> DataResult<R> of(Supplier<R> work) {
        try {
            return new DataResult<>(Optional.of(work.get()));
        } catch (RuntimeException e) {
            // The error is dropped; a real DataResult keeps a message.
            return new DataResult<>(Optional.empty());
        }
    }
}

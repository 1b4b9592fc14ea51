// Stand-in for Mojang's DataFixerUpper: reads a value of data (here from JSON, as the data files hold it) and, where it can, writes it back.
package com.mojang.serialization;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Codec<A> {
    A parse(JsonElement json);

    /** Writes the value as JSON; a codec that only reads has no encoder. */
    default JsonElement encode(A value) {
        throw new UnsupportedOperationException("No encoder");
    }

    /**
     * The ops argument is ignored in this stub; real codecs read through it.
     */
    default DataResult<A> parse(JsonOps ops, JsonElement json) {
        return DataResult.of(() -> parse(json));
    }

    default DataResult<JsonElement> encodeStart(JsonOps ops, A value) {
        return DataResult.of(() -> encode(value));
    }
}

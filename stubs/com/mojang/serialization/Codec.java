// Stand-in for Mojang's DataFixerUpper: reads a value of data (here from JSON, as the data files hold it).
package com.mojang.serialization;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Codec<A> {
    A parse(JsonElement json);
}

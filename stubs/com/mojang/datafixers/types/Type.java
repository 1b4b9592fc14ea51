// Stand-in for Mojang's DataFixerUpper: a data type for the fixers; block entity types here have none.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}

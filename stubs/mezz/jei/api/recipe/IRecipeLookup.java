// Stand-in for JEI: a lookup of a category's recipes, the shown ones unless hidden ones are included.
package mezz.jei.api.recipe;

import java.util.stream.Stream;

public interface IRecipeLookup<T> {
    IRecipeLookup<T> includeHidden();

    Stream<T> get();
}

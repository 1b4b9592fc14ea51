// Stand-in for Minecraft: a list that holds no nulls.
package net.minecraft.core;

import java.util.ArrayList;

/**
 * Null elements are accepted here, unlike Minecraft, which rejects them.
 */
public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> m_122779_() {
        return new NonNullList<>();
    }

    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        NonNullList<E> list = new NonNullList<>();
        for (int i = 0; i < size; i++) {
            list.add(fill);
        }
        return list;
    }

    @SafeVarargs
    public static <E> NonNullList<E> m_122783_(E fill, E... values) {
        NonNullList<E> list = new NonNullList<>();
        list.addAll(java.util.List.of(values));
        return list;
    }
}

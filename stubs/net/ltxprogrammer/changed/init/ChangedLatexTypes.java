// Stand-in for Changed: its latex types (registered by the Changed stand-in under changed:dark_latex and changed:white_latex).
package net.ltxprogrammer.changed.init;

import java.util.function.Supplier;

import net.ltxprogrammer.changed.entity.latex.LatexType;

public class ChangedLatexTypes {
    private static final LatexType DARK = new LatexType();
    private static final LatexType WHITE = new LatexType();
    public static final Supplier<LatexType> DARK_LATEX = () -> DARK;
    public static final Supplier<LatexType> WHITE_LATEX = () -> WHITE;
}

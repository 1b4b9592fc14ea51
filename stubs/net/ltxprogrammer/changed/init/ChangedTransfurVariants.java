// Stand-in for Changed: the transfur variants used here.
package net.ltxprogrammer.changed.init;

import java.util.function.Supplier;

import net.ltxprogrammer.changed.entity.variant.TransfurVariant;

public class ChangedTransfurVariants {
    /**
     * These variants are empty and registered nowhere, whereas Changed's are registry entries tied
     * to their creatures.
     */
    private static final TransfurVariant SIREN = new TransfurVariant();
    private static final TransfurVariant YUFENG = new TransfurVariant();
    public static final Supplier<TransfurVariant> LATEX_SIREN = () -> SIREN;
    public static final Supplier<TransfurVariant> LATEX_YUFENG = () -> YUFENG;
}

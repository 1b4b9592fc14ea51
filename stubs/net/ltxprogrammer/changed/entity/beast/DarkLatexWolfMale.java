// Stand-in for Changed: the dark latex wolf, a creature of dark latex.
package net.ltxprogrammer.changed.entity.beast;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.ltxprogrammer.changed.entity.latex.LatexType;
import net.ltxprogrammer.changed.init.ChangedLatexTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Only the latex type is modelled here, whereas Changed's dark latex wolf also has its own goals
 * and attributes.
 */
public class DarkLatexWolfMale extends ChangedEntity {
    public DarkLatexWolfMale(EntityType<? extends DarkLatexWolfMale> type, Level level) {
        super(type, level);
    }

    @Override
    public LatexType getLatexType() {
        return ChangedLatexTypes.DARK_LATEX.get();
    }
}

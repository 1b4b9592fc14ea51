// Stand-in for Changed: a latex creature (a mob), of some latex type.
package net.ltxprogrammer.changed.entity;

import net.ltxprogrammer.changed.entity.latex.LatexType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class ChangedEntity extends Mob {
    protected ChangedEntity(EntityType<? extends ChangedEntity> type, Level level) {
        super(type, level);
    }

    public abstract LatexType getLatexType();

    /** The player whose form this creature is; no transfurred player is shown as a creature here, so none. */
    public Player getUnderlyingPlayer() {
        return null;
    }
}

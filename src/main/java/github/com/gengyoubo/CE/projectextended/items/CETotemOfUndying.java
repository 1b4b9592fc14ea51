/*
 * Stores the matter tier and save cooldown of one totem item; the values are set at construction
 * and exposed read-only for the code that handles the save.
 */
package github.com.gengyoubo.CE.projectextended.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * A matter Totem of Undying. Held in either hand it saves its holder from death and is not used up
 * (LivingEntityTotemMixin); a player then waits out its cooldown, if it has one, before it saves again.
 */
public class CETotemOfUndying extends Item {
    private final Tier matter;
    /**
     * Ticks; zero or less means no cooldown.
     */
    private final int cooldownTicks;

    public CETotemOfUndying(Tier matter, int cooldownTicks, Item.Properties properties) {
        super(properties);
        this.matter = matter;
        this.cooldownTicks = cooldownTicks;
    }

    public boolean hasCooldown() {
        return cooldownTicks > 0;
    }

    public int getCooldownTicks() {
        return cooldownTicks;
    }

    /**
     * Identity check against the TRUE constant.
     */
    public boolean isTrueMatterTotem() {
        return matter == EnumMatterTypeExtend.TRUE;
    }
}

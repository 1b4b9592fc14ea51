/*
 * Single hook that hands a Player to the implementer as its owner.
 */
package github.com.gengyoubo.CE.skill;

import net.minecraft.world.entity.player.Player;

public interface SkillFoodData {
    void changed_extra$setOwner(Player player);
}

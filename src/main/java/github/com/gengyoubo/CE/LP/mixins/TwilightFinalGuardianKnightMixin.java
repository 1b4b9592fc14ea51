/*
 * Wraps the loot-chest call made when a KnightPhantom dies. Phantoms flagged with
 * changed_extra_twilight_guardian in their persistent data leave no chest, while unflagged
 * phantoms still reach generateChest with the original arguments.
 */
package github.com.gengyoubo.CE.LP.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.WorldGenLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import twilightforest.entity.boss.KnightPhantom;
import twilightforest.loot.TFLootTables;

@Mixin(value = KnightPhantom.class, remap = false)
public abstract class TwilightFinalGuardianKnightMixin {

	@Redirect(
			method = "die",
			at = @At(
					value = "INVOKE",
					target = "Ltwilightforest/loot/TFLootTables;generateChest(Lnet/minecraft/world/level/WorldGenLevel;Lnet/minecraft/core/BlockPos;Lnet/minecraft/core/Direction;Z)V",
					remap = false
			),
			remap = true
	)
	private void changed_extra$skipKnightReward(TFLootTables tables, WorldGenLevel level, BlockPos pos,
												Direction direction, boolean visible) {
		// Casting through Object is needed because the mixin class does not extend KnightPhantom;
		// at runtime this code runs inside the phantom.
		KnightPhantom self = (KnightPhantom) (Object) this;
		if (!self.getPersistentData().m_128471_("changed_extra_twilight_guardian")) {
			tables.generateChest(level, pos, direction, visible);
		}
	}
}

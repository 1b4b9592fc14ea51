/*
 * Moves the final boss by teleporting it inside its arena, which is defined around the home
 * position stored in its persistent data. teleportNear puts the boss next to a target and hurts
 * that target if it ends up within 4 blocks. Every 10 ticks, tick relocates the boss only when its
 * box overlaps blocks. Both use findDestination, which clamps the wanted point into the arena,
 * searches nearby spots, and falls back to a wider search around home.
 */
package github.com.gengyoubo.CE.compat.twilight;

import net.foxyas.changedaddon.entity.bosses.Experiment009BossEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public final class TwilightFinalBossMovement {
	private TwilightFinalBossMovement() {
	}

	/**
	 * Does nothing off the server, when the boss is dead, or when the target is null or in another
	 * level. After moving, the boss faces the target. If the target is within 4 blocks (16 is 4
	 * squared), it takes 2 damage using getThunderDmg as the source.
	 */
	public static void teleportNear(Experiment009BossEntity boss, LivingEntity target) {
		if (!(boss.m_9236_() instanceof ServerLevel level) || !boss.m_6084_() || target == null || target.m_9236_() != level)
			return;
		var destination = findDestination(level, boss, target.m_20182_());
		if (destination == null)
			return;
		move(boss, destination);
		boss.m_21563_().m_24960_(target, 180.0f, 180.0f);
		if (boss.m_20280_(target) <= 16.0D)
			target.m_6469_(boss.getThunderDmg(), 2.0f);
	}

	public static void tick(Experiment009BossEntity boss) {
		if (!(boss.m_9236_() instanceof ServerLevel level) || !TwilightFinalEncounter.isFinal(boss) || !boss.m_6084_() || boss.f_19797_ % 10 != 0)
			return;
		// Only relocate when the boss is stuck inside blocks
		if (!level.m_186434_(boss, boss.m_20191_().m_82406_(1.0E-5D)).iterator().hasNext())
			return;
		var destination = findDestination(level, boss, boss.m_20182_());
		if (destination != null)
			move(boss, destination);
	}

	private static Vec3 findDestination(ServerLevel level, Experiment009BossEntity boss, Vec3 preferred) {
		var home = BlockPos.m_122022_(boss.getPersistentData().m_128454_(TwilightFinalBossCompat.HOME));
		// Clamps x and z to home plus or minus 19, and y from home up to home plus 21. For
		// example, with home x 100, a preferred x of 130.7 floors to 130 and clamps to 119.
		var preferredPosition = new BlockPos(
				Math.max(home.m_123341_() - 19, Math.min(home.m_123341_() + 19, (int) Math.floor(preferred.f_82479_))),
				Math.max(home.m_123342_(), Math.min(home.m_123342_() + 21, (int) Math.floor(preferred.f_82480_))),
				Math.max(home.m_123343_() - 19, Math.min(home.m_123343_() + 19, (int) Math.floor(preferred.f_82481_))));
		// Searches radius 6 around the clamped point, then radius 12 around home. It returns null
		// when both searches fail.
		var destination = search(level, boss, home, preferredPosition, 6);
		return destination != null ? destination : search(level, boss, home, home, 12);
	}

	// Checks square rings around the center, nearest first, for a free spot inside the arena
	private static Vec3 search(ServerLevel level, Experiment009BossEntity boss, BlockPos home, BlockPos center, int radius) {
		for (int distance = 0; distance <= radius; distance++)
			for (int x = -distance; x <= distance; x++)
				for (int z = -distance; z <= distance; z++) {
					// Keeps only cells on the current ring, where the larger of |x| and |z| equals
					// the distance. Distance 1 therefore gives 8 cells.
					if (Math.max(Math.abs(x), Math.abs(z)) != distance)
						continue;
					// Each cell tries the height offsets in the order 0, 1, -1, 2, -2.
					for (int heightOffset : HEIGHT_OFFSETS) {
						var position = center.m_7918_(x, heightOffset, z);
						var destination = Vec3.m_82539_(position);
						// Moves the boss's current box to the bottom center of the candidate block
						// and shrinks it slightly.
						var box = boss.m_20191_().m_82383_(destination.m_82546_(boss.m_20182_())).m_82406_(1.0E-5D);
						// The box must stay within x and z from home minus 20 to home plus 21, and
						// y from home to home plus 24.
						if (box.f_82288_ < home.m_123341_() - 20 || box.f_82291_ > home.m_123341_() + 21
								|| box.f_82290_ < home.m_123343_() - 20 || box.f_82293_ > home.m_123343_() + 21
								|| box.f_82289_ < home.m_123342_() || box.f_82292_ > home.m_123342_() + 24)
							continue;
						// Requires the chunks from one block below the box to its top to be
						// loaded.
						if (!level.m_46832_(BlockPos.m_274561_(box.f_82288_, box.f_82289_ - 1.0D, box.f_82290_), BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_)))
							continue;
						if (!level.m_6857_().m_61935_(box))
							continue;
						// The block underneath must have a sturdy top face to stand on.
						if (!level.m_8055_(position.m_7495_()).m_60783_(level, position.m_7495_(), Direction.UP))
							continue;
						// Rejects boxes that contain liquid or collide with anything.
						if (level.m_46855_(box) || !level.m_45756_(boss, box))
							continue;
						return destination;
					}
				}
		return null;
	}

	private static void move(Experiment009BossEntity boss, Vec3 destination) {
		// Stops pathing, zeroes velocity and resets fall distance before teleporting. It then
		// flags the motion change.
		boss.m_21573_().m_26573_();
		boss.m_20256_(Vec3.f_82478_);
		boss.f_19789_ = 0.0f;
		boss.m_6021_(destination.f_82479_, destination.f_82480_, destination.f_82481_);
		boss.f_19812_ = true;
	}

	private static final int[] HEIGHT_OFFSETS = {0, 1, -1, 2, -2};
}

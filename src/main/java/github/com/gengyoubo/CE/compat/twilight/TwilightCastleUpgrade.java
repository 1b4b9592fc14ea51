/*
 * Turns an unfinished final-castle boss arena in the Twilight Forest dimension into a working boss
 * arena, at most once per arena, and keeps a record of the rebuilt arenas in per-level saved data.
 * Every 40 ticks, for each player in that dimension, tick finds the nearest final-castle structure
 * start that is not yet conquered. For each boss gazebo piece within 32 blocks that still has the
 * placeholder title stand, the violet force field and air at its center, it clears the force field
 * and builds a 45 by 45 arena. It then places a boss spawner at the center, removes the stands and
 * records the center. The record is saved and loaded as a long array under "arenas".
 */
package github.com.gengyoubo.CE.compat.twilight;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;

import twilightforest.init.TFBlocks;
import twilightforest.init.TFStructures;
import twilightforest.util.LandmarkUtil;
import twilightforest.util.LegacyLandmarkPlacements;
import twilightforest.world.components.structures.finalcastle.FinalCastleBossGazeboComponent;
import twilightforest.world.components.structures.start.TFStructureStart;

public final class TwilightCastleUpgrade extends SavedData {
	/**
	 * Long-encoded centers of the arenas already rebuilt, checked before building so an arena is
	 * never rebuilt twice.
	 */
	private final Set<Long> upgraded = new HashSet<>();

	/**
	 * Rebuilds the set from the saved "arenas" long array into a fresh instance.
	 */
	private static TwilightCastleUpgrade load(CompoundTag tag) {
		var data = new TwilightCastleUpgrade();
		for (var position : tag.m_128467_("arenas"))
			data.upgraded.add(position);
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128388_("arenas", upgraded.stream().mapToLong(Long::longValue).toArray());
		return tag;
	}

	/**
	 * The guard lets the rest run only on the server, at tick end, once every 40 ticks of the
	 * player's age, and only in the twilight_forest dimension.
	 */
	public static void tick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.f_19797_ % 40 != 0 || !(event.player.m_9236_() instanceof ServerLevel level) || !level.m_46472_().m_135782_().equals(ResourceLocation.parse("twilightforest:twilight_forest")))
			return;
		// The shifts by 4 turn block coordinates into chunk coordinates. The method gives up when
		// the chunk holding the nearest landmark center is not loaded.
		var nearest = LegacyLandmarkPlacements.getNearestCenterXZ(event.player.m_146903_() >> 4, event.player.m_146907_() >> 4);
		if (!level.m_7232_(nearest.m_123341_() >> 4, nearest.m_123343_() >> 4))
			return;
		var castleStart = LandmarkUtil.locateNearestLandmarkStart(level, TFStructures.FINAL_CASTLE, event.player.m_20183_());
		// Conquered castles are left as they are.
		if (castleStart.isEmpty() || castleStart.get() instanceof TFStructureStart start && start.isConquered())
			return;
		// Fetches the shared saved data, or creates it under this name on first use.
		var data = level.m_8895_().m_164861_(TwilightCastleUpgrade::load, TwilightCastleUpgrade::new, "changed_extra_final_castle_upgrades");
		for (var piece : castleStart.get().m_73602_()) {
			if (!(piece instanceof FinalCastleBossGazeboComponent))
				continue;
			var box = piece.m_73547_();
			// The center is the midpoint of the piece's x and z bounds at its lowest y. For
			// example, x bounds 100 and 144 give x 122.
			var center = new BlockPos((box.m_162395_() + box.m_162399_()) / 2, box.m_162396_(), (box.m_162398_() + box.m_162401_()) / 2);
			// Skips arenas already recorded, arenas whose center is farther than 32 blocks from
			// the player (1024 is 32 squared), and arenas whose corners 22 blocks out are not
			// loaded, so the build never touches unloaded ground.
			if (data.upgraded.contains(center.m_121878_()) || event.player.m_20275_(center.m_123341_() + 0.5D, center.m_123342_(), center.m_123343_() + 0.5D) > 1024.0D
					|| !level.m_46805_(center.m_7918_(-22, 0, -22)) || !level.m_46805_(center.m_7918_(22, 0, 22)))
				continue;
			// Collects named armor stands within 3 blocks of the center whose name is one of the
			// placeholder texts.
			var texts = level.m_6443_(ArmorStand.class, new AABB(center).m_82400_(3.0D), stand -> stand.m_8077_() && WIP_TEXT.contains(stand.m_7770_().getString()));
			var hasTitle = texts.stream().anyMatch(stand -> stand.m_7770_().getString().equals("Final Castle WIP."));
			// Probes the force field at the center's x and y, on the piece's minimum-z edge.
			var forceField = level.m_8055_(new BlockPos(center.m_123341_(), center.m_123342_(), box.m_162398_())).m_60713_(TFBlocks.VIOLET_FORCE_FIELD.get());
			if (!hasTitle || !forceField || !level.m_8055_(center).m_60795_())
				continue;
			// Removes only violet force field blocks from the center height up, across the whole
			// piece.
			for (var removalPosition : BlockPos.m_121976_(box.m_162395_(), center.m_123342_(), box.m_162398_(), box.m_162399_(), box.m_162400_(), box.m_162401_()))
				if (level.m_8055_(removalPosition).m_60713_(TFBlocks.VIOLET_FORCE_FIELD.get()))
					level.m_46597_(removalPosition, Blocks.f_50016_.m_49966_());
			// Floor of rune bricks, force field walls and roof, with an opening in the middle of two walls
			for (int x = -22; x <= 22; x++)
				for (int z = -22; z <= 22; z++) {
					// Floor one block below the center, 45 by 45, for x and z from -22 to 22.
					placeArenaBlock(level, center.m_7918_(x, -1, z), TFBlocks.VIOLET_CASTLE_RUNE_BRICK.get().m_49966_());
					// Walls go where |x| or |z| is 22, and the roof at y 24. A block is skipped
					// when |x| is at most 1, |z| is 22 and y is at most 3, which leaves a doorway
					// 3 wide and 4 high. For example, x 0, z 22, y 2 is skipped.
					for (int y = 0; y < 25; y++)
						if (Math.abs(x) == 22 || Math.abs(z) == 22 || y == 24)
							if (Math.abs(x) > 1 || Math.abs(z) != 22 || y > 3)
								placeArenaBlock(level, center.m_7918_(x, y, z), TFBlocks.VIOLET_FORCE_FIELD.get().m_49966_());
				}
			level.m_46597_(center, TFBlocks.FINAL_BOSS_BOSS_SPAWNER.get().m_49966_());
			for (var text : texts)
				text.m_146870_();
			// Records the center and marks the data dirty so the record is written to disk.
			data.upgraded.add(center.m_121878_());
			data.m_77762_();
		}
	}

	/**
	 * Replaces a block only when it has no block entity and is air, replaceable, rune brick or
	 * force field, so other castle blocks survive.
	 */
	private static void placeArenaBlock(ServerLevel level, BlockPos position, BlockState state) {
		var current = level.m_8055_(position);
		if (level.m_7702_(position) == null && (current.m_60795_() || current.m_247087_() || current.m_60713_(TFBlocks.VIOLET_CASTLE_RUNE_BRICK.get()) || current.m_60713_(TFBlocks.VIOLET_FORCE_FIELD.get())))
			level.m_46597_(position, state);
	}

	// Names of the placeholder armor stands in the unfinished castle arena
	private static final Set<String> WIP_TEXT = Set.of("Final Castle WIP.", "Join our Discord server to", "follow development of the mod:", "discord.experiment115.com");
}

/*
 * Replaces the Final Castle boss gazebo piece with an enclosed arena. The constructor injection
 * resizes this piece's bounding box from the other piece passed in. The postProcess injection then
 * draws a rune-brick floor, a force-field shell with two doorways and a central boss spawner
 * inside that box, and cancels the original builder. The later drawing depends on the box set at
 * construction, because its relative coordinates are placed inside that box.
 */
package github.com.gengyoubo.CE.LP.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import twilightforest.init.TFBlocks;
import twilightforest.world.components.structures.TFStructureComponentOld;
import twilightforest.world.components.structures.finalcastle.FinalCastleBossGazeboComponent;

@Mixin(value = FinalCastleBossGazeboComponent.class, remap = false)
public abstract class TwilightFinalCastleArenaMixin extends TFStructureComponentOld {

	protected TwilightFinalCastleArenaMixin(StructurePieceType structurePieceType, CompoundTag compoundTag) {
		super(structurePieceType, compoundTag);
	}

	@Inject(method = "<init>(ILtwilightforest/world/components/structures/TFStructureComponentOld;III)V", at = @At("RETURN"))
	private void changed_extra$expandArena(int index, TFStructureComponentOld other, int x, int y, int z, CallbackInfo info) {
		BoundingBox base = other.m_73547_();
		// The arguments run min x, y, z, then max x, y, z. The box is inset 2 on each horizontal
		// side of the other piece and spans minY+2 to minY+26, which is 25 cells high and matches
		// the relative 0..24 height of the shell.
		this.f_73383_ = new BoundingBox(
				base.m_162395_() + 2,
				base.m_162400_() + 2,
				base.m_162398_() + 2,
				base.m_162399_() - 2,
				base.m_162400_() + 26,
				base.m_162401_() - 2
		);
	}

	/**
	 * The remap flag is true only on this injection, so postProcess is resolved through the game's
	 * mappings while the rest of the class stays unmapped.
	 */
	@Inject(
			method = "postProcess",
			at = @At("HEAD"),
			cancellable = true,
			remap = true
	)
	private void changed_extra$finishArena(WorldGenLevel world, StructureManager structureManager, ChunkGenerator chunkGenerator, RandomSource random,
										   BoundingBox sbb, ChunkPos chunkPos, BlockPos blockPos, CallbackInfo info) {
		BlockState forceField = TFBlocks.VIOLET_FORCE_FIELD.get().m_49966_();
		BlockState floor = TFBlocks.VIOLET_CASTLE_RUNE_BRICK.get().m_49966_();

		// Relative coordinates 0..44 are inclusive, so floor and walls cover 45 cells per side. The
		// shell's bottom face is cleared again inside the walls, so only walls and roof are force field.
		this.m_73441_(world, sbb, 0, -1, 0, 44, -1, 44, floor, floor, false);
		this.m_73441_(world, sbb, 0, 0, 0, 44, 24, 44, forceField, Blocks.f_50016_.m_49966_(), false);
		this.m_73535_(world, sbb, 1, 0, 1, 43, 0, 43);
		// Cuts a doorway three wide (x 21..23) and four high (y 0..3) through the z = 0 wall. The
		// next line does the same in the z = 44 wall, and both are centred on x 22.
		this.m_73535_(world, sbb, 21, 0, 0, 23, 3, 0);
		this.m_73535_(world, sbb, 21, 0, 44, 23, 3, 44);
		// The spawner sits at 22, 0, 22, the centre of the 0..44 floor and in line with both
		// doorways.
		this.m_73434_(world, TFBlocks.FINAL_BOSS_BOSS_SPAWNER.get().m_49966_(), 22, 0, 22, sbb);

		// Cancelling after drawing skips the original postProcess body, so only the arena above is
		// placed.
		info.cancel();
	}
}

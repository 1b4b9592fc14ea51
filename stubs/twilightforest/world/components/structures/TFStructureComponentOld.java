// Stand-in for Twilight Forest: the base of its older structure pieces.
package twilightforest.world.components.structures;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class TFStructureComponentOld extends StructurePiece {
    /** A piece read back from saved data; pieces are not saved here, so it has an empty box at the origin. */
    protected TFStructureComponentOld(StructurePieceType type, CompoundTag tag) {
        super(type, new BoundingBox(0, 0, 0, 0, 0, 0));
    }

    protected TFStructureComponentOld(StructurePieceType type, int index, BoundingBox box) {
        super(type, box);
    }
}

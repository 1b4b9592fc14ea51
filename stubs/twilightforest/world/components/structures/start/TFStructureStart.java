// Stand-in for Twilight Forest: a landmark's structure start, which can be conquered.
package twilightforest.world.components.structures.start;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

public class TFStructureStart extends StructureStart {
    private boolean conquered;

    public TFStructureStart(Structure structure, ChunkPos chunkPos, int references, PiecesContainer pieces) {
        super(structure, chunkPos, references, pieces);
    }

    public boolean isConquered() {
        return conquered;
    }

    public void setConquered(boolean conquered) {
        this.conquered = conquered;
    }
}

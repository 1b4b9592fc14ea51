// Stand-in for Mekanism Generators: the block types the code names.
package mekanism.generators.common.registries;

import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.generators.common.tile.fission.TileEntityFissionReactorCasing;

public class GeneratorsBlockTypes {
    public static final BlockTypeTile<TileEntityFissionReactorCasing> FISSION_REACTOR_CASING = new BlockTypeTile<>(() -> GeneratorsTileEntityTypes.FISSION_REACTOR_CASING);
}

// Stand-in for Mekanism Generators: the block entity type of the reactor casing.
package mekanism.generators.common.registries;

import mekanism.common.registration.impl.TileEntityTypeDeferredRegister;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.generators.common.tile.fission.TileEntityFissionReactorCasing;

public class GeneratorsTileEntityTypes {
    public static final TileEntityTypeDeferredRegister TILE_ENTITY_TYPES = new TileEntityTypeDeferredRegister("mekanismgenerators");
    public static final TileEntityTypeRegistryObject<TileEntityFissionReactorCasing> FISSION_REACTOR_CASING = TILE_ENTITY_TYPES.register(
            GeneratorsBlocks.FISSION_REACTOR_CASING, (pos, state) -> new TileEntityFissionReactorCasing(GeneratorsBlocks.FISSION_REACTOR_CASING, pos, state),
            TileEntityMekanism::tickServer, TileEntityMekanism::tickClient);
}

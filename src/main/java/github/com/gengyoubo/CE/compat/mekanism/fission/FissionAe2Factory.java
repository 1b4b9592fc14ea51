/*
 * Builds the ME port casing block entity as a FissionMeInterface; FissionCompat calls it only for
 * the ME_PORT upgrade, which it registers only when ae2 is loaded.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import mekanism.api.providers.IBlockProvider;
import mekanism.generators.common.tile.fission.TileEntityFissionReactorCasing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

final class FissionAe2Factory {

    static TileEntityFissionReactorCasing create(IBlockProvider provider, BlockPos pos,
            BlockState state) {
        return new FissionMeInterface(provider, pos, state);
    }

    private FissionAe2Factory() {
    }
}

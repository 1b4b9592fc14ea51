// Stand-in for Mekanism: the radioactive waste barrel: while it is active its gas goes into the block below (it does
// not decay here).
package mekanism.common.tile;

import java.util.Set;

import mekanism.api.chemical.gas.IGasTank;
import mekanism.common.capabilities.chemical.BasicGasTank;
import mekanism.common.registries.MekanismBlocks;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.util.ChemicalUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityRadioactiveWasteBarrel extends TileEntityMekanism {
    private final IGasTank gasTank = new BasicGasTank(() -> 512_000);

    public TileEntityRadioactiveWasteBarrel(BlockPos pos, BlockState state) {
        super(MekanismBlocks.RADIOACTIVE_WASTE_BARREL, pos, state);
    }

    public IGasTank getGasTank() {
        return gasTank;
    }

    @Override
    protected void onUpdateServer() {
        if (active) {
            ChemicalUtil.emit(Set.of(Direction.DOWN), gasTank, this, Long.MAX_VALUE);
        }
    }
}

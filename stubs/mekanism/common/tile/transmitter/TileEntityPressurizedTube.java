// Stand-in for Mekanism: a pressurized tube: it takes gas on any side, up to its tier's capacity, and each server tick
// pushes what it holds into the gas handlers beside it, never back through the side the gas came in by.
package mekanism.common.tile.transmitter;

import java.util.List;
import java.util.Set;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.api.providers.IBlockProvider;
import mekanism.common.block.transmitter.BlockPressurizedTube;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.capabilities.chemical.BasicGasTank;
import mekanism.common.util.ChemicalUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class TileEntityPressurizedTube extends TileEntityTransmitter {
    private final IGasTank buffer;
    private Direction source;

    public TileEntityPressurizedTube(IBlockProvider provider, BlockPos pos, BlockState state) {
        super(((BlockPressurizedTube) provider.getBlock()).getTileType().get(), pos, state);
        buffer = new BasicGasTank(() -> ((BlockPressurizedTube) provider.getBlock()).tier.capacity);
    }

    @Override
    protected void onUpdateServer() {
        // Each tube here pushes from its own buffer, whereas in Mekanism connected tubes form a
        // network that shares one buffer and hands gas to the acceptors from there.
        for (Direction side : Direction.values()) {
            if (side != source) {
                ChemicalUtil.emit(Set.of(side), buffer, this, Long.MAX_VALUE);
            }
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (capability != Capabilities.GAS_HANDLER) {
            return super.getCapability(capability, side);
        }
        return LazyOptional.of(() -> new IGasHandler() {
            @Override
            public List<IGasTank> tanks() {
                return List.of(buffer);
            }

            @Override
            public GasStack insertChemical(GasStack stack, Action action) {
                GasStack rest = buffer.insert(stack, action, AutomationType.EXTERNAL);
                if (action.execute() && rest.getAmount() < stack.getAmount()) {
                    source = side;
                }
                return rest;
            }
        }).cast();
    }
}

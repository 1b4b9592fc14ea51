// Stand-in for Tinkers' Construct: a smeltery or foundry controller; its tanks fuel it while it holds items (none melt).
package slimeknights.tconstruct.smeltery.block.entity.controller;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import slimeknights.mantle.block.entity.MantleBlockEntity;
import slimeknights.tconstruct.smeltery.block.controller.ControllerBlock;
import slimeknights.tconstruct.smeltery.block.entity.component.TankBlockEntity;
import slimeknights.tconstruct.smeltery.block.entity.module.MeltingModuleInventory;
import slimeknights.tconstruct.smeltery.block.entity.module.MultitankFuelModule;

/**
 * Any non-air blocks form the walls and floor here and nothing melts; Tinkers' Construct accepts
 * only its own smeltery or foundry blocks and melts the items it holds.
 */
public class HeatingStructureBlockEntity extends MantleBlockEntity {
    public static final BlockEntityTicker<HeatingStructureBlockEntity> SERVER_TICKER = (level, pos, state, controller) -> controller.serverTick();
    private static final BlockEntityType<HeatingStructureBlockEntity> TYPE = BlockEntityType.Builder.m_155273_(HeatingStructureBlockEntity::new).m_58966_(null);
    private StructureData structure;
    private MeltingModuleInventory meltingInventory = new MeltingModuleInventory(0);
    private final MultitankFuelModule fuelModule = new MultitankFuelModule(this, () -> structure == null ? List.of() : structure.getTanks());

    public HeatingStructureBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    private void serverTick() {
        // The structure is found only while none is known; Tinkers' Construct also rechecks it
        // when its blocks change.
        if (structure == null)
            updateStructure();
        for (int slot = 0; slot < meltingInventory.getSlots(); slot++) {
            if (!meltingInventory.getModule(slot).m_8020_(0).m_41619_()) {
                if (fuelModule.hasFuel() || fuelModule.findFuel(true) > 0)
                    fuelModule.decreaseFuel(1);
                return;
            }
        }
    }

    public void updateStructure() {
        structure = null;
        BlockPos in = f_58858_.m_121945_(m_58900_().m_61143_(ControllerBlock.FACING).m_122424_());
        int x0 = in.m_123341_() - reach(in, Direction.WEST), x1 = in.m_123341_() + reach(in, Direction.EAST);
        int z0 = in.m_123343_() - reach(in, Direction.NORTH), z1 = in.m_123343_() + reach(in, Direction.SOUTH);
        int y = in.m_123342_(), top = y;
        List<BlockPos> tanks = new ArrayList<>();
        if (!layer(x0, x1, z0, z1, y - 1, true, tanks))
            return;
        while (layer(x0, x1, z0, z1, top, false, tanks))
            top++;
        if (top > y) {
            structure = new StructureData(new BlockPos(x0 - 1, y - 1, z0 - 1), new BlockPos(x1 + 1, top - 1, z1 + 1), tanks);
            meltingInventory = new MeltingModuleInventory((x1 - x0 + 1) * (z1 - z0 + 1) * (top - y));
        }
    }

    private int reach(BlockPos pos, Direction direction) {
        int steps = 0;
        while (steps < 16 && f_58857_.m_8055_(pos = pos.m_121945_(direction)).m_60795_())
            steps++;
        return steps;
    }

    /** Whether the layer is blocks around air (the floor: all blocks); if so its tanks are added. */
    private boolean layer(int x0, int x1, int z0, int z1, int y, boolean floor, List<BlockPos> tanks) {
        List<BlockPos> found = new ArrayList<>();
        for (BlockPos pos : BlockPos.m_121976_(x0 - 1, y, z0 - 1, x1 + 1, y, z1 + 1)) {
            boolean inside = pos.m_123341_() >= x0 && pos.m_123341_() <= x1 && pos.m_123343_() >= z0 && pos.m_123343_() <= z1;
            if ((inside && !floor) != f_58857_.m_8055_(pos).m_60795_())
                return false;
            if (f_58857_.m_7702_(pos) instanceof TankBlockEntity)
                found.add(pos);
        }
        tanks.addAll(found);
        return true;
    }

    public StructureData getStructure() {
        return structure;
    }

    public MeltingModuleInventory getMeltingInventory() {
        return meltingInventory;
    }

    public MultitankFuelModule getFuelModule() {
        return fuelModule;
    }

    /** The box of the structure (air behind the controller, walled by any blocks and floored) and its tanks. */
    public record StructureData(BlockPos minPos, BlockPos maxPos, List<BlockPos> getTanks) {
    }
}

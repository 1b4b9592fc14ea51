/*
 * Builds a four-entry read-only ContainerData for a machine menu, reading every entry live from
 * the block entity at the given position. Entries 0 and 1 hold stored and maximum energy, and
 * entries 2 and 3 hold current and maximum progress. Any other block entity type, or an index
 * outside 0 to 3, reads as 0.
 */
package github.com.gengyoubo.CE.LP.world.Menu;

import github.com.gengyoubo.CE.LP.BlockEntity.BaseEnergyBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.MachineBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

final class MachineMenuData {
    /**
     * Must match the switch cases 0 to 3 in the getter.
     */
    static final int COUNT = 4;

    private MachineMenuData() {
    }

    static ContainerData create(Level level, BlockPos pos) {
        return new ContainerData() {
            @Override
            public int m_6413_(int index) {
                // Looked up again on every read, so a removed or replaced block entity fails the
                // instanceof checks and reads as 0.
                BlockEntity be = level.m_7702_(pos);
                return switch (index) {
                    case 0 -> be instanceof BaseEnergyBlockEntity energy ? energy.getEnergyStored() : 0;
                    case 1 -> be instanceof BaseEnergyBlockEntity energy ? energy.getMaxEnergyStored() : 0;
                    case 2 -> be instanceof MachineBlockEntity machine ? machine.getProgress() : 0;
                    case 3 -> be instanceof MachineBlockEntity machine ? machine.getMaxProgressValue() : 0;
                    default -> 0;
                };
            }

            // Writes are ignored; values only ever come from the block entity.
            @Override
            public void m_8050_(int index, int value) {
            }

            @Override
            public int m_6499_() {
                return COUNT;
            }
        };
    }
}

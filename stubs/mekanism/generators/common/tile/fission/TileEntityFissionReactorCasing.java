// Stand-in for Mekanism Generators: a block of a fission reactor's shell. Unformed, it tries each server tick to form
// the reactor: the casing blocks joined to it must make up exactly the faces of a box of at least 3x3x3, whose inside
// holds only air, fuel assemblies and control rods. The casing that formed the reactor ticks it; removing any casing
// unforms it.
package mekanism.generators.common.tile.fission;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;

import mekanism.api.providers.IBlockProvider;
import mekanism.common.block.prefab.BlockTile;
import mekanism.common.lib.math.voxel.VoxelCuboid;
import mekanism.common.lib.multiblock.Structure;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.generators.common.content.fission.FissionReactorMultiblockData;
import mekanism.generators.common.registries.GeneratorsBlockTypes;
import mekanism.generators.common.registries.GeneratorsBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityFissionReactorCasing extends TileEntityMekanism {
    /** The largest reactor is 18 blocks on each side. */
    private static final int MAX_SHELL = 18 * 18 * 18 - 16 * 16 * 16;
    private final Structure structure = new Structure();
    private final FissionReactorMultiblockData unformed = new FissionReactorMultiblockData(this);
    private boolean master;

    public TileEntityFissionReactorCasing(IBlockProvider provider, BlockPos pos, BlockState state) {
        super(provider, pos, state);
    }

    public Structure getStructure() {
        return structure;
    }

    /** The formed reactor, or this casing's own unformed one. */
    public FissionReactorMultiblockData getMultiblock() {
        FissionReactorMultiblockData data = structure.getMultiblockData();
        return data == null ? unformed : data;
    }

    @Override
    protected void onUpdateServer() {
        if (structure.getMultiblockData() == null) {
            master = false;
            form();
        }
        if (master && structure.getMultiblockData() != null) {
            structure.getMultiblockData().tick(f_58857_);
        }
        onUpdateServer(getMultiblock());
    }

    protected boolean onUpdateServer(FissionReactorMultiblockData multiblock) {
        return false;
    }

    @Override
    public void m_7651_() {
        if (structure.getMultiblockData() != null) {
            structure.getMultiblockData().setFormedForce(false);
        }
        super.m_7651_();
    }

    private static boolean casing(Block block) {
        // Only casing blocks count as shell here, whereas Mekanism also accepts reactor glass,
        // ports and logic adapters in the reactor's faces.
        return block instanceof BlockTile<?, ?> tile && tile.type == GeneratorsBlockTypes.FISSION_REACTOR_CASING;
    }

    private void form() {
        Set<BlockPos> shell = new LinkedHashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>(Set.of(f_58858_));
        while (!queue.isEmpty() && shell.size() <= MAX_SHELL) {
            BlockPos pos = queue.poll();
            if (casing(f_58857_.m_8055_(pos).m_60734_()) && f_58857_.m_7702_(pos) instanceof TileEntityFissionReactorCasing && shell.add(pos)) {
                for (Direction direction : Direction.values()) {
                    queue.add(pos.m_121945_(direction));
                }
            }
        }
        int[] min = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};
        int[] max = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (BlockPos pos : shell) {
            int[] at = {pos.m_123341_(), pos.m_123342_(), pos.m_123343_()};
            for (int i = 0; i < 3; i++) {
                min[i] = Math.min(min[i], at[i]);
                max[i] = Math.max(max[i], at[i]);
            }
        }
        VoxelCuboid box = new VoxelCuboid(new BlockPos(min[0], min[1], min[2]), new BlockPos(max[0], max[1], max[2]));
        if (shell.size() > MAX_SHELL || box.length() < 3 || box.height() < 3 || box.width() < 3
                || shell.size() != box.getVolume() - (box.length() - 2) * (box.height() - 2) * (box.width() - 2)
                || !shell.stream().allMatch(box::isOnSide)) {
            return;
        }
        int assemblies = 0;
        for (int x = min[0] + 1; x < max[0]; x++) {
            for (int y = min[1] + 1; y < max[1]; y++) {
                for (int z = min[2] + 1; z < max[2]; z++) {
                    Block inside = f_58857_.m_8055_(new BlockPos(x, y, z)).m_60734_();
                    if (inside == GeneratorsBlocks.FISSION_FUEL_ASSEMBLY.getBlock()) {
                        assemblies++;
                    } else if (inside != Blocks.f_50016_ && inside != GeneratorsBlocks.CONTROL_ROD_ASSEMBLY.getBlock()) {
                        return;
                    }
                }
            }
        }
        FissionReactorMultiblockData data = new FissionReactorMultiblockData(this);
        data.setShape(box);
        data.locations.addAll(shell);
        data.setAssemblies(assemblies);
        data.surfaceArea = 2 * (box.length() * box.height() + box.height() * box.width() + box.width() * box.length());
        data.setFormedForce(true);
        data.onCreated(f_58857_);
        shell.forEach(pos -> ((TileEntityFissionReactorCasing) f_58857_.m_7702_(pos)).structure.setMultiblockData(data));
        master = true;
    }
}

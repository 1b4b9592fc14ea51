// Stand-in for Minecraft: a torch standing on the block below it.
package net.minecraft.world.level.block;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class TorchBlock extends Block {
    public TorchBlock(BlockBehaviour.Properties properties, ParticleOptions flame) {
        // The flame particle is dropped here, while Minecraft's torch keeps it for its particles.
        super(properties);
    }
}

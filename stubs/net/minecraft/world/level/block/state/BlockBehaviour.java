// Stand-in for Minecraft: the base of blocks, with the properties they are built from.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected BlockBehaviour(BlockBehaviour.Properties properties) {
    }

    public static class Properties {
        public static BlockBehaviour.Properties m_284310_() {
            return new BlockBehaviour.Properties();
        }
    }
}

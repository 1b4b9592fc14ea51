// Stand-in for Twilight Forest: the blocks used here: the castle's force field and rune brick, the final boss spawner and the dark chest.
package twilightforest.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import twilightforest.block.BossSpawnerBlock;

public class TFBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "twilightforest");
    /**
     * A plain block with default properties here, so it breaks like any block, while Twilight
     * Forest's force field is unbreakable.
     */
    public static final RegistryObject<Block> VIOLET_FORCE_FIELD = BLOCKS.register("violet_force_field", () -> new Block(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> VIOLET_CASTLE_RUNE_BRICK = BLOCKS.register("violet_castle_rune_brick", () -> new Block(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> FINAL_BOSS_BOSS_SPAWNER = BLOCKS.register("final_boss_boss_spawner", () -> new BossSpawnerBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> DARK_CHEST = BLOCKS.register("dark_chest", () -> new ChestBlock(BlockBehaviour.Properties.m_284310_()));
}

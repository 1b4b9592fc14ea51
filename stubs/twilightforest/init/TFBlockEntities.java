// Stand-in for Twilight Forest: its block entity types used here.
package twilightforest.init;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import twilightforest.block.entity.spawner.FinalBossSpawnerBlockEntity;

public class TFBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "twilightforest");
    /**
     * Only the final boss spawner's type is registered here; Twilight Forest registers many more.
     */
    public static final RegistryObject<BlockEntityType<FinalBossSpawnerBlockEntity>> FINAL_BOSS_SPAWNER = BLOCK_ENTITIES.register("final_boss_spawner",
            () -> BlockEntityType.Builder.m_155273_(FinalBossSpawnerBlockEntity::new, TFBlocks.FINAL_BOSS_BOSS_SPAWNER.get()).m_58966_(null));
}

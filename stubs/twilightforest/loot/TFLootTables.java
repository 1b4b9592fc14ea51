// Stand-in for Twilight Forest: its loot helpers: a boss's drops put into a container block, and loot chests generated from a table.
package twilightforest.loot;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.InvWrapper;

public class TFLootTables {
    public static final TFLootTables STRONGHOLD_BOSS = new TFLootTables(new ResourceLocation("twilightforest", "structures/stronghold_boss"));
    private final ResourceLocation lootTable;

    public TFLootTables(ResourceLocation lootTable) {
        this.lootTable = lootTable;
    }

    public static LootParams.Builder createLootParams(LivingEntity entity, boolean playerKill, DamageSource source) {
        return new LootParams.Builder((ServerLevel) entity.m_9236_());
    }

    /** Puts the container block at the position, holding what the entity held. */
    public static void entityDropsIntoContainer(LivingEntity entity, DamageSource source, BlockState block, BlockPos pos) {
        entity.m_9236_().m_46597_(pos, block);
        if (entity.m_9236_().m_7702_(pos) instanceof Container container) {
            // Twilight Forest fills the container by rolling the entity's loot table; this stub
            // copies in the entity's own equipment instead.
            entity.m_20158_().forEach(stack -> ItemHandlerHelper.insertItemStacked(new InvWrapper(container), stack, false));
        }
    }

    /** Places a chest filled from this table. */
    public void generateChest(WorldGenLevel level, BlockPos pos, Direction facing, boolean trapped) {
        // Facing and trapped are ignored, so this is always a plain default chest; Twilight Forest
        // honours both.
        level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 2);
        if (level.m_7702_(pos) instanceof Container container) {
            for (ItemStack stack : level.m_6018_().m_7654_().m_278653_().m_278676_(lootTable)
                    .m_287195_(new LootParams.Builder(level.m_6018_()).m_287235_(LootContextParamSets.f_81415_))) {
                ItemHandlerHelper.insertItemStacked(new InvWrapper(container), stack, false);
            }
        }
    }
}

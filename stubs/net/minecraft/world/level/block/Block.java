// Stand-in for Minecraft: a block type; it pops its drops and experience into the level.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    /** The block's states have the properties its m_7926_ adds; the first state is the default until it registers one. */
    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create();
        defaultState = f_49792_.m_61090_();
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        defaultState = state;
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    /** A box given in sixteenths of a block. */
    public static VoxelShape m_49796_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(minX / 16, minY / 16, minZ / 16, maxX / 16, maxY / 16, maxZ / 16);
    }

    /** The state to place; null cancels the placement. */
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** Forge: the item a player picks from the block. */
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        return new ItemStack(this);
    }

    /** Client effects each frame; nothing is drawn here. */
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    /** The id of the block's loot table: blocks/PATH in its namespace. */
    public ResourceLocation m_60589_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? null : new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
    }

    /**
     * What the block's loot table gives. A block of vanilla or another mod with no loot table loaded drops its own
     * item, standing in for that mod's table; a changed_extra block without one drops nothing, as in the game.
     */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        ResourceLocation id = m_60589_();
        LootTable table = builder.m_287258_().m_7654_().m_278653_().m_278676_(id);
        return table == LootTable.f_79105_ && (id == null || !id.m_135827_().equals("changed_extra")) ? List.of(new ItemStack(this))
                : table.m_287195_(builder.m_287235_(LootContextParamSets.f_81421_));
    }

    /** The drops of the block, with its entity as the loot's block entity. */
    public static List<ItemStack> m_49869_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity entity) {
        // Only the block entity goes into the loot parameters here; Minecraft also passes the
        // origin and an empty tool.
        return state.m_60734_().m_49635_(state, new LootParams.Builder(level).m_287289_(LootContextParams.f_81462_, entity));
    }

    /** The translated name, from the block's registry id. */
    public MutableComponent m_49954_() {
        return Component.m_237115_(m_7705_());
    }

    /** The key of its name: block.NAMESPACE.PATH of its registry id. */
    public String m_7705_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "block." + id.m_135827_() + "." + id.m_135815_();
    }

    /** The id of its loot table: NAMESPACE:blocks/PATH of its own id. */
    @Override
    public Item m_5456_() {
        return Item.f_41373_.getOrDefault(this, Items.f_41852_);
    }

    public int getExpDrop(BlockState state, Level level, RandomSource random, BlockPos pos, int fortune, int silkTouch) {
        return 0;
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // The item lands at the block's exact centre, without Minecraft's random offset and
        // without its check of the doTileDrops game rule.
        if (!level.f_46443_ && !stack.m_41619_()) {
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
        }
    }

    /** Pops the block's drops, with the entity still at the position. */
    public static void m_49950_(BlockState state, Level level, BlockPos pos) {
        m_49892_(state, level, pos, level.m_7702_(pos));
    }

    /** Pops the block's drops, with the entity that was at the position. */
    public static void m_49892_(BlockState state, LevelAccessor level, BlockPos pos, BlockEntity entity) {
        // Minecraft also runs the state's after-break hook at this point; this stub does not.
        if (level instanceof ServerLevel server) {
            m_49869_(state, server, pos, entity).forEach(stack -> m_49840_(server, pos, stack));
        }
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
    }

    public void m_5871_(ItemStack stack, BlockGetter level, List<Component> lines, TooltipFlag flag) {
    }

    public void m_49805_(ServerLevel level, BlockPos pos, int amount) {
        // A single orb carries the whole amount, with no game rule check; Minecraft checks
        // doTileDrops and splits the amount over several orbs.
        level.m_7967_(new ExperienceOrb(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, amount));
    }
}

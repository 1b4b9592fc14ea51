// Stand-in for Minecraft: a level that stores block states, block entities (with their tickers) and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(new ResourceLocation("dimension"), new ResourceLocation("overworld"));
    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Runnable> tickers = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    public void tickTime() {
        gameTime++;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /** Sets the state: the old block's removal hook runs, and a new block with an entity gets a fresh one. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (old.m_60713_(state.m_60734_())) {
            if (m_7702_(pos) != null) {
                m_7702_(pos).m_155250_(state);
            }
        } else if (state.m_60734_() instanceof EntityBlock block) {
            BlockEntity entity = block.m_142194_(pos, state);
            if (entity != null) {
                m_151523_(entity);
            }
        }
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Puts the entity at its position, replacing any there, with the ticker its block gives for this side. */
    public void m_151523_(BlockEntity entity) {
        BlockPos pos = entity.m_58899_();
        m_46747_(pos);
        entity.m_142339_(this);
        blockEntities.put(pos, entity);
        Runnable ticker = ticker(entity);
        if (ticker != null) {
            tickers.put(pos, ticker);
        }
        entity.onLoad();
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> Runnable ticker(T entity) {
        BlockState state = entity.m_58900_();
        if (!(state.m_60734_() instanceof EntityBlock block)) {
            return null;
        }
        BlockEntityTicker<T> ticker = block.m_142354_(this, state, (BlockEntityType<T>) entity.m_58903_());
        return ticker == null ? null : () -> ticker.m_155252_(this, entity.m_58899_(), state, entity);
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity entity = blockEntities.remove(pos);
        tickers.remove(pos);
        if (entity != null) {
            entity.m_7651_();
        }
    }

    /** Runs the tickers of the block entities. */
    public void m_46463_() {
        new ArrayList<>(tickers.values()).forEach(Runnable::run);
    }

    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    /** Whether a neighbour of the position gives it a redstone signal. */
    public boolean m_276867_(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockState neighbour = m_8055_(pos.m_121945_(direction));
            if (neighbour.m_60734_().m_7899_(neighbour)) {
                return true;
            }
        }
        return false;
    }

    /** Every position of the stand-in levels is loaded. */
    public boolean m_46805_(BlockPos pos) {
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_7471_(BlockPos pos, boolean moving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** Removes the block, dropping its item when asked; false when there was none. */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60734_() == Blocks.f_50016_) {
            return false;
        }
        if (drop) {
            Block.m_49950_(state, this, pos);
        }
        return m_7471_(pos, false);
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    /** Sends an entity event to the clients watching it; no client watches the stand-in levels. */
    public void m_7605_(Entity entity, byte event) {
    }

    public Entity m_6815_(int id) {
        for (Entity entity : entities) {
            if (entity.m_19879_() == id) {
                return entity;
            }
        }
        return null;
    }

    public Iterable<Entity> m_8583_() {
        return entities;
    }

    public RegistryAccess m_9598_() {
        return REGISTRY_ACCESS;
    }

    public abstract RecipeManager m_7465_();
}

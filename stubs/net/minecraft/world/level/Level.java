// Stand-in for Minecraft: a level that stores block states, block entities (with their tickers), entities and the chunks in use; every block that is not replaceable is a full cube to collide with.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(new ResourceLocation("dimension"), new ResourceLocation("overworld"));
    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Runnable> tickers = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final WorldBorder worldBorder = new WorldBorder();
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public boolean m_5776_() {
        return f_46443_;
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

    /** Sets the state: the old block's removal hook runs, a new block with an entity gets a fresh one, and the six neighbours' blocks hear of it. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored here: neighbours are always told and the change is never sent,
        // whereas in Minecraft the flags choose both.
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        m_46745_(pos);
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
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.m_121945_(direction);
            BlockState neighbourState = m_8055_(neighbour);
            neighbourState.m_60734_().m_6861_(neighbourState, this, neighbour, old.m_60734_(), pos, false);
        }
        return true;
    }

    /** Tells the clients that the block changed; the stand-in client level reads the server's blocks itself, so nothing is sent. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** Whether the player may change the block; no spawn protection or world border is modelled, so anyone may. */
    public boolean m_7966_(Player player, BlockPos pos) {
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
        // Any neighbour whose block reports itself a signal source counts, whatever its direction
        // or strength; Minecraft reads the signal strength that each neighbour sends toward the
        // position.
        for (Direction direction : Direction.values()) {
            BlockState neighbour = m_8055_(pos.m_121945_(direction));
            if (neighbour.m_60734_().m_7899_(neighbour)) {
                return true;
            }
        }
        return false;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_7471_(BlockPos pos, boolean moving) {
        // The block always becomes the plain state, with the moving argument ignored; Minecraft
        // leaves behind the fluid that the removed block held.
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

    /** Adds the entity unless Forge's EntityJoinLevelEvent is canceled; its chunk is loaded. */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        m_46745_(entity.m_20183_());
        entities.add(entity);
        return true;
    }

    /** Takes a removed entity out of the level, posting Forge's EntityLeaveLevelEvent. */
    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) {
            MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
        }
    }

    /** The entities of the class whose boxes meet the box and that pass the test. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> test) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box) && test.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> test) {
        return m_6443_(Entity.class, box, entity -> entity != except && test.test(entity));
    }

    /** The chunk, loaded now if it was not. */
    public LevelChunk m_6325_(int x, int z) {
        return chunks.computeIfAbsent(new ChunkPos(x, z).m_45588_(), key -> new LevelChunk(new ChunkPos(x, z)));
    }

    public LevelChunk m_46745_(BlockPos pos) {
        return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    public boolean m_7232_(int x, int z) {
        return chunks.containsKey(new ChunkPos(x, z).m_45588_());
    }

    /** Loaded: inside the build height, in a chunk in use. */
    public boolean m_46805_(BlockPos pos) {
        // Minecraft also rejects positions past its horizontal world limit; here only the height
        // and the chunk are checked.
        return pos.m_123342_() >= -64 && pos.m_123342_() < 320 && m_7232_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    public boolean m_46749_(BlockPos pos) {
        return m_46805_(pos);
    }

    public boolean m_46832_(BlockPos from, BlockPos to) {
        for (int x = from.m_123341_() >> 4; x <= to.m_123341_() >> 4; x++) {
            for (int z = from.m_123343_() >> 4; z <= to.m_123343_() >> 4; z++) {
                if (!m_7232_(x, z)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The lowest y of the level: the stand-in's levels all span the overworld's heights, y -64 up to 320. */
    public int m_141937_() {
        return -64;
    }

    public int m_151558_() {
        return 320;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public Difficulty m_46791_() {
        // Fixed in this stub, whereas Minecraft reads the difficulty from the world's settings.
        return Difficulty.NORMAL;
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        // Built from the difficulty alone; Minecraft also weighs the day time, the moon phase and
        // how long the chunk has been lived in.
        return new DifficultyInstance(m_46791_());
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public WorldBorder m_6857_() {
        return worldBorder;
    }

    /** Plays a sound to the players near it; no client listens to the stand-in levels. */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** Plays a sound on this client only; nothing is heard here. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
    }

    /** The boxes of the blocks inside the box (every block that is not replaceable is a full cube). */
    public List<AABB> m_186434_(Entity entity, AABB box) {
        List<AABB> shapes = new ArrayList<>();
        for (BlockPos pos : BlockPos.m_121976_((int) Math.floor(box.f_82288_), (int) Math.floor(box.f_82289_), (int) Math.floor(box.f_82290_),
                (int) Math.floor(box.f_82291_), (int) Math.floor(box.f_82292_), (int) Math.floor(box.f_82293_))) {
            AABB block = new AABB(pos);
            if (!m_8055_(pos).m_247087_() && block.m_82381_(box)) {
                shapes.add(block);
            }
        }
        return shapes;
    }

    public boolean m_45756_(Entity entity, AABB box) {
        return m_186434_(entity, box).isEmpty();
    }

    public boolean m_45786_(Entity entity) {
        return m_45756_(entity, entity.m_20191_());
    }

    public boolean m_46855_(AABB box) {
        for (BlockPos pos : BlockPos.m_121976_((int) Math.floor(box.f_82288_), (int) Math.floor(box.f_82289_), (int) Math.floor(box.f_82290_),
                (int) Math.floor(box.f_82291_), (int) Math.floor(box.f_82292_), (int) Math.floor(box.f_82293_))) {
            if (m_6425_(pos).m_76152_() != Fluids.f_76191_) {
                return true;
            }
        }
        return false;
    }

    /** A particle the clients would draw; nothing is drawn here. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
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

/*
 * Runs an in-game self-test of the Twilight Forest final-castle integration and reports each
 * result through a callback that takes a pass flag and a description. prepare force-loads chunks
 * around the origin of the Twilight dimension; run then generates the boss arena from the real
 * structure component, checks the custom ore features, and triggers the native final spawner to
 * get the encounter's Experiment 009. That boss, an ordinary 009 and a fake player are then passed
 * through helpers for movement, damage filtering and the six guardian waves, and finally the boss
 * is killed to check the reward chest. Every step writes into the same world, so later checks
 * depend on the blocks, entities and config left by earlier ones; the boss-drop-chest config is
 * restored in a finally block.
 */
package github.com.gengyoubo.CE.compat.twilight;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.foxyas.changedaddon.entity.bosses.Experiment009BossEntity;
import net.foxyas.changedaddon.init.ChangedAddonEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.registries.ForgeRegistries;

import twilightforest.TFConfig;
import twilightforest.block.entity.spawner.BossSpawnerBlockEntity;
import twilightforest.block.entity.spawner.FinalBossSpawnerBlockEntity;
import twilightforest.init.TFBlocks;
import twilightforest.init.TFStructures;
import twilightforest.util.LandmarkUtil;
import twilightforest.util.LegacyLandmarkPlacements;
import twilightforest.world.components.structures.finalcastle.FinalCastleBossGazeboComponent;
import twilightforest.world.components.structures.finalcastle.FinalCastleMainComponent;
import twilightforest.world.components.structures.start.TFStructureStart;

/**
 * Static-only holder for the checks; the private constructor keeps it from being instantiated.
 */
public final class TwilightFinalBossChecks {
    private TwilightFinalBossChecks() {
    }

    /**
     * Force-loads and then fetches each chunk in the 4 by 4 square from chunk -2 to chunk 1 on
     * both axes, 16 chunks around the world origin. The Twilight dimension must be registered,
     * since the level returned for that key is used without a null check.
     */
    public static void prepare(MinecraftServer server) {
        ServerLevel level = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_,
                ResourceLocation.parse("twilightforest:twilight_forest")));
        for (int x = -2; x <= 1; x++) {
            for (int z = -2; z <= 1; z++) {
                level.m_8602_(x, z, true);
                level.m_6325_(x, z);
            }
        }
    }

    /**
     * Every assertion goes to check as (passed, description) and the method carries on after a
     * failure, but later steps read state made by earlier ones; for example bosses.get(0) needs
     * the spawner step to have produced a boss.
     */
    public static void run(MinecraftServer server, BiConsumer<Boolean, String> check) {
        ServerLevel level = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_,
                ResourceLocation.parse("twilightforest:twilight_forest")));
        // Only reports whether the dimension was found; the following steps still use level
        // directly.
        check.accept(level != null, "Twilight dimension loads with optional compatibility");

        // The main and gazebo components are built in memory at coordinates 0,0,0, so the bounds
        // below come from the component itself before anything is placed in the world.
        FinalCastleMainComponent main = new FinalCastleMainComponent(0, 0, 0, 0);
        FinalCastleBossGazeboComponent arena = new FinalCastleBossGazeboComponent(1, main, 0, 0, 0);
        BoundingBox bounds = arena.m_73547_();
        check.accept(bounds.m_71056_() == 45 && bounds.m_71058_() == 45 && bounds.m_71057_() == 25,
                "Final castle barrier occupies exactly 45 by 45 by 25 blocks");
        // Shifting a block coordinate right by 4 gives its chunk coordinate and rounds toward
        // negative infinity, e.g. block -22 becomes chunk -2 and block 22 becomes chunk 1, so
        // every chunk the arena touches gets loaded before generation.
        for (int x = bounds.m_162395_() >> 4; x <= bounds.m_162399_() >> 4; x++) {
            for (int z = bounds.m_162398_() >> 4; z <= bounds.m_162401_() >> 4; z++) {
                level.m_8602_(x, z, true);
                level.m_6325_(x, z);
            }
        }
        // Ticks the chunk source once with a supplier that always reports time left, so work
        // queued by the forced loads above is handled before blocks are written.
        level.m_7726_().m_201698_(() -> true, false);
        // Each ore name goes through the same fixture: a stone cube, 20 placement attempts in the
        // Twilight level, then one attempt in the Overworld that must fail.
        for (String name : new String[]{"iridium", "painite", "dark_morphic", "white_morphic"}) {
            BlockPos orePos = new BlockPos(6, 16, 6);
            // Offsets -6 to 6 on each axis fill a 13 by 13 by 13 cube of stone (2197 blocks)
            // centred on orePos, giving the ore feature host rock at every point it might target.
            for (BlockPos pos : BlockPos.m_121940_(orePos.m_7918_(-6, -6, -6), orePos.m_7918_(6, 6, 6))) {
                level.m_46597_(pos, Blocks.f_50069_.m_49966_());
            }
            // The configured feature is looked up by id in the level's registry; if the id were
            // not registered the result would be null and the place call below would throw.
            ConfiguredFeature<?, ? extends Feature<?>> feature =
                    level.m_9598_().m_175515_(Registries.f_256911_)
                            .m_7745_(ResourceLocation.parse("changed_extra:twilight_" + name + "_ore"));
            boolean placed = false;
            // Placement is random, so 20 tries are OR-ed together and a single success is enough
            // to pass.
            for (int i = 0; i < 20; i++) {
                placed |= feature.m_224953_(level, level.m_7726_().m_8481_(), level.f_46441_, orePos);
            }
            check.accept(placed, "Native ore generation places " + name + " in Twilight stone");
            // Uses the same random and position, but the Overworld level and its generator, so
            // only the dimension differs from the attempts above.
            check.accept(!feature.m_224953_(server.m_129783_(), server.m_129783_().m_7726_().m_8481_(), level.f_46441_, orePos),
                    "Twilight ore feature rejects the Overworld: " + name);
        }
        // Removes tagged final-boss entities from earlier runs inside the arena box; the maximum
        // corners get +1 because block bounds are inclusive while an AABB is measured in
        // continuous coordinates.
        level.m_6443_(Experiment009BossEntity.class,
                new AABB(bounds.m_162395_(), bounds.m_162396_(), bounds.m_162398_(), bounds.m_162399_() + 1,
                        bounds.m_162400_() + 1, bounds.m_162401_() + 1),
                entity -> entity.getPersistentData().m_128471_("changed_extra_twilight_final_boss"))
                .forEach(Entity::m_146870_);
        // Places the whole arena into the world through the component's own post-processing, with
        // a bounding box that covers everything, so the tests exercise the structure's real
        // generation code.
        arena.m_213694_(level, level.m_215010_(), level.m_7726_().m_8481_(), level.f_46441_,
                BoundingBox.m_71044_(), new ChunkPos(BlockPos.f_121853_), BlockPos.f_121853_);
        // home is the middle of the arena on x and z, using integer division of the summed bounds,
        // at the arena's lowest y.
        BlockPos home = new BlockPos((bounds.m_162395_() + bounds.m_162399_()) / 2, bounds.m_162396_(),
                (bounds.m_162398_() + bounds.m_162401_()) / 2);
        check.accept(level.m_8055_(home).m_60713_(TFBlocks.FINAL_BOSS_BOSS_SPAWNER.get()),
                "Actual final-castle structure generates the final boss spawner");
        check.accept(level.m_8055_(home.m_7495_()).m_60713_(TFBlocks.VIOLET_CASTLE_RUNE_BRICK.get()),
                "Generated arena has a solid floor");
        // The two entrances are expected on the minimum-z and maximum-z walls, one block above the
        // floor, on home's x line.
        check.accept(level.m_8055_(new BlockPos(home.m_123341_(), home.m_123342_() + 1, bounds.m_162398_())).m_60795_()
                        && level.m_8055_(new BlockPos(home.m_123341_(), home.m_123342_() + 1, bounds.m_162401_())).m_60795_(),
                "Both WIP force-field entrances are opened");
        // Builds a structure start whose only piece is the arena, stores it in the chunk that
        // Twilight's legacy landmark placement treats as the nearest landmark centre, and adds a
        // reference to it, so the native lookup below can find it.
        Structure structure = LandmarkUtil.structureForKey(level, TFStructures.FINAL_CASTLE);
        TFStructureStart start = new TFStructureStart(structure, new ChunkPos(home), 0, new PiecesContainer(List.of(arena)));
        BlockPos center = LegacyLandmarkPlacements.getNearestCenterXZ(home.m_123341_() >> 4, home.m_123343_() >> 4);
        LevelChunk startChunk = level.m_46745_(center);
        startChunk.m_213792_(structure, start);
        startChunk.m_213843_(structure, startChunk.m_7697_().m_45588_());
        // Compares by identity, so it passes only when the lookup returns this exact start object
        // rather than another matching one.
        check.accept(LandmarkUtil.locateNearestLandmarkStart(level, TFStructures.FINAL_CASTLE, home).orElse(null) == start,
                "Conquest fixture resolves through native landmark references");
        // A fake player with a fixed profile stands in for the approaching player in the upgrade,
        // teleport and kill steps.
        FakePlayer player = FakePlayerFactory.get(level, new GameProfile(
                UUID.fromString("c7ae3aab-1d38-4e67-971d-003800000009"), "CEIssue38Twilight"));
        player.m_6034_(home.m_123341_() + 1, home.m_123342_(), home.m_123343_());
        // Gives the player a tick count of 40 rather than zero, as is also done below for the boss
        // and the test mobs before they are ticked.
        player.f_19797_ = 40;
        // Registers a new TwilightCastleUpgrade under this saved-data name, replacing any earlier
        // instance, so the upgrade below starts without stored state.
        level.m_8895_().m_164855_("changed_extra_final_castle_upgrades", new TwilightCastleUpgrade());
        // Rebuilds the placeholder arena state: the spawner is removed, the minimum-z entrance is
        // sealed with force field, and a named armor stand is placed as the text marker.
        level.m_46597_(home, Blocks.f_50016_.m_49966_());
        level.m_46597_(new BlockPos(home.m_123341_(), home.m_123342_(), bounds.m_162398_()),
                TFBlocks.VIOLET_FORCE_FIELD.get().m_49966_());
        ArmorStand text = new ArmorStand(level, home.m_123341_() + 0.5, home.m_123342_() + 2.3, home.m_123343_() + 0.5);
        text.m_6593_(Component.m_237113_("Final Castle WIP."));
        level.m_7967_(text);
        // A single end-phase player tick drives the upgrade directly, without waiting for a server
        // tick.
        TwilightCastleUpgrade.tick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        // On failure the message carries home, the player's position and dimension, the block at
        // home, whether the marker was removed and how many armor stands remain within 3 blocks,
        // to help tell why the upgrade did not run.
        check.accept(level.m_8055_(home).m_60713_(TFBlocks.FINAL_BOSS_BOSS_SPAWNER.get()) && text.m_213877_(),
                "Existing untouched WIP arena upgrades on player approach and removes its placeholder (home="
                        + home + ", player=" + player.m_20183_() + ", level=" + player.m_9236_().m_46472_().m_135782_()
                        + ", state=" + level.m_8055_(home) + ", textRemoved=" + text.m_213877_() + ", visible="
                        + level.m_45976_(ArmorStand.class, new AABB(home).m_82400_(3.0)).size() + ")");
        // Bounds are 45 by 45 by 25 with home at the centre of x and z and on the floor, so +22 on
        // x is the wall, +24 on y is the roof and -22 on z is the entrance the fixture sealed.
        check.accept(level.m_8055_(home.m_7918_(22, 0, 0)).m_60713_(TFBlocks.VIOLET_FORCE_FIELD.get())
                        && level.m_8055_(home.m_7918_(0, 24, 0)).m_60713_(TFBlocks.VIOLET_FORCE_FIELD.get())
                        && level.m_8055_(home.m_7918_(0, 0, -22)).m_60795_(),
                "WIP migration builds the matching 45x45x25 barrier and open entrance");
        // The state is read while home still holds the spawner block; the block entity below is
        // built from it.
        BlockState state = level.m_8055_(home);
        // Overriding anyPlayerInRange makes the spawner behave as if a player is close, so the
        // fake player does not have to be in the spawner's range.
        FinalBossSpawnerBlockEntity spawner = new FinalBossSpawnerBlockEntity(home, state) {
            @Override
            public boolean anyPlayerInRange() {
                return true;
            }
        };
        // The block entity is attached to the level by hand, since it was never placed through
        // normal block placement.
        spawner.m_142339_(level);
        // The first tick runs under Peaceful and must leave the spawner block in place.
        server.m_129827_(Difficulty.PEACEFUL, true);
        BossSpawnerBlockEntity.tick(level, home, state, spawner);
        check.accept(level.m_8055_(home).m_60713_(TFBlocks.FINAL_BOSS_BOSS_SPAWNER.get()),
                "Peaceful mode retains final boss spawner");
        server.m_129827_(Difficulty.NORMAL, true);
        BossSpawnerBlockEntity.tick(level, home, state, spawner);
        // A full level tick with unlimited time runs after the Normal-difficulty spawner tick,
        // before the boss search below.
        level.m_8793_(() -> true);
        List<Experiment009BossEntity> bosses = level.m_6443_(Experiment009BossEntity.class, new AABB(home).m_82400_(8.0),
                candidate -> candidate.getPersistentData().m_128471_("changed_extra_twilight_final_boss"));
        // The search counts only bosses carrying the encounter tag within 8 blocks of home;
        // exactly one must exist and the spawner block must be gone.
        check.accept(bosses.size() == 1 && level.m_8055_(home).m_60795_(),
                "Native final spawner creates exactly one Experiment 009 and consumes itself");

        Experiment009BossEntity boss = bosses.get(0);
        // The boss's AI is disabled while the health, movement and damage checks run; it is turned
        // back on before the stages.
        boss.m_21557_(true);
        // 2800 health points equal 1400 hearts at two points per heart.
        check.accept(boss.m_21233_() == 2800.0F && boss.m_21223_() == 2800.0F,
                "Final encounter has exactly 1400 hearts");
        // Created without being added to the world, so it serves only as a comparison for default
        // behaviour.
        Experiment009BossEntity ordinary =
                ChangedAddonEntities.EXPERIMENT_009_BOSS.get().m_20615_(level);
        check.accept(ordinary.m_21233_() == 425.0F,
                "Ordinary Experiment 009 boss retains Addon's health");
        // The cast throws ClassCastException unless the entity class implements
        // Twilight009StateAccess; stage -1 and unlocked mean the entity is not taking part in the
        // encounter.
        check.accept(!TwilightFinalEncounter.isFinal(ordinary)
                        && ((Twilight009StateAccess) ordinary).changed_extra$stage() == -1
                        && !((Twilight009StateAccess) ordinary).changed_extra$locked(),
                "Ordinary 009 construction initializes CE data without entering the encounter");
        ordinary.setPhase2(true);
        check.accept(ordinary.getPhase() == Experiment009BossEntity.Exp9Phase.PHASE2,
                "Ordinary 009 retains native phase selection");
        // Both helpers move the boss and the player; movement puts them back next to home when it
        // ends, so damageProtection starts from the same layout.
        movement(level, boss, ordinary, home, player, check);
        damageProtection(level, boss, ordinary, home, player, check);
        // Health is set below maximum before saving, so a reload that healed the boss back to 2800
        // would fail the check.
        boss.m_21153_(2600.0F);
        CompoundTag saved = new CompoundTag();
        boss.m_20223_(saved);
        Experiment009BossEntity loaded = ChangedAddonEntities.EXPERIMENT_009_BOSS.get().m_20615_(level);
        loaded.m_20258_(saved);
        // The home position is stored as a packed long, so it is compared against home's packed
        // form.
        check.accept(loaded.m_21223_() == 2600.0F && loaded.m_21233_() == 2800.0F
                        && loaded.getPersistentData().m_128454_("changed_extra_twilight_final_home") == home.m_121878_(),
                "Encounter health and origin survive entity NBT reload without healing");
        // The config value is saved first so the finally block can restore it, since the steps
        // below overwrite it.
        boolean config = TFConfig.COMMON_CONFIG.bossDropChests.get();
        try {
            TFConfig.COMMON_CONFIG.bossDropChests.set(true);
            // AI is turned back on, because stages checks that locking keeps the AI active.
            boss.m_21557_(false);
            stages(level, boss, home, player, check);
            // Records the player as the last attacker, then sets health to zero and calls die with
            // a player-attack source, so the death is credited to the player.
            boss.m_6598_(player);
            boss.m_21153_(0.0F);
            boss.m_6667_(level.m_269111_().m_269075_(player));
            // Right after death there must be no block entity below home yet; the chest may appear
            // only after the death animation.
            check.accept(level.m_7702_(home.m_7495_()) == null,
                    "Chest waits until the native death animation ends");
            check.accept(boss.getPersistentData().m_128441_("changed_extra_final_rewards"),
                    "Extra loot is buffered in entity NBT at death");
            check.accept(start.isConquered(), "Final castle is marked conquered through Twilight's API");
            // Ticks the boss up to 200 times, stopping early once it is removed, so the native
            // death sequence can finish.
            for (int tick = 0; tick < 200 && !boss.m_213877_(); tick++) {
                boss.m_8119_();
            }
            check.accept(boss.m_213877_() && boss.m_146911_() == Entity.RemovalReason.KILLED,
                    "Native death animation removes the boss as KILLED");
            check.accept(level.m_8055_(home.m_7495_()).m_60713_(TFBlocks.DARK_CHEST.get())
                            && level.m_7702_(home.m_7495_()) instanceof Container,
                    "After removal, dark-wood reward chest appears at home.below()");
            Container chest = (Container) level.m_7702_(home.m_7495_());
            // The loop sorts every slot's item by registry namespace; empty slots count 0 in
            // before, and the check requires a Twilight item and a Changed or Changed Addon item.
            int before = count(chest);
            boolean twilight = false;
            boolean changed = false;
            for (int i = 0; i < chest.m_6643_(); i++) {
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(chest.m_8020_(i).m_41720_());
                twilight |= id != null && id.m_135827_().equals("twilightforest");
                changed |= id != null && (id.m_135827_().equals("changed") || id.m_135827_().equals("changed_addon"));
            }
            check.accept(before > 0 && twilight && changed,
                    "Final chest includes both Twilight and Changed-series rewards");
            // Calls deposit again on the same boss; the slot total must not change, so rewards can
            // be placed only once.
            TwilightFinalBossRewards.deposit(level, boss);
            check.accept(count(chest) == before, "Repeated removal/deposit cannot duplicate rewards");
            // The ground-drop search looks up to 20 blocks from home for dropped items from the
            // Changed namespaces.
            check.accept(level.m_45976_(ItemEntity.class, new AABB(home).m_82400_(20.0)).stream()
                            .anyMatch(item -> {
                                ResourceLocation id = ForgeRegistries.ITEMS.getKey(item.m_32055_().m_41720_());
                                return id != null && (id.m_135827_().equals("changed") || id.m_135827_().equals("changed_addon"));
                            }),
                    "Experiment 009 retains its native Changed-series ground drops");

            // Two passes with separate homes (32 and 40 blocks east of home), first with
            // bossDropChests off and then on, so the two fixtures cannot overlap.
            for (boolean enabled : new boolean[]{false, true}) {
                BlockPos extraHome = home.m_7918_(enabled ? 40 : 32, 0, 0);
                level.m_46745_(extraHome);
                // Puts a chest at the reward position and fills slot 0 with a stack of 7, so the
                // reward code meets a container that is already taken.
                level.m_46597_(extraHome.m_7495_(), Blocks.f_50087_.m_49966_());
                Container occupied = (Container) level.m_7702_(extraHome.m_7495_());
                occupied.m_6836_(0, new ItemStack(Items.f_42415_, 7));
                Experiment009BossEntity extra =
                        ChangedAddonEntities.EXPERIMENT_009_BOSS.get().m_20615_(level);
                // This boss is never added to the world; the encounter tag and home are written
                // straight into its data so the reward code treats it as a final boss.
                extra.getPersistentData().m_128379_("changed_extra_twilight_final_boss", true);
                extra.getPersistentData().m_128356_("changed_extra_twilight_final_home", extraHome.m_121878_());
                TFConfig.COMMON_CONFIG.bossDropChests.set(enabled);
                // prepare runs from a death event, and deposit runs straight after it without any
                // death animation.
                TwilightFinalBossRewards.prepare(new LivingDeathEvent(extra, level.m_269111_().m_287172_()));
                TwilightFinalBossRewards.deposit(level, extra);
                // The existing stack of 7 must stay untouched whether chests are enabled or not.
                check.accept(occupied.m_8020_(0).m_41613_() == 7,
                        "Reward placement preserves an occupied chest");
                // Ground drops are checked only in the disabled pass, within 3 blocks of that
                // pass's home.
                if (!enabled) {
                    check.accept(!level.m_45976_(ItemEntity.class, new AABB(extraHome).m_82400_(3.0)).isEmpty(),
                            "bossDropChests=false drops extra loot on the ground");
                }
            }
        } finally {
            TFConfig.COMMON_CONFIG.bossDropChests.set(config);
        }
    }

    /**
     * Tests the boss's teleport choosing a spot with room for its body, that the ordinary 009
     * keeps its own teleport rule, and wall-escape recovery; it ends by putting the boss and
     * player back beside home.
     */
    private static void movement(ServerLevel level, Experiment009BossEntity boss,
                                 Experiment009BossEntity ordinary, BlockPos home, ServerPlayer player,
                                 BiConsumer<Boolean, String> check) {
        // Builds a force-field block 1 wide, 4 high and 3 deep at x+22, the arena wall line, from
        // z-1 to z+1 around home's z.
        for (BlockPos pos : BlockPos.m_121940_(home.m_7918_(22, 0, -1), home.m_7918_(22, 3, 1))) {
            level.m_46597_(pos, TFBlocks.VIOLET_FORCE_FIELD.get().m_49966_());
        }
        // The player stands inside that wall, so the boss's teleport target has no room and the
        // boss must land further inside, less than 21 blocks from home on x.
        player.m_6034_(home.m_123341_() + 22.5, home.m_123342_(), home.m_123343_() + 0.5);
        boss.teleportToTarget(player);
        check.accept(level.m_45786_(boss) && Math.abs(boss.m_20185_() - home.m_123341_()) < 21.0,
                "Native teleport near a wall selects room for the complete final 009 body inside the arena");
        ordinary.teleportToTarget(player);
        // The ordinary boss must land exactly at the player's position raised by half the player's
        // eye height.
        check.accept(ordinary.m_20182_().equals(player.m_20182_().m_82520_(0.0, player.m_20192_() * 0.5, 0.0)),
                "Ordinary 009 keeps Addon's original teleport destination");

        // A 3 by 3 stone layer one block above the floor, centred 8 blocks east and 8 south of
        // home, leaves one block of headroom where the player stands.
        BlockPos ceiling = home.m_7918_(8, 1, 8);
        for (BlockPos pos : BlockPos.m_121940_(ceiling.m_7918_(-1, 0, -1), ceiling.m_7918_(1, 0, 1))) {
            level.m_46597_(pos, Blocks.f_50069_.m_49966_());
        }
        player.m_6034_(ceiling.m_123341_() + 0.5, home.m_123342_(), ceiling.m_123343_() + 0.5);
        boss.teleportToTarget(player);
        check.accept(level.m_45786_(boss) && !level.m_46855_(boss.m_20191_()),
                "Teleport rejects low headroom and chooses collision-free standing space");
        // Removes the stone again so it does not affect later checks.
        for (BlockPos pos : BlockPos.m_121940_(ceiling.m_7918_(-1, 0, -1), ceiling.m_7918_(1, 0, 1))) {
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        }

        Vec3 open = boss.m_20182_();
        // The tick count of 40 is set before the movement tick, as in the other places where the
        // recovery tick is run.
        boss.f_19797_ = 40;
        TwilightFinalBossMovement.tick(boss);
        check.accept(boss.m_20182_().equals(open),
                "Recovery leaves unobstructed movement alone");

        // Moves the boss inside the force-field wall so it starts out colliding.
        boss.m_7678_(home.m_123341_() + 22.5, home.m_123342_(), home.m_123343_() + 0.5, 0.0F, 0.0F);
        check.accept(!level.m_45786_(boss),
                "Recovery fixture embeds 009 inside the actual arena force field");
        // A push of 1 on x is added so the check can confirm recovery clears the velocity rather
        // than keeping it.
        boss.m_20334_(1.0, 0.0, 0.0);
        TwilightFinalBossMovement.tick(boss);
        check.accept(level.m_45786_(boss) && boss.m_20184_().equals(Vec3.f_82478_)
                        && boss.m_21223_() == 2800.0F,
                "Embedded final 009 escapes the wall without changing health or retaining its push velocity");
        boss.m_7678_(home.m_123341_() + 0.5, home.m_123342_(), home.m_123343_() + 0.5, 0.0F, 0.0F);
        player.m_6034_(home.m_123341_() + 1, home.m_123342_(), home.m_123343_());
    }

    /**
     * Uses a wild minoshroom to check that the final 009's melee, projectile, skill and lightning
     * damage is filtered while player damage, the ordinary 009 and natural lightning still apply.
     */
    private static void damageProtection(ServerLevel level, Experiment009BossEntity boss,
                                         Experiment009BossEntity ordinary, BlockPos home, ServerPlayer player,
                                         BiConsumer<Boolean, String> check) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(
                ResourceLocation.parse("twilightforest:minoshroom"));
        // The entity type is looked up by registry id and cast to Mob, so it needs Twilight Forest
        // loaded.
        Mob wild = (Mob) type.m_20615_(level);
        wild.m_7678_(home.m_123341_() + 15.5, home.m_123342_(), home.m_123343_() + 0.5, 0.0F, 0.0F);
        wild.f_19797_ = 40;
        wild.m_21557_(true);
        level.m_7967_(wild);
        float health = wild.m_21223_();

        // The hurt call must return false and leave health unchanged, so the attack is rejected
        // outright and not merely reduced.
        check.accept(!wild.m_6469_(level.m_269111_().m_269333_(boss), 10.0F)
                        && wild.m_21223_() == health,
                "Final 009 melee cannot damage a wild Twilight boss");
        Snowball projectile = new Snowball(level, boss);
        check.accept(!wild.m_6469_(level.m_269111_().m_269390_(projectile, boss), 10.0F)
                        && wild.m_21223_() == health,
                "Final 009 projectiles cannot damage Twilight bosses");
        check.accept(!wild.m_6469_(boss.getThunderDmg(), 10.0F) && wild.m_21223_() == health,
                "009 attributed skill damage cannot damage Twilight bosses");
        wild.m_6469_(level.m_269111_().m_269075_(player), 5.0F);
        check.accept(wild.m_21223_() < health,
                "Player attacks still damage Twilight bosses");

        // The invulnerability timer set by the previous hit is cleared, since otherwise the next
        // hit could be absorbed and the health comparison would prove nothing.
        wild.f_19802_ = 0;
        health = wild.m_21223_();
        wild.m_6469_(level.m_269111_().m_269333_(ordinary), 5.0F);
        check.accept(wild.m_21223_() < health,
                "Ordinary Addon 009 retains its damage behavior");

        wild.f_19802_ = 0;
        health = wild.m_21223_();
        // Lightning from the boss's own skill is collected within 3 blocks of the target, and
        // every bolt found must carry the encounter tag.
        boss.spawnThunderBolt(wild.m_20183_());
        List<LightningBolt> bolts = level.m_45976_(LightningBolt.class,
                new AABB(wild.m_20183_()).m_82400_(3.0));
        check.accept(!bolts.isEmpty() && bolts.stream()
                        .allMatch(lightning -> lightning.getPersistentData()
                                .m_128471_("changed_extra_twilight_009_attack")),
                "009 native lightning records its encounter source");
        LightningBolt bolt = bolts.get(0);
        // The fire ticks are recorded before the lightning hit, so the check can tell whether the
        // hit set the target on fire.
        int fire = wild.m_20094_();
        wild.m_8038_(level, bolt);
        check.accept(wild.m_21223_() == health && wild.m_20094_() == fire,
                "009 lightning neither hurts nor ignites a Twilight boss");
        // A cow that is never added to the world checks that tagged lightning still hurts targets
        // that are not bosses.
        Cow cow = EntityType.f_20557_.m_20615_(level);
        cow.f_19797_ = 40;
        float cowHealth = cow.m_21223_();
        cow.m_8038_(level, bolt);
        check.accept(cow.m_21223_() < cowHealth,
                "009 lightning still damages non-boss targets");
        // Ticking the bolt runs its normal fire-placing logic; the block at its position must not
        // become fire afterward.
        bolt.m_8119_();
        check.accept(!level.m_8055_(bolt.m_20183_()).m_60713_(Blocks.f_50083_),
                "009 lightning cannot leave indirect fire damage in the arena");
        wild.f_19802_ = 0;
        // An untagged bolt built directly from the lightning entity type has to hurt the
        // minoshroom, so the filter depends on the tag and not on lightning as such.
        wild.m_8038_(level, new LightningBolt(EntityType.f_20465_, level));
        check.accept(wild.m_21223_() < health,
                "Natural lightning is not blocked by the 009 protection");
        bolts.forEach(Entity::m_146870_);

        // The thunder circle is centred 16 blocks east of home with parameters 1.0 and 1, and
        // every bolt found within 3 blocks must carry the same tag.
        Experiment009BossEntity.spawnThunderCircle(boss, level, home.m_7918_(16, 0, 0), 1.0F, 1);
        List<LightningBolt> circle = level.m_45976_(LightningBolt.class,
                new AABB(home.m_7918_(16, 0, 0)).m_82400_(3.0));
        check.accept(!circle.isEmpty() && circle.stream()
                        .allMatch(entity -> entity.getPersistentData()
                                .m_128471_("changed_extra_twilight_009_attack")),
                "Phase-change lightning circles also record their encounter source");
        circle.forEach(Entity::m_146870_);
        // Removes the minoshroom so it does not take part in the guardian waves.
        wild.m_146870_();
    }

    /**
     * Runs the six health segments. Each segment is 400 points, so the checkpoint after wave w is
     * 2800 - (w+1)*400: wave 0 stops at 2400 and wave 5 at 400. The guardian counts 1, 1, 7, 2, 1,
     * 1 add up to 13 summoned bosses.
     */
    private static void stages(ServerLevel level, Experiment009BossEntity boss, BlockPos home,
                               ServerPlayer player, BiConsumer<Boolean, String> check) {
        int[] counts = {1, 1, 7, 2, 1, 1};
        String[][] types = {
                {"naga"}, {"lich"}, {"minoshroom", "knight_phantom"}, {"alpha_yeti", "snow_queen"},
                {"hydra"}, {"ur_ghast"}};
        for (int waveIndex = 0; waveIndex < 6; waveIndex++) {
            // The phase the boss reports must equal the phase the encounter maps to its current
            // stage.
            check.accept(TwilightFinalEncounter.stage(boss) == waveIndex
                            && boss.getPhase() == TwilightFinalEncounter.phase(boss),
                    "Addon phase follows the 2/2/3 stage distribution: stage " + (waveIndex + 1));
            // A huge negative health value stands in for an oversized hit, which must stop exactly
            // at the checkpoint and lock the boss.
            boss.m_21153_(-99999.0F);
            float expected = 2800 - ((waveIndex + 1) * 400);
            check.accept(boss.m_21223_() == expected && TwilightFinalEncounter.locked(boss),
                    "Oversized hit stops exactly at the 200-heart checkpoint");
            check.accept(!boss.m_21525_(),
                    "Health locking retains normal 009 AI and movement");
            // Type 10 is the NBT compound tag id, so only compound entries of the guardian list
            // are read.
            ListTag wave = boss.getPersistentData().m_128437_("changed_extra_twilight_guardians", 10);
            check.accept(wave.size() == counts[waveIndex],
                    "Correct native guardian group size for wave " + (waveIndex + 1));
            // Only the first wave also checks wall recovery and teleport while the boss is locked.
            if (waveIndex == 0) {
                boss.m_7678_(home.m_123341_() + 22.5, home.m_123342_(), home.m_123343_() + 0.5, 0.0F, 0.0F);
                boss.f_19797_ = 40;
                TwilightFinalBossMovement.tick(boss);
                check.accept(level.m_45786_(boss) && boss.m_21223_() == expected
                                && TwilightFinalEncounter.locked(boss)
                                && TwilightFinalEncounter.stage(boss) == 0
                                && boss.getPersistentData().m_128437_("changed_extra_twilight_guardians", 10)
                                .equals(wave),
                        "Wall recovery works while locked and preserves the guardian wave, checkpoint and stage");
                Vec3 lockedPosition = boss.m_20182_();
                boss.teleportToTarget(player);
                check.accept(!boss.m_20182_().equals(lockedPosition) && level.m_45786_(boss)
                                && boss.m_21223_() == expected,
                        "Locked 009 retains collision-safe teleport movement without changing health");
            }
            // Each expected type needs at least one entry whose type string equals the
            // twilightforest id; extra entries of other types are not rejected.
            for (String type : types[waveIndex]) {
                boolean matched = false;
                for (int i = 0; i < wave.size(); i++) {
                    matched |= wave.m_128728_(i).m_128461_("type").equals("twilightforest:" + type);
                }
                check.accept(matched, "Guardian group includes " + type);
            }

            // Sets health to 1 and then heals 100; the checkpoint must still hold after both.
            boss.m_21153_(1.0F);
            boss.m_5634_(100.0F);
            check.accept(boss.m_21223_() == expected,
                    "Damage and healing cannot move the locked checkpoint");
            // Dying while locked must not write the reward tag that an unlocked death writes.
            boss.m_6667_(level.m_269111_().m_287172_());
            check.accept(!boss.getPersistentData().m_128441_("changed_extra_final_rewards"),
                    "Locked stage cannot award final rewards");

            CompoundTag saved = new CompoundTag();
            boss.m_20223_(saved);
            Experiment009BossEntity reload = ChangedAddonEntities.EXPERIMENT_009_BOSS.get().m_20615_(level);
            reload.m_20258_(saved);
            check.accept(reload.getPersistentData().m_128437_("changed_extra_twilight_guardians", 10).size()
                            == wave.size() && reload.m_21223_() == expected && !reload.m_21525_(),
                    "Locked wave, checkpoint and active AI survive NBT reload");
            // Rebuilds a save with AI disabled and the previous-no-AI flag false; initialize must
            // turn AI back on while keeping the lock.
            if (waveIndex == 0) {
                reload.m_21557_(true);
                reload.getPersistentData().m_128379_(
                        "changed_extra_twilight_previous_no_ai", false);
                TwilightFinalEncounter.initialize(reload);
                check.accept(!reload.m_21525_() && TwilightFinalEncounter.locked(reload),
                        "Legacy locked saves restore moving AI without unlocking health");
            }

            for (int i = 0; i < wave.size(); i++) {
                CompoundTag entry = wave.m_128728_(i);
                // Each guardian is found by the UUID saved in its wave entry; a missing entity
                // gives null, which the check catches.
                Mob guardian = (Mob) level.m_8791_(entry.m_128342_("id"));
                check.accept(guardian != null
                                && guardian.getPersistentData().m_128471_("changed_extra_twilight_guardian"),
                        "Summoned native boss exists and is scoped to the encounter");
                check.accept(!boss.m_6779_(guardian),
                        "009 targeting and area skills exclude the summoned Twilight boss");
                // Posting the attack event on the Forge bus runs every registered handler, and the
                // event must come back cancelled for each guardian type.
                LivingAttackEvent attack = new LivingAttackEvent(guardian,
                        boss.getThunderDmg(), 10.0F);
                MinecraftForge.EVENT_BUS.post(attack);
                check.accept(attack.isCanceled(),
                        "Every summoned boss type rejects 009 skill damage");
                // Kills the guardian as the player and removes it as KILLED, then ticks the
                // encounter once so it sees the death.
                guardian.m_6598_(player);
                guardian.m_21153_(0.0F);
                guardian.m_6667_(level.m_269111_().m_269075_(player));
                guardian.m_142687_(Entity.RemovalReason.KILLED);
                TwilightFinalEncounter.tick(boss);
                // Only after the last guardian in the list does the boss unlock; after every
                // earlier guardian it must still be locked.
                check.accept(i == wave.size() - 1
                                ? !TwilightFinalEncounter.locked(boss)
                                : TwilightFinalEncounter.locked(boss),
                        "009 unlocks only after every guardian in the group dies");
                // No block entity may appear below home, since the reward chest belongs to the
                // boss's own death.
                check.accept(level.m_7702_(home.m_7495_()) == null,
                        "Guardian death skips Twilight's native reward chest");
            }
            // After the wave clears, the stage moves forward by one and health stays at the
            // checkpoint.
            check.accept(TwilightFinalEncounter.stage(boss) == waveIndex + 1
                            && boss.m_21223_() == expected,
                    "Next 200-heart segment resumes without healing");
        }
        // After all six waves the boss must be in the third phase.
        check.accept(boss.getPhase() == Experiment009BossEntity.Exp9Phase.PHASE3,
                "Final three segments use Addon's third phase and its skill multipliers");
    }

    /**
     * Adds the stack sizes of every slot, counting empty slots as 0; e.g. slots of 3, empty and 5
     * give 8.
     */
    private static int count(Container container) {
        int total = 0;
        for (int i = 0; i < container.m_6643_(); i++) {
            total += container.m_8020_(i).m_41613_();
        }
        return total;
    }
}

/*
 * Drives the 009 final encounter in the shared Twilight Forest level of the running test server.
 * The helpers are used in order: arena generates a gazebo piece at a chosen x, home takes its
 * centre and player registers a player. boss then places the final spawner and ticks once to fetch
 * the spawned 009, and guardian and bar read its wave list and private boss bar. All tests share
 * TF and the server, so each uses its own x, from 1000 to 9000, and puts back any server setting
 * it changes. Most steps advance by a single server tick, so the assertions expect the encounter
 * to react within that tick.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import github.com.gengyoubo.CE.compat.Issue38Checks;
import github.com.gengyoubo.CE.compat.twilight.TwilightFinalBossCompat;
import github.com.gengyoubo.CE.compat.twilight.TwilightFinalBossRewards;
import github.com.gengyoubo.CE.compat.twilight.TwilightFinalEncounter;
import net.foxyas.changedaddon.entity.bosses.Experiment009BossEntity;
import net.foxyas.changedaddon.init.ChangedAddonEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Container;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.phys.AABB;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import twilightforest.init.TFBlocks;
import twilightforest.init.TFEntities;
import twilightforest.init.TFStructures;
import twilightforest.loot.TFLootTables;
import twilightforest.util.LandmarkUtil;
import twilightforest.util.LegacyLandmarkPlacements;
import twilightforest.world.components.structures.finalcastle.FinalCastleBossGazeboComponent;
import twilightforest.world.components.structures.finalcastle.FinalCastleMainComponent;
import twilightforest.world.components.structures.start.TFStructureStart;

/** The Twilight final boss, from the gazebo piece to the reward chest, in the Twilight Forest level of the test server (each test in its own landmark region). */
@ExtendWith(TestServer.class)
class TwilightFinalBossTest {
    /**
     * Initialized with the class, so TestServer.SERVER must already be running by then; every test
     * shares this one level, which is why each works at a different x.
     */
    private static final ServerLevel TF = TestServer.SERVER.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("twilightforest:twilight_forest")));

    /**
     * Unwraps the Supplier-typed TFBlocks entries so they can be compared with block states or
     * turned into one.
     */
    private static Block block(java.util.function.Supplier<Block> block) {
        return block.get();
    }

    /** The final castle's gazebo piece on a main tower at (x, 64, 0), generated. */
    private static FinalCastleBossGazeboComponent arena(int x) {
        FinalCastleBossGazeboComponent arena = new FinalCastleBossGazeboComponent(1, new FinalCastleMainComponent(0, x, 64, 0), 0, 0, 0);
        // Generates the piece straight into TF, with the chunk position taken from x: arena(1000)
        // passes chunk (62, 0), since 1000 >> 4 is 62.
        arena.m_213694_(TF, TF.m_215010_(), TF.m_7726_().m_8481_(), TF.f_46441_, BoundingBox.m_71044_(), new ChunkPos(x >> 4, 0), BlockPos.f_121853_);
        return arena;
    }

    private static BlockPos home(FinalCastleBossGazeboComponent arena) {
        BoundingBox box = arena.m_73547_();
        // Centre of the box in x and z. A 45-block span has max − min = 44, so the sum is even and
        // the division exact, and home sits 22 in from each side: offset 21 is the last inside
        // block and 22 the wall, as the tests probe. The tests treat y as the walking level, with
        // the floor one below.
        return new BlockPos((box.m_162395_() + box.m_162399_()) / 2, box.m_162396_(), (box.m_162398_() + box.m_162401_()) / 2);
    }

    private static ServerPlayer player(BlockPos at) {
        // A random UUID keeps the players made by different tests apart on the shared server.
        ServerPlayer player = new ServerPlayer(TestServer.SERVER, TF, new GameProfile(UUID.randomUUID(), "twilight"));
        player.m_6034_(at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 0.5);
        TestServer.SERVER.m_6846_().placeNewPlayer(player);
        return player;
    }

    /** The 009 that the final spawner at home spawns once a player comes near and the server ticks. */
    private static Experiment009BossEntity boss(BlockPos home, ServerPlayer near) {
        // Overwrites whatever is at home, so the helper also works where no arena was generated,
        // as at x 6000 and 7000.
        TF.m_46597_(home, block(TFBlocks.FINAL_BOSS_BOSS_SPAWNER).m_49966_());
        // Moves the player 3 blocks east of home's centre so it is near the spawner for the coming
        // tick.
        near.m_6034_(home.m_123341_() + 3.5, home.m_123342_(), home.m_123343_() + 0.5);
        TestServer.SERVER.tick();
        // Searches only within 2 blocks of home and takes the first match, so if the spawner has
        // not produced a 009 in that one tick, this throws IndexOutOfBoundsException.
        return TF.m_45976_(Experiment009BossEntity.class, new AABB(home).m_82400_(2.0)).get(0);
    }

    private static DamageSource by(ServerPlayer player) {
        return TF.m_269111_().m_269075_(player);
    }

    private static Mob guardian(Experiment009BossEntity boss, int index) {
        // WAVE is a list of compound tags (type 10), one per guardian, each holding the guardian's
        // UUID under "id".
        CompoundTag entry = boss.getPersistentData().m_128437_(TwilightFinalEncounter.WAVE, 10).m_128728_(index);
        // The lookup gives null once that entity has left the level, so the discard case below,
        // which expects a guardian here again, needs the entry to point at a replacement.
        return (Mob) TF.m_8791_(entry.m_128342_("id"));
    }

    private static ServerBossEvent bar(Experiment009BossEntity boss) throws ReflectiveOperationException {
        // The field is private to the addon's entity and is read by reflection, so renaming it
        // fails these tests at run time with NoSuchFieldException, not at compile time.
        var field = Experiment009BossEntity.class.getDeclaredField("bossInfo");
        field.setAccessible(true);
        return (ServerBossEvent) field.get(boss);
    }

    @Test
    void theGazeboBecomesAForceFieldArenaWithTheSpawnerAndAnOpenWalkingLevel() {
        FinalCastleBossGazeboComponent arena = arena(1000);
        BoundingBox box = arena.m_73547_();
        // With home at the centre of this 45-wide footprint, the side walls fall at offset ±22.
        assertEquals(List.of(45, 25, 45), List.of(box.m_71056_(), box.m_71057_(), box.m_71058_()));
        BlockPos home = home(arena);
        Block field = block(TFBlocks.VIOLET_FORCE_FIELD);
        assertTrue(TF.m_8055_(home).m_60713_(block(TFBlocks.FINAL_BOSS_BOSS_SPAWNER)));
        assertTrue(TF.m_8055_(home.m_7918_(21, -1, 21)).m_60713_(block(TFBlocks.VIOLET_CASTLE_RUNE_BRICK)));
        assertTrue(TF.m_8055_(home.m_7918_(22, 0, 5)).m_60713_(field) && TF.m_8055_(home.m_7918_(5, 24, 5)).m_60713_(field));
        assertTrue(TF.m_8055_(home.m_7918_(21, 0, 21)).m_60795_() && TF.m_8055_(home.m_7918_(5, 0, -21)).m_60795_());
        // The north and south walls have gaps at their centres: on the north, offset x 1 is open
        // at least 3 up, while x 2 is already field; on the south, the floor level is open and 4
        // up is field again.
        assertTrue(TF.m_8055_(home.m_7918_(1, 3, -22)).m_60795_() && TF.m_8055_(home.m_7918_(0, 0, 22)).m_60795_());
        assertTrue(TF.m_8055_(home.m_7918_(2, 0, -22)).m_60713_(field) && TF.m_8055_(home.m_7918_(0, 4, 22)).m_60713_(field));
    }

    @Test
    void anOldWipGazeboIsRebuiltOnceWhenAPlayerComesNear() {
        FinalCastleBossGazeboComponent gazebo = arena(2000);
        BlockPos home = home(gazebo);
        BoundingBox box = gazebo.m_73547_();
        var structure = LandmarkUtil.structureForKey(TF, TFStructures.FINAL_CASTLE);
        // Stores a final castle start holding this gazebo on the chunk at the nearest landmark
        // centre, the way a generated castle would be recorded.
        TF.m_46745_(LegacyLandmarkPlacements.getNearestCenterXZ(home.m_123341_() >> 4, home.m_123343_() >> 4))
                .m_213792_(structure, new TFStructureStart(structure, new ChunkPos(home), 0, new PiecesContainer(List.of(gazebo))));
        // An arena of an older version: no spawner, the entrance sealed, the WIP signs standing.
        TF.m_46597_(home, Blocks.f_50016_.m_49966_());
        // The box's minimum z is home.z − 22, so this seals the north entrance centre at walking
        // level.
        TF.m_46597_(new BlockPos(home.m_123341_(), home.m_123342_(), box.m_162398_()), block(TFBlocks.VIOLET_FORCE_FIELD).m_49966_());
        TF.m_46597_(home.m_7918_(21, 23, 0), block(TFBlocks.VIOLET_FORCE_FIELD).m_49966_());
        ArmorStand title = new ArmorStand(TF, home.m_123341_() + 0.5, home.m_123342_() + 2.3, home.m_123343_() + 0.5);
        title.m_6593_(Component.m_237113_("Final Castle WIP."));
        ArmorStand other = new ArmorStand(TF, home.m_123341_() + 0.5, home.m_123342_() + 2.0, home.m_123343_() + 0.5);
        other.m_6593_(Component.m_237113_("discord.experiment115.com"));
        TF.m_7967_(title);
        TF.m_7967_(other);
        ServerPlayer player = player(home.m_7918_(20, 0, 0));
        // 39, and 79 later, are one below multiples of 40; the test expects the rebuild on the
        // single tick that follows each.
        player.f_19797_ = 39;

        TestServer.SERVER.tick();

        assertTrue(TF.m_8055_(home).m_60713_(block(TFBlocks.FINAL_BOSS_BOSS_SPAWNER)));
        assertTrue(title.m_213877_() && other.m_213877_());
        // The rebuild reopens the entrance and clears the extra field block under the roof, while
        // the wall at offset 22 stays field.
        assertTrue(TF.m_8055_(home.m_7918_(0, 1, -22)).m_60795_() && TF.m_8055_(home.m_7918_(21, 23, 0)).m_60795_());
        assertTrue(TF.m_8055_(home.m_7918_(22, 0, 0)).m_60713_(block(TFBlocks.VIOLET_FORCE_FIELD)));
        // Recorded: a second approach leaves the arena as it is.
        TF.m_46597_(home.m_7918_(0, 0, -22), block(TFBlocks.VIOLET_FORCE_FIELD).m_49966_());
        TF.m_46597_(home, Blocks.f_50016_.m_49966_());
        ArmorStand again = new ArmorStand(TF, home.m_123341_() + 0.5, home.m_123342_() + 2.3, home.m_123343_() + 0.5);
        again.m_6593_(Component.m_237113_("Final Castle WIP."));
        TF.m_7967_(again);
        player.f_19797_ = 79;
        TestServer.SERVER.tick();
        // The new stand survives because the rebuild ran once and is not repeated for the resealed
        // arena.
        assertFalse(again.m_213877_());
    }

    @Test
    void theFinalSpawnerSpawns009WithTheEncounterHealthKeptOverAReload() {
        BlockPos home = home(arena(3000));
        ServerPlayer player = player(home);
        Experiment009BossEntity boss = boss(home, player);
        // The spawner removes itself when it spawns the boss.
        assertTrue(TF.m_8055_(home).m_60795_());
        // Encounter health is 2800, against the 425 that a 009 of the same type made outside the
        // encounter has (checked below).
        assertEquals(List.of(2800.0F, 2800.0F), List.of(boss.m_21233_(), boss.m_21223_()));
        // HOME is kept as a packed long in persistent data, and the boss is also restricted around
        // home.
        assertEquals(home, BlockPos.m_122022_(boss.getPersistentData().m_128454_(TwilightFinalBossCompat.HOME)));
        assertEquals(home, boss.m_21534_());
        assertEquals(425.0F, ChangedAddonEntities.EXPERIMENT_009_BOSS.get().m_20615_(TF).m_21233_());

        // The boss is saved at 2600 of 2800 and loaded into a fresh entity. That entity's max
        // health is reset to 425 and its restriction to the origin, so the asserts after it enters
        // the level show the encounter restoring both.
        boss.m_21153_(2600.0F);
        CompoundTag saved = new CompoundTag();
        boss.m_20223_(saved);
        Experiment009BossEntity loaded = ChangedAddonEntities.EXPERIMENT_009_BOSS.get().m_20615_(TF);
        loaded.m_20258_(saved);
        loaded.m_21051_(Attributes.f_22276_).m_22100_(425.0D);
        loaded.m_21446_(BlockPos.f_121853_, 32);
        // The original goes first because the loaded copy carries the same UUID, and a level
        // refuses to add an entity whose UUID it already holds.
        boss.m_146870_();
        TF.m_7967_(loaded);
        assertEquals(List.of(2600.0F, 2800.0F), List.of(loaded.m_21223_(), loaded.m_21233_()));
        assertEquals(home, loaded.m_21534_());
    }

    @Test
    void eachCheckpointLocksTheBossUntilItsGuardiansDieAndTheStagesChangeItsPhase() throws ReflectiveOperationException {
        BlockPos home = home(arena(4000));
        ServerPlayer player = player(home);
        Experiment009BossEntity boss = boss(home, player);
        String[] waves = {"twilightforest:naga", "twilightforest:lich"};
        for (int stage = 0; stage < 2; stage++) {
            // The 1000 hit is cut at the next checkpoint, 400 lower: 2800 to 2400 in stage 0, 2400
            // to 2000 in stage 1.
            assertTrue(boss.m_6469_(by(player), 1000.0F));
            assertEquals(2400.0F - 400 * stage, boss.m_21223_());
            // While locked, the boss rejects further damage.
            assertFalse(boss.m_6469_(by(player), 10.0F));
            Mob guardian = guardian(boss, 0);
            assertEquals(ResourceLocation.parse(waves[stage]), ForgeRegistries.ENTITY_TYPES.getKey(guardian.m_6095_()));
            // The bar shows purple and the stage text only after a tick.
            TestServer.SERVER.tick();
            assertEquals(BossEvent.BossBarColor.PURPLE, bar(boss).m_18862_());
            assertTrue(bar(boss).m_18861_().getString().endsWith("Stage " + (stage + 1) + ": defeat the guardians"));

            // Killing the guardian, rather than removing it, unlocks the boss on the next tick;
            // the discard case below shows the difference.
            guardian.m_6469_(by(player), 1000.0F);
            TestServer.SERVER.tick();
            assertEquals(stage + 1, TwilightFinalEncounter.stage(boss));
            assertFalse(TwilightFinalEncounter.locked(boss));
            assertEquals(BossEvent.BossBarColor.BLUE, bar(boss).m_18862_());
        }
        // Two cleared checkpoints, at health 2000, put 009 in its second form.
        assertEquals(Experiment009BossEntity.Exp9Phase.PHASE2, boss.getPhase());
        // Entering the second form runs 009's own phase change: a circle of lightning, tagged as the encounter's.
        List<LightningBolt> circle = TF.m_45976_(LightningBolt.class, boss.m_20191_().m_82400_(6.0));
        assertFalse(circle.isEmpty());
        assertTrue(circle.stream().allMatch(bolt -> bolt.getPersistentData().m_128471_(TwilightFinalEncounter.ATTACK)));

        // A guardian that is discarded rather than killed comes back.
        boss.m_6469_(by(player), 1000.0F);
        Mob minoshroom = guardian(boss, 0);
        minoshroom.m_146870_();
        // One below 40, so the respawn of the discarded guardian is expected on the next tick.
        boss.f_19797_ = 39;
        TestServer.SERVER.tick();
        assertNotNull(guardian(boss, 0));
        assertTrue(TwilightFinalEncounter.locked(boss));
    }

    @Test
    void theFinal009TeleportsInsideTheArenaIsFreedFromWallsAndStaysInPeaceful() {
        BlockPos home = home(arena(5000));
        ServerPlayer player = player(home);
        Experiment009BossEntity boss = boss(home, player);
        // 22.5 puts the player in the wall plane.
        player.m_6034_(home.m_123341_() + 22.5, home.m_123342_(), home.m_123343_() + 0.5);
        boss.teleportToTarget(player);
        // The boss lands clear of blocks and within 21 of home in x, inside the wall at 22, not at
        // the player.
        assertTrue(TF.m_45786_(boss) && Math.abs(boss.m_20185_() - home.m_123341_()) < 21.0);

        boss.m_7678_(home.m_123341_() + 22.5, home.m_123342_(), home.m_123343_() + 0.5, 0.0F, 0.0F);
        // Placed inside the wall; with a tick count of 9, the next tick is expected to push it
        // free.
        boss.f_19797_ = 9;
        TestServer.SERVER.tick();
        assertTrue(TF.m_45786_(boss));

        Experiment009BossEntity ordinary = ChangedAddonEntities.EXPERIMENT_009_BOSS.get().m_20615_(TF);
        ordinary.teleportToTarget(player);
        // A 009 that did not come from the final spawner teleports to the player's position, only
        // raised, with no arena limit.
        assertEquals(player.m_20182_().m_82520_(0.0, player.m_20192_() * 0.5, 0.0), ordinary.m_20182_());
        TF.m_7967_(ordinary);
        // Peaceful applies for this one tick only and is restored in finally, because the later
        // tests share the server.
        TestServer.SERVER.m_129827_(Difficulty.PEACEFUL, true);
        try {
            TestServer.SERVER.tick();
        } finally {
            TestServer.SERVER.m_129827_(Difficulty.NORMAL, true);
        }
        assertFalse(boss.m_213877_());
        assertTrue(ordinary.m_213877_());
    }

    @Test
    void the009CannotHurtTwilightBossesWithBlowsShotsOrLightning() {
        BlockPos home = new BlockPos(6000, 64, 0);
        ServerPlayer player = player(home);
        Experiment009BossEntity boss = boss(home, player);
        Mob wild = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse("twilightforest:minoshroom")).m_20615_(TF);
        wild.m_6034_(home.m_123341_() - 4.5, home.m_123342_(), home.m_123343_() + 0.5);
        TF.m_7967_(wild);
        // The cow is a control: the same bolt has to hurt a mob that is not a Twilight boss.
        Cow cow = EntityType.f_20557_.m_20615_(TF);
        cow.m_6034_(home.m_123341_() - 3.5, home.m_123342_(), home.m_123343_() + 0.5);
        TF.m_7967_(cow);

        // A blow and a projectile, both credited to the boss, fail against the minoshroom.
        assertFalse(wild.m_6469_(TF.m_269111_().m_269333_(boss), 10.0F));
        assertFalse(wild.m_6469_(TF.m_269111_().m_269390_(new Snowball(TF, boss), boss), 10.0F));
        assertFalse(boss.m_6779_(wild));
        assertEquals(20.0F, wild.m_21223_());
        boss.spawnThunderBolt(wild.m_20183_());
        TestServer.SERVER.tick();
        // The 009's bolt leaves the minoshroom at full health and not burning, while it still
        // hurts the cow.
        assertEquals(List.of(20.0F, 0), List.of(wild.m_21223_(), wild.m_20094_()));
        assertTrue(cow.m_21223_() < 20.0F);
        assertFalse(TF.m_8055_(wild.m_20183_()).m_60713_(Blocks.f_50083_));

        // An ordinary bolt and the player both still hurt it, so only the 009's own attacks are
        // blocked.
        wild.m_8038_(TF, new LightningBolt(EntityType.f_20465_, TF));
        assertTrue(wild.m_21223_() < 20.0F);
        assertTrue(wild.m_6469_(by(player), 1.0F));
    }

    @Test
    void guardiansLeaveNoDropsExperienceOrChests() {
        BlockPos home = new BlockPos(7000, 64, 0);
        ServerPlayer player = player(home);
        Experiment009BossEntity boss = boss(home, player);
        boss.m_6469_(by(player), 1000.0F);
        Mob guardian = guardian(boss, 0);
        // A held item gives the guardian something it could drop.
        guardian.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND));
        guardian.m_6469_(by(player), 1000.0F);
        AABB around = new AABB(guardian.m_20183_()).m_82400_(2.0);
        assertTrue(TF.m_45976_(ItemEntity.class, around).isEmpty() && TF.m_45976_(ExperienceOrb.class, around).isEmpty());
        // Twilight's drop-into-container path, called directly, places nothing for a guardian.
        TFLootTables.entityDropsIntoContainer(guardian, by(player), Blocks.f_50087_.m_49966_(), home.m_7918_(0, 5, 0));
        assertNull(TF.m_7702_(home.m_7918_(0, 5, 0)));

        for (boolean tagged : new boolean[] {true, false}) {
            var knight = TFEntities.KNIGHT_PHANTOM.get().m_20615_(TF);
            knight.getPersistentData().m_128379_(TwilightFinalEncounter.GUARDIAN, tagged);
            // Offsets 5 and 6 keep the two knights' chest spots apart; a container is expected one
            // block below the restriction point, and only for the untagged knight.
            knight.setRestrictionPoint(GlobalPos.m_122643_(TF.m_46472_(), home.m_7918_(tagged ? 5 : 6, 10, 0)));
            knight.m_6469_(by(player), 1000.0F);
            assertEquals(!tagged, TF.m_7702_(home.m_7918_(tagged ? 5 : 6, 9, 0)) instanceof Container);
        }

        // A Twilight boss of its own still leaves its loot.
        Mob wild = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse("twilightforest:naga")).m_20615_(TF);
        wild.m_6034_(home.m_123341_() + 20.5, home.m_123342_(), home.m_123343_() + 0.5);
        wild.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND));
        TF.m_7967_(wild);
        wild.m_6469_(by(player), 1000.0F);
        AABB wildAround = new AABB(wild.m_20183_()).m_82400_(2.0);
        // One item and one orb: a Twilight boss outside the encounter keeps its usual drops.
        assertEquals(1, TF.m_45976_(ItemEntity.class, wildAround).size());
        assertEquals(1, TF.m_45976_(ExperienceOrb.class, wildAround).size());
    }

    @Test
    void defeatingTheLastStageConquersTheCastleAwardsTheAdvancementAndPaysTheChestOnce() {
        FinalCastleBossGazeboComponent arena = arena(8000);
        BlockPos home = home(arena);
        var structure = LandmarkUtil.structureForKey(TF, TFStructures.FINAL_CASTLE);
        TFStructureStart start = new TFStructureStart(structure, new ChunkPos(home), 0, new PiecesContainer(List.of(arena)));
        TF.m_46745_(LegacyLandmarkPlacements.getNearestCenterXZ(home.m_123341_() >> 4, home.m_123343_() >> 4)).m_213792_(structure, start);
        ServerPlayer player = player(home);
        Experiment009BossEntity boss = boss(home, player);
        // Jumps to the last stage. Seven checkpoints of 400 from 2800 give stages 0 to 6, so stage
        // 6 runs from 400 to 0 and the next hit is the killing blow.
        boss.getPersistentData().m_128405_(TwilightFinalEncounter.STAGE, 6);
        boss.m_21153_(400.0F);

        boss.m_6469_(by(player), 1000.0F);
        // The castle is marked conquered at the killing blow, before the boss is removed.
        assertTrue(start.isConquered());
        var advancement = TestServer.SERVER.m_129889_().m_136041_(ResourceLocation.parse("changed_extra:twilight_final_boss"));
        // Expected false because the killing blow already completed the "defeated" criterion, so
        // awarding it again changes nothing.
        assertFalse(player.m_8960_().m_135988_(advancement, "defeated"));
        assertFalse(TF.m_7702_(home.m_7495_()) instanceof Container);
        // Up to 25 ticks covers the 20-tick death that comes before removal.
        for (int tick = 0; tick < 25 && !boss.m_213877_(); tick++) {
            TestServer.SERVER.tick();
        }
        assertEquals(Entity.RemovalReason.KILLED, boss.m_146911_());
        assertTrue(TF.m_8055_(home.m_7495_()).m_60713_(block(TFBlocks.DARK_CHEST)));
        Container chest = (Container) TF.m_7702_(home.m_7495_());
        List<ItemStack> loot = java.util.stream.IntStream.range(0, chest.m_6643_()).mapToObj(chest::m_8020_).filter(stack -> !stack.m_41619_()).toList();
        List<String> namespaces = loot.stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135827_()).toList();
        assertTrue(namespaces.contains("twilightforest") && namespaces.contains("changed_addon"));
        // A second deposit has to leave the chest as it was, so the reward is paid once.
        TwilightFinalBossRewards.deposit(TF, boss);
        assertEquals(loot, java.util.stream.IntStream.range(0, chest.m_6643_()).mapToObj(chest::m_8020_).filter(stack -> !stack.m_41619_()).toList());
    }

    @Test
    void theTwilightOreFeaturePlacesOnlyInTheTwilightForest() {
        BlockPos origin = new BlockPos(9000, 64, 0);
        for (ServerLevel level : List.of(TF, TestServer.SERVER.m_129783_())) {
            // The same 7-block cube of one block in both levels, so only the level differs between
            // the two placements.
            BlockPos.m_121940_(origin.m_7918_(-3, -3, -3), origin.m_7918_(3, 3, 3)).forEach(pos -> level.m_46597_(pos, Blocks.f_50069_.m_49966_()));
        }
        ConfiguredFeature<?, ?> feature = TF.m_9598_().m_175515_(Registries.f_256911_).m_7745_(ResourceLocation.parse("changed_extra:twilight_iridium_ore"));
        assertTrue(feature.m_224953_(TF, TF.m_7726_().m_8481_(), TF.f_46441_, origin));
        Block ore = ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse("changed_addon:iridium_ore"));
        int ores = 0;
        for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-2, -2, -2), origin.m_7918_(2, 2, 2))) {
            ores += TF.m_8055_(pos).m_60713_(ore) ? 1 : 0;
        }
        assertTrue(ores > 0);
        ServerLevel overworld = TestServer.SERVER.m_129783_();
        // The same feature at the same spot reports failure in the overworld.
        assertFalse(feature.m_224953_(overworld, overworld.m_7726_().m_8481_(), overworld.f_46441_, origin));
    }

    @Test
    void theChecksRunnerWritesALineForEachTwilightCheck() throws Exception {
        Issue38Checks.started(new ServerStartedEvent(TestServer.SERVER));
        Issue38Checks.tick(new TickEvent.ServerTickEvent(TickEvent.Phase.END, TestServer.SERVER));
        // The runner writes this file in the working directory after the started event and one
        // server tick.
        List<String> lines = Files.readAllLines(Path.of("issue38-checks.txt"));
        assertTrue(lines.size() > 100);
        // Comparing the non-PASS lines with an empty list makes a failure print exactly the
        // failing checks.
        assertEquals(List.of(), lines.stream().filter(line -> !line.startsWith("PASS: ")).toList());
    }
}

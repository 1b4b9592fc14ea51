/*
 * Runs a staged final fight against the Experiment009 boss. Its health is cut into 400-point
 * segments, and when it drops to the floor of its current segment the boss is locked and a wave of
 * Twilight Forest bosses is spawned around its home as guardians. Stage, lock and wave live in the
 * boss's persistent data on the server, and sync mirrors them to Twilight009StateAccess for
 * client-side reads. tick drives the cycle: healthChanged opens a wave, tick waits until
 * TwilightGuardianDeaths records every guardian UUID as dead, then advances the stage and unlocks.
 * The event handlers shield Twilight bosses from the boss's damage and strip guardian loot.
 */
package github.com.gengyoubo.CE.compat.twilight;

import java.util.Set;
import java.util.UUID;

import net.foxyas.changedaddon.entity.bosses.Experiment009BossEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.registries.ForgeRegistries;

import twilightforest.entity.EnforcedHomePoint;
import twilightforest.entity.boss.KnightPhantom;

public final class TwilightFinalEncounter {
    /**
     * Persistent-data keys: STAGE, LOCKED and WAVE sit on the boss, GUARDIAN and OWNER on spawned
     * guardians, and ATTACK and OWNER on entities passed to markAttack.
     */
    public static final String STAGE = "changed_extra_twilight_stage", LOCKED = "changed_extra_twilight_locked", WAVE = "changed_extra_twilight_guardians", GUARDIAN = "changed_extra_twilight_guardian", OWNER = "changed_extra_twilight_owner", ATTACK = "changed_extra_twilight_009_attack";
    private static final String PREVIOUS_AI = "changed_extra_twilight_previous_no_ai";
    /**
     * Registry paths in the twilightforest namespace that isTwilightBoss counts as bosses even
     * when the guardian tag is absent.
     */
    private static final Set<String> TWILIGHT_BOSSES = Set.of("naga", "lich", "minoshroom", "knight_phantom", "alpha_yeti", "snow_queen", "hydra", "ur_ghast");

    /**
     * Stage n covers health from HEALTH - 400n down to HEALTH - 400(n+1).
     */
    public static final int SEGMENT = 400;
    private record Group(String type, int count) {}
    /**
     * Rows are indexed by stage 0 to 5. Stage 6 has no row, and healthChanged returns before
     * indexing at stage 6. Stage 2 yields one minoshroom plus six knight phantoms, seven guardians
     * in all.
     */
    private static final Group[][] WAVES = {
            {new Group("naga", 1)}, {new Group("lich", 1)}, {new Group("minoshroom", 1), new Group("knight_phantom", 6)},
            {new Group("alpha_yeti", 1), new Group("snow_queen", 1)}, {new Group("hydra", 1)}, {new Group("ur_ghast", 1)}
    };

    private TwilightFinalEncounter() {}

    public static boolean isFinal(Entity entity) {
        // This is null-safe, because the instanceof test fails first for null. The client checks
        // the synced stage is at least 0, while the server checks a boolean flag in persistent
        // data.
        return entity instanceof Experiment009BossEntity && (entity.m_9236_().f_46443_ ? entity instanceof Twilight009StateAccess state && state.changed_extra$stage() >= 0 : entity.getPersistentData().m_128471_("changed_extra_twilight_final_boss"));
    }
    public static int stage(Experiment009BossEntity boss) {
        // On the server a missing key reads as 0, and the value is clamped to 0..6.
        return boss.m_9236_().f_46443_ ? Math.max(0, ((Twilight009StateAccess) boss).changed_extra$stage()) : Math.max(0, Math.min(6, boss.getPersistentData().m_128451_(STAGE)));
    }
    public static boolean locked(Experiment009BossEntity boss) {
        return boss.m_9236_().f_46443_ ? ((Twilight009StateAccess) boss).changed_extra$locked() : boss.getPersistentData().m_128471_(LOCKED);
    }
    public static int form(int stage) {
        // Stages 0 and 1 give form 1, stages 2 and 3 give form 2, and stages 4 to 6 give form 3.
        return stage < 2 ? 1 : stage < 4 ? 2 : 3;
    }
    // Lowest health the boss may reach before the current stage's guardian wave is triggered
    public static float floor(Experiment009BossEntity boss) {
        // For example, at stage 2 the floor is HEALTH - 1200 and the ceiling used by clamp is
        // HEALTH - 800.
        return TwilightFinalBossCompat.HEALTH - SEGMENT * (stage(boss) + 1);
    }

    public static void initialize(Experiment009BossEntity boss) {
        CompoundTag data = boss.getPersistentData();
        // The stage is derived only when absent. For 900 missing health, 900 / 400 truncates to
        // stage 2. Clamping keeps overhealed or very low health inside 0..6.
        if (!data.m_128441_(STAGE)) data.m_128405_(STAGE, Math.max(0, Math.min(6, (int) ((TwilightFinalBossCompat.HEALTH - boss.m_21223_()) / SEGMENT))));
        sync(boss);
    }
    private static void sync(Experiment009BossEntity boss) {
        // Pushes the server-side stage and lock into the accessor, and sets the phase 2 and 3
        // flags from the form, so phase 3 always implies phase 2.
        Twilight009StateAccess access = (Twilight009StateAccess) boss;
        access.changed_extra$setStage(stage(boss));
        access.changed_extra$setLocked(locked(boss));
        boss.setPhase2(form(stage(boss)) >= 2);
        boss.setPhase3(form(stage(boss)) == 3);
        CompoundTag data = boss.getPersistentData();
        // A stored AI flag is applied once, then its key is removed so later syncs leave the AI
        // setting alone.
        if (data.m_128441_(PREVIOUS_AI)) {
            boss.m_21557_(data.m_128471_(PREVIOUS_AI));
            data.m_128473_(PREVIOUS_AI);
        }
    }
    // Keeps health within the current stage's segment; while locked it is pinned to the floor
    public static float clamp(Experiment009BossEntity boss, float requested) {
        // Requests pass through unchanged on the client, for bosses that are not final, and before
        // initialize has stored a stage.
        if (boss.m_9236_().f_46443_ || !isFinal(boss) || !boss.getPersistentData().m_128441_(STAGE)) return requested;
        if (!Float.isFinite(requested)) return boss.m_21223_();
        float ceiling = TwilightFinalBossCompat.HEALTH - SEGMENT * stage(boss);
        // At stage 1 the range is HEALTH - 800 to HEALTH - 400, so a request of HEALTH - 1000
        // becomes HEALTH - 800. While a wave is running, any request, even healing, returns the
        // floor.
        return locked(boss) ? floor(boss) : Math.max(floor(boss), Math.min(ceiling, requested));
    }
    public static void healthChanged(Experiment009BossEntity boss) {
        // A wave opens only on the server, once per stage, when health has reached the floor, and
        // never at the final stage 6.
        if (!(boss.m_9236_() instanceof ServerLevel level) || !isFinal(boss) || !boss.getPersistentData().m_128441_(STAGE) || locked(boss) || stage(boss) == 6 || boss.m_21223_() > floor(boss)) return;
        CompoundTag data = boss.getPersistentData();
        data.m_128379_(LOCKED, true);
        ListTag list = new ListTag();
        // Each entry gets its own "number" within its group; the six knight phantoms get 0 to 5,
        // which is later passed to setNumber.
        for (Group group : WAVES[stage(boss)]) for (int i = 0; i < group.count; i++) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("type", "twilightforest:" + group.type);
            entry.m_128405_("number", i);
            entry.m_128379_("pending", true);
            list.add(entry);
        }
        data.m_128365_(WAVE, list);
        sync(boss);
        // Spawning is attempted at once; anything that fails stays pending for tick to retry.
        spawnPending(level, boss, list);
    }
    private static void spawnPending(ServerLevel level, Experiment009BossEntity owner, ListTag wave) {
        // On peaceful every entry stays pending, so the boss stays locked until the difficulty
        // changes.
        if (level.m_46791_() == Difficulty.PEACEFUL) return;
        BlockPos home = BlockPos.m_122022_(owner.getPersistentData().m_128454_("changed_extra_twilight_final_home"));
        for (int index = 0; index < wave.size(); index++) {
            CompoundTag entry = wave.m_128728_(index);
            if (!entry.m_128471_("pending")) continue;
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(entry.m_128461_("type")));
            if (type == null || !(type.m_20615_(level) instanceof Mob mob)) continue;
            // Guardians are placed evenly on a circle of radius 10 around the arena home
            double angle = Math.PI * 2 * index / Math.max(1, wave.size());
            // The ur-ghast spawns 10 blocks up and the snow queen 3 blocks up; all others spawn
            // level with home.
            int height = entry.m_128461_("type").endsWith("ur_ghast") ? 10 : entry.m_128461_("type").endsWith("snow_queen") ? 3 : 0;
            // The int cast truncates toward zero. With seven entries, index 3 has an angle near
            // 2.69 rad, giving an offset of (-9, 0, 4).
            BlockPos pos = home.m_7918_((int) (Math.cos(angle) * 10), height, (int) (Math.sin(angle) * 10));
            mob.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, owner.m_217043_().m_188501_() * 360.0F, 0.0F);
            mob.getPersistentData().m_128379_(GUARDIAN, true);
            mob.getPersistentData().m_128362_(OWNER, owner.m_20148_());
            ForgeEventFactory.onFinalizeSpawn(mob, level, level.m_6436_(pos), MobSpawnType.EVENT, null, null);
            mob.m_21530_();
            mob.m_21153_(mob.m_21233_());
            if (mob instanceof EnforcedHomePoint restricted) restricted.setRestrictionPoint(GlobalPos.m_122643_(level.m_46472_(), home));
            if (mob instanceof KnightPhantom knight) knight.setNumber(entry.m_128451_("number"));
            if (owner.m_21188_() instanceof Player player) mob.m_6710_(player);
            // An entry is marked spawned and given the mob's UUID only if the level accepts the
            // entity; otherwise it is retried on a later pass.
            if (level.m_7967_(mob)) {
                entry.m_128362_("id", mob.m_20148_());
                entry.m_128379_("pending", false);
            }
        }
    }
    public static void tick(Experiment009BossEntity boss) {
        if (!(boss.m_9236_() instanceof ServerLevel level) || !isFinal(boss)) return;
        if (!boss.getPersistentData().m_128441_(STAGE)) initialize(boss);
        if (!locked(boss)) {
            healthChanged(boss);
            return;
        }
        CompoundTag data = boss.getPersistentData();
        ListTag wave = data.m_128437_(WAVE, 10);
        TwilightGuardianDeaths deaths = TwilightGuardianDeaths.get(level);
        // An empty wave starts as incomplete, so a locked boss with no entries never advances.
        boolean complete = !wave.isEmpty();
        for (int i = 0; i < wave.size(); i++) {
            CompoundTag entry = wave.m_128728_(i);
            if (!entry.m_128471_("pending") && entry.m_128403_("id")) {
                UUID id = entry.m_128342_("id");
                if (deaths.dead(id)) continue;
                complete = false;
                // Guardians that were discarded without dying are respawned
                if (deaths.lost(id)) {
                    deaths.forget(id);
                    entry.m_128379_("pending", true);
                }
            } else complete = false;
        }
        if (!complete) {
            // Respawn attempts are throttled to ticks whose count is a multiple of 40.
            if (boss.f_19797_ % 40 == 0) spawnPending(level, boss, wave);
            return;
        }
        // Clears the wave's UUIDs from the saved death record before the stage moves on.
        for (int i = 0; i < wave.size(); i++) deaths.forget(wave.m_128728_(i).m_128342_("id"));
        int before = form(stage(boss));
        data.m_128405_(STAGE, stage(boss) + 1);
        data.m_128379_(LOCKED, false);
        data.m_128473_(WAVE);
        sync(boss);
        // Phase-change notice fires only when the form changes, for example from stage 1 to 2 or
        // from 3 to 4.
        if (form(stage(boss)) != before) ((Twilight009StateAccess) boss).changed_extra$phaseChanged(phase(boss));
    }
    public static Experiment009BossEntity.Exp9Phase phase(Experiment009BossEntity boss) {
        return switch (form(stage(boss))) {
            case 1 -> Experiment009BossEntity.Exp9Phase.PHASE1;
            case 2 -> Experiment009BossEntity.Exp9Phase.PHASE2;
            default -> Experiment009BossEntity.Exp9Phase.PHASE3;
        };
    }
    public static float addonRatio(Experiment009BossEntity boss) {
        return switch (form(stage(boss))) {
            // The ratio falls continuously across forms: 2800 health gives 1.0 and 2000 gives 0.75
            // in form 1. Form 2 runs from 0.75 at 2000 to 0.40 at 1200. Form 3 runs from 0.4 at
            // 1200 to 0 at 0.
            case 1 -> 0.75F + 0.25F * (boss.m_21223_() - 2000.0F) / 800.0F;
            case 2 -> 0.40F + 0.35F * (boss.m_21223_() - 1200.0F) / 800.0F;
            default -> 0.4F * boss.m_21223_() / 1200.0F;
        };
    }

    public static void attacked(LivingAttackEvent event) {
        LivingEntity entity = event.getEntity();
        // A locked boss cancels every incoming attack, which makes it invulnerable while its
        // guardians live.
        if (entity instanceof Experiment009BossEntity boss && isFinal(boss) && locked(boss)) event.setCanceled(true);
        if (blocksDamage(entity, event.getSource())) event.setCanceled(true);
    }

    public static boolean isTwilightBoss(Entity entity) {
        if (entity.getPersistentData().m_128471_(GUARDIAN)) return true;
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // Non-Twilight entities and types with no registry key return false.
        return id != null && id.m_135827_().equals("twilightforest") && TWILIGHT_BOSSES.contains(id.m_135815_());
    }
    public static boolean blocksDamage(Entity target, DamageSource source) {
        if (!isTwilightBoss(target)) return false;
        Entity direct = source.m_7640_();
        // Damage is blocked when the boss is the causing entity or direct entity, owns the
        // projectile, or the direct entity was tagged by markAttack.
        return isFinal(source.m_7639_()) || isFinal(direct) || direct instanceof Projectile projectile && isFinal(projectile.m_19749_()) || direct != null && direct.getPersistentData().m_128471_(ATTACK);
    }
    public static void markAttack(Entity attack, Entity owner) {
        // Tags an entity as an attack by the final boss only when the owner passes isFinal, so
        // blocksDamage will later recognise it.
        if (isFinal(owner)) {
            attack.getPersistentData().m_128379_(ATTACK, true);
            attack.getPersistentData().m_128362_(OWNER, owner.m_20148_());
        }
    }
    public static void died(LivingDeathEvent event) {
        // Canceled deaths are ignored, so a guardian that survives is not counted as dead.
        if (!event.isCanceled() && event.getEntity().m_9236_() instanceof ServerLevel level && event.getEntity().getPersistentData().m_128471_(GUARDIAN)) TwilightGuardianDeaths.get(level).markDead(event.getEntity().m_20148_());
    }
    public static void removed(EntityLeaveLevelEvent event) {
        // Only DISCARDED removals count as lost; other removal reasons, such as chunk unloading,
        // leave the guardian untracked.
        if (event.getLevel() instanceof ServerLevel level && event.getEntity().getPersistentData().m_128471_(GUARDIAN) && event.getEntity().m_146911_() == Entity.RemovalReason.DISCARDED) TwilightGuardianDeaths.get(level).markLost(event.getEntity().m_20148_());
    }
    public static void drops(LivingDropsEvent event) {
        // Guardians drop no items and no experience.
        if (event.getEntity().getPersistentData().m_128471_(GUARDIAN)) event.setCanceled(true);
    }
    public static void experience(LivingExperienceDropEvent event) {
        if (event.getEntity().getPersistentData().m_128471_(GUARDIAN)) event.setDroppedExperience(0);
    }
}

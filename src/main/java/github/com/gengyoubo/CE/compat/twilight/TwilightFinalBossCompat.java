/*
 * Connects the Experiment 009 boss to the Twilight Forest final castle. initialize registers this
 * file's join and death handlers together with the listeners of the castle upgrade, reward and
 * encounter classes, and adds a built-in server data pack from the mod file. spawn creates a boss
 * at a spawner, tags its persistent data with the marker, its home and stage 0, sets its health to
 * 2800 and restricts it to 32 blocks around home. When a tagged boss is loaded again, joined
 * re-applies the maximum health, the home restriction and the encounter setup. died marks the
 * castle conquered and grants an advancement criterion to a player who made the kill.
 */
package github.com.gengyoubo.CE.compat.twilight;

import net.foxyas.changedaddon.entity.bosses.Experiment009BossEntity;
import net.foxyas.changedaddon.init.ChangedAddonEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.resource.PathPackResources;

import twilightforest.init.TFStructures;
import twilightforest.util.LandmarkUtil;

public final class TwilightFinalBossCompat {
	/**
	 * MARKER is the persistent-data flag that every handler checks to tell this boss from others.
	 * HOME stores the spawner position as a long.
	 */
	public static final String MARKER = "changed_extra_twilight_final_boss";
	public static final String HOME = "changed_extra_twilight_final_home";
	public static final float HEALTH = 2800.0f;

	private TwilightFinalBossCompat() {
	}

	public static void initialize(IEventBus bus) {
		MinecraftForge.EVENT_BUS.addListener(TwilightFinalBossCompat::joined);
		// LOWEST priority lets other listeners decide on cancelling first, because died and
		// prepare both return early on a cancelled event.
		MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, TwilightFinalBossCompat::died);
		MinecraftForge.EVENT_BUS.addListener(TwilightCastleUpgrade::tick);
		MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, TwilightFinalBossRewards::prepare);
		MinecraftForge.EVENT_BUS.addListener(TwilightFinalBossRewards::removed);
		MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, TwilightFinalEncounter::attacked);
		MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, TwilightFinalEncounter::died);
		MinecraftForge.EVENT_BUS.addListener(TwilightFinalEncounter::removed);
		MinecraftForge.EVENT_BUS.addListener(TwilightFinalEncounter::drops);
		MinecraftForge.EVENT_BUS.addListener(TwilightFinalEncounter::experience);
		// Registered on the given bus. It acts only for server data packs and points at the
		// resourcepacks/twilight_final folder inside the mod file.
		bus.addListener((AddPackFindersEvent event) -> {
			if (event.getPackType() != PackType.SERVER_DATA)
				return;
			var path = ModList.get().getModFileById("changed_extra").getFile().findResource("resourcepacks", "twilight_final");
			var pack = Pack.m_245429_("changed_extra:twilight_final",
					Component.m_237113_("Changed Extra Final Castle"), true, i -> new PathPackResources(i, true, path),
					PackType.SERVER_DATA, Pack.Position.BOTTOM, PackSource.f_10528_);
			// Creating the pack can return null, and in that case nothing is added.
			if (pack != null)
				event.addRepositorySource(output -> output.accept(pack));
		});
	}

	/**
	 * Returns false when the entity cannot be created. Otherwise it returns whether the level
	 * accepted the entity. Everything is set up before the entity is added to the world, and the
	 * yaw is random between 0 and 360.
	 */
	public static boolean spawn(ServerLevelAccessor world, BlockPos spawner) {
		var boss = ChangedAddonEntities.EXPERIMENT_009_BOSS.get().m_20615_(world.m_6018_());
		if (boss == null)
			return false;
		boss.m_7678_(spawner.m_123341_() + 0.5D, spawner.m_123342_(), spawner.m_123343_() + 0.5D, world.m_213780_().m_188501_() * 360.0f, 0.0f);
		ForgeEventFactory.onFinalizeSpawn(boss, world, world.m_6436_(spawner), MobSpawnType.SPAWNER, null, null);
		// The marker, home and stage are written after the spawn is finalized, and the health is
		// set last to the 2800 maximum.
		boss.getPersistentData().m_128379_(MARKER, true);
		boss.getPersistentData().m_128356_(HOME, spawner.m_121878_());
		boss.getPersistentData().m_128405_("changed_extra_twilight_stage", 0);
		boss.m_21051_(Attributes.f_22276_).m_22100_(HEALTH);
		boss.m_21153_(HEALTH);
		// Keeps the boss from despawning.
		boss.m_21530_();
		boss.m_21446_(spawner, 32);
		TwilightFinalEncounter.initialize(boss);
		return world.m_7967_(boss);
	}

	/**
	 * Runs only on the server and only for an Experiment 009 boss that carries the marker.
	 */
	private static void joined(EntityJoinLevelEvent event) {
		if (event.getLevel().f_46443_ || !(event.getEntity() instanceof Experiment009BossEntity boss) || !boss.getPersistentData().m_128471_(MARKER))
			return;
		boss.m_21051_(Attributes.f_22276_).m_22100_(HEALTH);
		boss.m_21446_(BlockPos.m_122022_(boss.getPersistentData().m_128454_(HOME)), 32);
		TwilightFinalEncounter.initialize(boss);
	}

	private static void died(LivingDeathEvent event) {
		var boss = event.getEntity();
		if (!(boss.m_9236_() instanceof ServerLevel level) || event.isCanceled() || !boss.getPersistentData().m_128471_(MARKER))
			return;
		// Loads the chunk at home before marking the castle conquered there.
		var home = BlockPos.m_122022_(boss.getPersistentData().m_128454_(HOME));
		level.m_46745_(home);
		LandmarkUtil.markStructureConquered(level, GlobalPos.m_122643_(level.m_46472_(), home), TFStructures.FINAL_CASTLE, true);
		// The advancement criterion is granted only when the killer is a server player and the
		// advancement exists.
		if (event.getSource().m_7639_() instanceof ServerPlayer player) {
			var advancement = level.m_7654_().m_129889_().m_136041_(ResourceLocation.parse("changed_extra:twilight_final_boss"));
			if (advancement != null)
				player.m_8960_().m_135988_(advancement, "defeated");
		}
	}
}

/*
 * Rolls and pays out the final boss's loot in two steps, with the boss's persistent data as the
 * store between them. prepare runs on a non-cancelled death of a marked boss while the checked
 * game rule is on. It rolls the loot table once and saves each stack into a list. When the boss
 * leaves the level as killed, removed calls deposit, which sets the claimed flag, drops the list
 * and moves the items out. deposit may place a dark chest near home and fill it, and it drops
 * whatever is left as items at the arena center.
 */
package github.com.gengyoubo.CE.compat.twilight;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.InvWrapper;

import twilightforest.TFConfig;
import twilightforest.init.TFBlocks;
import twilightforest.init.TFSounds;
import twilightforest.loot.TFLootTables;

public final class TwilightFinalBossRewards {
	/**
	 * REWARDS holds the rolled stacks, and CLAIMED marks that they were paid out. Together they
	 * keep the loot from being rolled or paid twice.
	 */
	private static final String REWARDS = "changed_extra_final_rewards";
	private static final String CLAIMED = "changed_extra_final_rewards_claimed";
	public static final ResourceLocation TABLE = ResourceLocation.parse("changed_extra:chests/twilight_final_boss");

	private TwilightFinalBossRewards() {}

	public static void prepare(LivingDeathEvent event) {
		var boss = event.getEntity();
		if (event.isCanceled() || !(boss.m_9236_() instanceof ServerLevel level) ||
				!boss.getPersistentData().m_128471_(TwilightFinalBossCompat.MARKER) ||
				!level.m_46469_().m_46207_(GameRules.f_46135_))
			return;
		var data = boss.getPersistentData();
		// Rolls only when no list is stored yet and nothing has been claimed.
		if (data.m_128441_(REWARDS) || data.m_128471_(CLAIMED))
			return;
		var parameters = TFLootTables.createLootParams(boss, true, event.getSource()).m_287235_(LootContextParamSets.f_81415_);
		var table = level.m_7654_().m_278653_().m_278676_(TABLE);
		var loot = new ListTag();
		// Each rolled stack is saved as a compound tag into the list.
		for (var stack : table.m_287195_(parameters))
			loot.add(stack.m_41739_(new CompoundTag()));
		data.m_128365_(REWARDS, loot);
	}

	public static void removed(EntityLeaveLevelEvent event) {
		var boss = event.getEntity();
		if (event.getLevel() instanceof ServerLevel level && boss.m_146911_() == Entity.RemovalReason.KILLED &&
				boss.getPersistentData().m_128471_(TwilightFinalBossCompat.MARKER))
			deposit(level, boss);
	}

	public static void deposit(ServerLevel level, Entity boss) {
		var data = boss.getPersistentData();
		// Type 9 requires REWARDS to be a list. Type 10 reads its elements as compounds.
		if (!data.m_128425_(REWARDS, 9) || data.m_128471_(CLAIMED))
			return;
		var loot = data.m_128437_(REWARDS, 10);
		// The claimed flag is set and the list removed before any items appear, so a second call
		// finds nothing to pay.
		data.m_128379_(CLAIMED, true);
		data.m_128473_(REWARDS);
		var home = BlockPos.m_122022_(data.m_128454_(TwilightFinalBossCompat.HOME));
		level.m_46745_(home);
		Container chest = null;
		// A chest is used only when the Twilight Forest config enables boss chests, the block is
		// placed and its block entity is a container. Otherwise every stack is dropped.
		if (TFConfig.COMMON_CONFIG.bossDropChests.get()) {
			var chestPosition = chestPosition(level, home);
			if (chestPosition != null && level.m_46597_(chestPosition, TFBlocks.DARK_CHEST.get().m_49966_()) &&
					level.m_7702_(chestPosition) instanceof Container inventory) {
				chest = inventory;
				level.m_5594_(null, chestPosition, TFSounds.BOSS_CHEST_APPEAR.get(), boss.m_5720_(), 128.0f, 0.5f);
			}
		}
		// Whatever does not fit into the chest is dropped at the arena center
		for (int i = 0; i < loot.size(); i++) {
			var stack = ItemStack.m_41712_(loot.m_128728_(i));
			if (chest != null)
				stack = ItemHandlerHelper.insertItemStacked(new InvWrapper(chest), stack, false);
			if (!stack.m_41619_()) {
				var item = new ItemEntity(level, home.m_123341_() + 0.5D, home.m_123342_(), home.m_123343_() + 0.5D, stack);
				item.m_32064_();
				item.m_32061_();
				level.m_7967_(item);
			}
		}
		if (chest != null)
			chest.m_6596_();
	}

	/**
	 * Checks the layer below home first, then home's own layer, ring by ring out to 3 blocks. It
	 * returns the first spot with no block entity that is air, replaceable or rune brick, or null
	 * when none is found.
	 */
	private static BlockPos chestPosition(ServerLevel level, BlockPos home) {
		for (int y : new int[] {-1, 0})
			for (int distance = 0; distance <= 3; distance++)
				for (int x = -distance; x <= distance; x++)
					for (int z = -distance; z <= distance; z++) {
						if (Math.max(Math.abs(x), Math.abs(z)) != distance)
							continue;
						var position = home.m_7918_(x, y, z);
						var state = level.m_8055_(position);
						if (level.m_7702_(position) == null && (state.m_60795_() || state.m_247087_() || state.m_60713_(TFBlocks.VIOLET_CASTLE_RUNE_BRICK.get())))
							return position;
					}
		return null;
	}
}

/*
 * Defines a boots-type mimic armour item that turns its wearer into a latex siren through transfur
 * and draws with its own model and texture. Static helpers let other code ask whether an entity,
 * or the player under a ChangedEntity, wears the tail, how fast it swims, and whether a wearing
 * player should swim underwater.
 */
package github.com.gengyoubo.CE.LP.item;

import github.com.gengyoubo.CE.LP.client.renderer.MimicSirenTailRenderer;
import github.com.gengyoubo.CE.LP.init.CELPItem;

import java.util.List;
import java.util.function.Consumer;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.ltxprogrammer.changed.entity.TransfurCause;
import net.ltxprogrammer.changed.init.ChangedEntities;
import net.ltxprogrammer.changed.init.ChangedTransfurVariants;
import net.ltxprogrammer.changed.item.ExtendedItemProperties;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MimicSirenTailItem extends MimicItem implements ExtendedItemProperties {
	/**
	 * Identifier returned by getMimicId, inside the changed_extra namespace.
	 */
	private static final ResourceLocation MIMIC_ID = ResourceLocation.fromNamespaceAndPath("changed_extra", "mimic_siren_tail");

	public MimicSirenTailItem(Properties properties) {
		super(ArmorItem.Type.BOOTS, properties);
	}

	/**
	 * Checks the entity's own FEET stack first; if that misses and the entity is a ChangedEntity
	 * with an underlying player, the answer comes from that player's FEET stack instead, so a
	 * transformed player still counts as wearing it.
	 */
	public static boolean isWornBy(LivingEntity entity) {
		if (entity.m_6844_(EquipmentSlot.FEET).m_150930_(CELPItem.MIMIC_SIREN_TAIL.get()))
			return true;
		if (entity instanceof ChangedEntity changed && changed.getUnderlyingPlayer() != null)
			return changed.getUnderlyingPlayer().m_6844_(EquipmentSlot.FEET).m_150930_(CELPItem.MIMIC_SIREN_TAIL.get());
		return false;
	}

	/**
	 * Reads the latex siren's default swim speed attribute d and returns d * (1 - (d - 1) / 16);
	 * for d = 3.0 that is 3.0 * 0.875 = 2.625, while d = 1.0 stays 1.0.
	 */
	public static double getSirenSwimSpeed() {
		var defaultSpeed = DefaultAttributes.m_22297_(ChangedEntities.LATEX_SIREN.get()).m_22253_(ForgeMod.SWIM_SPEED.get());
		// Scale down the latex siren's default swim speed bonus
		return defaultSpeed * (1.0 - (defaultSpeed - 1.0) / 16.0);
	}

	/**
	 * False unless the tail is worn; otherwise true only when the player's eyes are in water and
	 * each of the further player-state checks, including the abilities flag, is false.
	 */
	public static boolean shouldSwimUnderwater(Player player) {
		if (!MimicSirenTailItem.isWornBy(player))
			return false;

		return player.isEyeInFluidType(ForgeMod.WATER_TYPE.get()) && !player.m_20159_() && !player.m_5803_() &&
				!player.m_21255_() && !player.m_150110_().f_35935_ && !player.m_5833_();
	}

	/**
	 * Both slot checks accept FEET alone, so the item cannot be placed in or worn from any other
	 * slot.
	 */
	@Override
	public boolean allowedInSlot(ItemStack stack, LivingEntity entity, EquipmentSlot slot) {
		return slot == EquipmentSlot.FEET;
	}

	@Override
	public boolean allowedToWear(ItemStack itemStack, LivingEntity entity, EquipmentSlot slot) {
		return slot == EquipmentSlot.FEET;
	}

	@Override
	protected ResourceLocation getMimicId() {
		return MIMIC_ID;
	}

	/**
	 * Sets the latex siren variant with the DEFAULT cause and does not read the stack.
	 */
	@Override
	protected void transfur(ServerPlayer player, ItemStack stack) {
		ProcessTransfur.setPlayerTransfurVariant(player, ChangedTransfurVariants.LATEX_SIREN.get(), TransfurCause.DEFAULT);
	}

	@Override
	public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
		return "changed:textures/latex_siren.png";
	}

	@Override
	public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
		// The superclass lines come first, then the translated description and risk lines.
		super.m_7373_(stack, level, tooltip, flag);
		tooltip.add(Component.m_237115_("item.changed_extra.mimic_siren_tail.desc"));
		tooltip.add(Component.m_237115_("item.changed_extra.mimic_siren_tail.risk"));
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			// Created on the first getCustomRenderer call and reused afterwards by this extensions
			// instance.
			private MimicSirenTailRenderer renderer;

			@Override
			public @NotNull Model getGenericArmorModel(LivingEntity livingEntity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
				return MimicSirenTailRenderer.getArmorModel(livingEntity, original);
			}

			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				if (this.renderer == null)
					this.renderer = new MimicSirenTailRenderer();
				return this.renderer;
			}
		});
	}
}

/*
 * A reactor casing block specialised by one upgrade kind. It reuses the native fission casing
 * block type but looks up its block-entity type for that upgrade in the compat registry. After
 * normal placement on the server, a placing player becomes the owner of the block entity if it is
 * a water source. The item tooltip adds a shared casing line and a line keyed by the upgrade id.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import java.util.List;

import mekanism.common.block.prefab.BlockTile;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.generators.common.registries.GeneratorsBlockTypes;
import mekanism.generators.common.tile.fission.TileEntityFissionReactorCasing;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FissionUpgradeBlock extends BlockTile<TileEntityFissionReactorCasing, BlockTypeTile<TileEntityFissionReactorCasing>> {
	public final FissionUpgrade upgrade;
	public FissionUpgradeBlock(final FissionUpgrade upgrade) { super(GeneratorsBlockTypes.FISSION_REACTOR_CASING, p -> p); this.upgrade = upgrade; }
	@Override public TileEntityTypeRegistryObject<TileEntityFissionReactorCasing> getTileType() { return FissionCompat.TILES.get(upgrade); }

	@Override
	public void m_6402_(final Level level, final BlockPos pos, final BlockState state, final LivingEntity placer, final ItemStack stack) {
		super.m_6402_(level, pos, state, placer, stack);
		// Ownership is set only on the server and only for player placers; any other placer, or a
		// client-side call, leaves it unset.
		if (!level.f_46443_ && placer instanceof Player p && level.m_7702_(pos) instanceof ReactorWaterSource source) {
			source.assignOwner(p);
		}
	}

	@Override
	public void m_5871_(final ItemStack stack, final BlockGetter level, final List<Component> lines, final TooltipFlag flag) {
		super.m_5871_(stack, level, lines, flag);
		lines.add(Component.m_237115_("tooltip.changed_extra.fission_casing_upgrade"));
		// For example, the thermoelectric upgrade gives the key
		// tooltip.changed_extra.fission_thermoelectric_module.
		lines.add(Component.m_237115_("tooltip.changed_extra." + upgrade.id));
	}
}

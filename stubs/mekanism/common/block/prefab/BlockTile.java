// Stand-in for Mekanism: a block of a Mekanism block type: it makes and ticks its block entity, faces a direction when
// its type says so, opens its type's menu when used, and a placed item gives its sustained data back to the block
// entity. Its drops keep no radioactive gas, and removed, it releases the radioactive gas in its tanks as radiation.
package mekanism.common.block.prefab;

import java.util.List;
import java.util.function.UnaryOperator;

import io.netty.buffer.Unpooled;
import mekanism.api.Coord4D;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.attribute.GasAttributes;
import mekanism.api.radiation.IRadiationManager;
import mekanism.common.block.attribute.AttributeStateFacing;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.interfaces.ISustainedData;
import mekanism.common.util.ItemDataUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class BlockTile<TILE extends TileEntityMekanism, TYPE extends BlockTypeTile<TILE>> extends Block implements EntityBlock {
    /** The type of the block being built, for its states, which are made before the constructor's body runs. */
    private static BlockTypeTile<?> building;
    public final TYPE type;

    public BlockTile(TYPE type, UnaryOperator<BlockBehaviour.Properties> properties) {
        super(building(type, properties));
        this.type = type;
    }

    private static BlockBehaviour.Properties building(BlockTypeTile<?> type, UnaryOperator<BlockBehaviour.Properties> properties) {
        building = type;
        return properties.apply(BlockBehaviour.Properties.m_284310_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        if (building.has(AttributeStateFacing.class)) {
            builder.m_61104_(BlockStateProperties.f_61374_);
        }
    }

    public TileEntityTypeRegistryObject<TILE> getTileType() {
        return type.getTileType();
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return getTileType().get().m_155264_(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        return getTileType().ticker(level.f_46443_);
    }

    /**
     * Only opens the menu in this stub; Mekanism's block first lets a wrench act on the block
     * entity and checks the player's access.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (type.gui == null) {
            return super.m_6227_(state, level, pos, player, hand, hit);
        }
        if (player instanceof ServerPlayer server) {
            NetworkHooks.openScreen(server, new SimpleMenuProvider((id, inventory, user) -> type.gui.get().get().create(id, inventory,
                    new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos)), m_49954_()), pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = super.m_49635_(state, builder);
        for (ItemStack drop : drops) {
            CompoundTag data = ItemDataUtils.getDataMapIfPresent(drop);
            if (data != null) {
                data.m_128437_("GasTanks", 10).removeIf(tank -> GasStack.readFromNBT((CompoundTag) tank).getType().has(GasAttributes.Radiation.class));
            }
        }
        return drops;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState replacement, boolean moving) {
        if (!state.m_60713_(replacement.m_60734_()) && level.m_7702_(pos) instanceof TileEntityMekanism tile) {
            tile.getGasTanks(null).forEach(tank -> tank.getStack().ifAttributePresent(GasAttributes.Radiation.class,
                    radiation -> IRadiationManager.INSTANCE.radiate(new Coord4D(pos, level), tank.getStored() * radiation.getRadioactivity())));
        }
        super.m_6810_(state, level, pos, replacement, moving);
    }

    /**
     * Restores only the sustained data in this stub; Mekanism's block also restores more of the
     * item's saved state, such as security and side configuration.
     */
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        if (level.m_7702_(pos) instanceof ISustainedData sustained && stack.m_41783_() != null) {
            CompoundTag data = new CompoundTag();
            sustained.getTileDataRemap().forEach((tileKey, itemKey) -> {
                if (stack.m_41783_().m_128469_(ItemDataUtils.DATA_ID).m_128441_(itemKey)) {
                    data.m_128365_(tileKey, ItemDataUtils.getCompound(stack, itemKey).m_6426_());
                }
            });
            sustained.readSustainedData(data);
        }
    }
}

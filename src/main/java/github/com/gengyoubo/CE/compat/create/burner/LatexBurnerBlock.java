/*
 * Defines a Create-compatible burner block whose state carries a facing, an occupied flag and
 * Create's blaze burner heat level, while fuel, fluid and the carried creature live in
 * LatexBurnerBlockEntity. Placement reads the item's BlockEntityTag to decide whether the burner
 * starts occupied. Right clicks feed fuel items or full buckets into the block entity's handlers,
 * and the ticker drives the entity each tick. Drops, pick-block and schematic requirements all go
 * through the entity's carried stack or the empty burner item. Light, comparator output and flame
 * particles are derived from the heat level.
 */
package github.com.gengyoubo.CE.compat.create.burner;

import com.simibubi.create.api.schematic.requirement.SpecialBlockItemRequirement;
import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.schematics.requirement.ItemRequirement;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

public final class LatexBurnerBlock extends BaseEntityBlock implements IWrenchable, SpecialBlockItemRequirement {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty OCCUPIED = BooleanProperty.m_61465_("occupied");

    /**
     * Spans 2 to 14 on both horizontal axes and 0 to 14 vertically, so it is narrower and shorter
     * than a full cube.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2.0, 0.0, 2.0, 14.0, 14.0, 14.0);

    public LatexBurnerBlock() {
        // Light follows heat: NONE gives 0, SMOULDERING gives 8, and every hotter level gives 15.
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                .m_60978_(3.5F).m_60955_()
                .m_60953_(blockState -> switch (blockState.m_61143_(BlazeBurnerBlock.HEAT_LEVEL)) {
                    case NONE -> 0;
                    case SMOULDERING -> 8;
                    default -> 15;
                }));

        // The default state is facing NORTH, empty, with no heat; every property set here must
        // also be registered in the state definition below.
        this.m_49959_(this.m_49966_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(OCCUPIED, false)
                .m_61124_(BlazeBurnerBlock.HEAT_LEVEL, BlazeBurnerBlock.HeatLevel.NONE));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, OCCUPIED, BlazeBurnerBlock.HEAT_LEVEL);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new LatexBurnerBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the burner's own block entity type gets a ticker, which casts the entity and calls
        // tick; any other type gets null.
        return type == LatexBurnerCompat.ENTITY.get() ? (world, pos, blockState, entity) -> ((LatexBurnerBlockEntity)entity).tick() : null;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // A filled burner item must carry a BlockEntityTag whose Creature id and RuntimeLatex
        // resolve to a profile, or placement is refused by returning null; an empty item needs no
        // tag.
        var fill = context.m_43722_().m_150930_(LatexBurnerCompat.FILLED.get());
        var nbt = context.m_43722_().m_41737_("BlockEntityTag");
        if (fill && (nbt == null || LatexBurnerProfiles.find(nbt.m_128469_("Creature").m_128461_("id"), nbt.m_128461_("RuntimeLatex")) == null)) {
            return null;
        }

        // OCCUPIED mirrors whether the item was filled, and a filled burner starts SMOULDERING
        // rather than at NONE.
        return this.m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(OCCUPIED, fill)
                .m_61124_(BlazeBurnerBlock.HEAT_LEVEL, fill ? BlazeBurnerBlock.HeatLevel.SMOULDERING : BlazeBurnerBlock.HeatLevel.NONE);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!player.m_36326_() || !level.m_7966_(player, pos)) {
            return InteractionResult.PASS;
        }
        // Fuel and fluid are accepted only while the burner holds a creature; otherwise the click
        // falls through.
        if (!(level.m_7702_(pos) instanceof LatexBurnerBlockEntity burner) || !burner.hasCreature()) {
            return InteractionResult.PASS;
        }

        var item = player.m_21120_(hand);
        if (item.m_204117_(LatexBurnerBlockEntity.ITEM_FUELS)) {
            // The simulated insert of a single item into slot 0 runs first, so the real insert and
            // the shrinking of the held stack happen only when that item fits; if it does not, the
            // click fails rather than passing.
            if (burner.items().insertItem(0, item.m_255036_(1), true).m_41619_()) {
                if (!level.f_46443_) {
                    burner.items().insertItem(0, item.m_255036_(1), false);

                    if (!player.m_7500_()) {
                        item.m_41774_(1);
                    }
                }

                return InteractionResult.m_19078_(level.f_46443_);
            } else {
                return InteractionResult.FAIL;
            }
        }

        var fluid = FluidUtil.getFluidContained(item).orElse(FluidStack.EMPTY);
        if (!fluid.isEmpty()) {
            // Only a bucket item holding exactly 1000 of a fluid is accepted, and only if a
            // simulated fill would take all 1000; a partial fit fails instead of leaving fluid
            // behind.
            if (!(item.m_41720_() instanceof BucketItem) || fluid.getAmount() != 1000 || burner.fluids().fill(fluid, IFluidHandler.FluidAction.SIMULATE) != 1000) {
                return InteractionResult.FAIL;
            }

            if (!level.f_46443_) {
                burner.fluids().fill(fluid, IFluidHandler.FluidAction.EXECUTE);

                if (!player.m_7500_()) {
                    item.m_41774_(1);
                    // The emptied container replaces the held stack when that stack is used up,
                    // otherwise it is added to the inventory.
                    var bucket = new ItemStack(Items.f_42446_);
                    if (item.m_41619_()) {
                        player.m_21008_(hand, bucket);
                    } else {
                        player.m_150109_().m_150079_(bucket);
                    }
                }
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        return InteractionResult.PASS;
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        // Pick-block returns what the burner currently carries, so a filled burner yields its
        // filled item; with no matching entity it falls back to the empty burner item.
        return level.m_7702_(pos) instanceof LatexBurnerBlockEntity burner ? burner.carriedStack() : new ItemStack(LatexBurnerCompat.EMPTY.get());
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        var blockEntity = builder.m_287159_(LootContextParams.f_81462_);

        // The named dynamic drop is registered on the builder before super builds the drops, so
        // the loot table can pull it by that name. With no block entity, an occupied state drops
        // nothing here, since its contents cannot be recovered.
        builder.m_287145_(ResourceLocation.parse("changed_extra:latex_burner"), output -> {
            if (blockEntity instanceof LatexBurnerBlockEntity burner) {
                output.accept(burner.carriedStack());
            } else if (!state.m_61143_(OCCUPIED)) {
                output.accept(new ItemStack(LatexBurnerCompat.EMPTY.get()));
            }
        });

        return super.m_49635_(state, builder);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Removing the burner, or a change of its heat, changes the heat under the basin above, so
        // the basin is told to recheck its contents.
        super.m_6810_(state, level, pos, newState, isMoving);

        if (!level.f_46443_) {
            if (level.m_7702_(pos.m_7494_()) instanceof BasinBlockEntity basin) {
                basin.notifyChangeOfContents();
            }
        }
    }

    @Override
    public boolean m_7278_(BlockState state) {
        return true;
    }

    @Override
    public int m_6782_(BlockState blockState, Level level, BlockPos pos) {
        // Comparator strength by heat: NONE 0, SMOULDERING 1, SEETHING 3, and every other level 2.
        return switch (blockState.m_61143_(BlazeBurnerBlock.HEAT_LEVEL)) {
            case NONE -> 0;
            case SMOULDERING -> 1;
            case SEETHING -> 3;
            default -> 2;
        };
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        if (!context.m_43725_().f_46443_) {
            // Wrenching only changes FACING, stepping it through m_61122_, and keeps occupancy and
            // heat; the state is set and the sound played only when f_46443_ is false, while
            // SUCCESS is returned in both cases.
            context.m_43725_().m_7731_(context.m_8083_(), state.m_61122_(FACING), 3);
            IWrenchable.playRotateSound(context.m_43725_(), context.m_8083_());
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public ItemRequirement getRequiredItems(BlockState state, @Nullable BlockEntity blockEntity) {
        // Schematics may place only an empty burner, consuming one empty burner item; occupied
        // states are marked INVALID because their contents cannot be rebuilt from an item.
        return state.m_61143_(OCCUPIED) ? ItemRequirement.INVALID : new ItemRequirement(ItemRequirement.ItemUseType.CONSUME, LatexBurnerCompat.EMPTY.get());
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        var heat = state.m_61143_(BlazeBurnerBlock.HEAT_LEVEL);
        // Particles appear only from KINDLED upward, and then on roughly one draw in four.
        if (!heat.isAtLeast(BlazeBurnerBlock.HeatLevel.KINDLED)) {
            return;
        }
        if (random.m_188503_(4) != 0) {
            return;
        }
        // SEETHING uses a different particle type; the spawn point is 0.3 to 0.7 across the block
        // in x and z, 0.65 up, and it drifts upward at 0.015.
        level.m_7106_(heat == BlazeBurnerBlock.HeatLevel.SEETHING ? ParticleTypes.f_123745_ : ParticleTypes.f_123744_,
                pos.m_123341_() + 0.3 + random.m_188500_() * 0.4,
                pos.m_123342_() + 0.65,
                pos.m_123343_() + 0.3 + random.m_188500_() * 0.4,
                0.0, 0.015, 0.0);
    }
}

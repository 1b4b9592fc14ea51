/*
 * Server-side state of the latex burner block, built on Create's blaze burner heat levels. Item
 * and fluid handlers are exposed so they can be filled. The creature tag and latex string decide,
 * through LatexBurnerProfiles, which fluid the tank accepts and whether the burner runs at all.
 * Those two values are saved with the block, copied into the stack carriedStack returns and
 * restored on load, so a burner keeps its creature across breaking and placing. Each tick turns
 * stored latex or fuel into the block's heat level.
 */
package github.com.gengyoubo.CE.compat.create.burner;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * What a burner holds: the creature (its saved data and its latex, as the filled item's BlockEntityTag carries them),
 * one slot of fuel items and a tank of 1000 mB for the creature's own latex fluid. Each server tick it burns 1 mB of
 * latex (SEETHING), else a fuel item for ITEM_BURN_TICKS (KINDLED), else the creature only smoulders; the heat is the
 * block's HEAT_LEVEL, which the basin above reads.
 */
public final class LatexBurnerBlockEntity extends BlockEntity {
    public static final TagKey<Item> ITEM_FUELS = ItemTags.create(ResourceLocation.fromNamespaceAndPath("changed_extra", "latex_burner_fuels"));
    public static final int ITEM_BURN_TICKS = 400;

    private final ItemStackHandler items = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.m_204117_(ITEM_FUELS);
        }
    };
    private final FluidTank fluids = new FluidTank(1000) {
        @Override
        public boolean isFluidValid(int tank, FluidStack stack) {
            // With no creature no fluid is accepted; with one, only its profile's fluid, compared
            // by identity.
            return profile != null && stack.getFluid() == profile.fluid();
        }
    };
    private CompoundTag creature = new CompoundTag();
    private String latex = "";
    /**
     * Never saved: load rebuilds it from the creature's id and the latex, and null means the
     * burner has no creature.
     */
    private LatexBurnerProfiles.Profile profile;
    /**
     * Ticks left on the current fuel item; it counts down only on ticks without latex.
     */
    private int burnTime;

    public LatexBurnerBlockEntity(BlockPos pos, BlockState state) {
        super(LatexBurnerCompat.ENTITY.get(), pos, state);
    }

    public IItemHandler items() {
        return items;
    }

    public IFluidHandler fluids() {
        return fluids;
    }

    public boolean hasCreature() {
        return profile != null;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Copies are stored, so later changes to creature do not reach the saved tag.
        tag.m_128365_("Creature", creature.m_6426_());
        tag.m_128359_("RuntimeLatex", latex);
        tag.m_128365_("Items", items.serializeNBT());
        tag.m_128365_("Tank", fluids.writeToNBT(new CompoundTag()));
        tag.m_128405_("BurnTime", burnTime);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        creature = tag.m_128469_("Creature");
        latex = tag.m_128461_("RuntimeLatex");
        // When find returns null, the burner counts as empty and tick does nothing.
        profile = LatexBurnerProfiles.find(creature.m_128461_("id"), latex);
        items.deserializeNBT(tag.m_128469_("Items"));
        fluids.readFromNBT(tag.m_128469_("Tank"));
        burnTime = tag.m_128451_("BurnTime");
    }

    /** The item that keeps what the burner carries: a filled burner with its creature, or an empty burner. */
    public ItemStack carriedStack() {
        return hasCreature() ? filled(creature, latex) : new ItemStack(LatexBurnerCompat.EMPTY.get());
    }

    static ItemStack filled(CompoundTag creature, String latex) {
        CompoundTag data = new CompoundTag();
        data.m_128365_("Creature", creature.m_6426_());
        data.m_128359_("RuntimeLatex", latex);
        ItemStack stack = new ItemStack(LatexBurnerCompat.FILLED.get());
        // BlockEntityTag is applied to the block entity when the item is placed, so placing
        // restores Creature and RuntimeLatex through load.
        stack.m_41700_("BlockEntityTag", data);
        return stack;
    }

    public void tick() {
        if (f_58857_ == null || f_58857_.f_46443_ || !hasCreature()) {
            return;
        }
        BlazeBurnerBlock.HeatLevel heat = BlazeBurnerBlock.HeatLevel.SEETHING;
        // Latex comes first: while 1 mB can be drained each tick, the heat is SEETHING and
        // burnTime is left as it is.
        if (fluids.drain(1, IFluidHandler.FluidAction.EXECUTE).isEmpty()) {
            // A new fuel item is taken only once the last one is spent. With burnTime 0, an item
            // sets it to 400, that tick shows KINDLED and leaves 399, and the 400th such tick
            // brings it back to 0, so each item lasts 400 latex-free ticks.
            if (burnTime == 0 && !items.extractItem(0, 1, false).m_41619_()) {
                burnTime = ITEM_BURN_TICKS;
            }
            heat = burnTime > 0 ? BlazeBurnerBlock.HeatLevel.KINDLED : BlazeBurnerBlock.HeatLevel.SMOULDERING;
            burnTime = Math.max(0, burnTime - 1);
        }
        BlockState state = f_58857_.m_8055_(f_58858_);
        // The block is rewritten only when the heat changes; flag 3 notifies neighbours and sends
        // the change to clients.
        if (state.m_61143_(BlazeBurnerBlock.HEAT_LEVEL) != heat) {
            f_58857_.m_7731_(f_58858_, state.m_61124_(BlazeBurnerBlock.HEAT_LEVEL, heat), 3);
        }
    }

    /** The tooltip lines of a filled burner's BlockEntityTag: the creature and its latex. */
    public static List<Component> itemSummary(CompoundTag tag) {
        String creature = tag.m_128469_("Creature").m_128461_("id");
        return List.of(
                Component.m_237110_("changed_extra.latex_burner.creature", Component.m_237115_("entity." + creature.replace(':', '.'))),
                Component.m_237110_("changed_extra.latex_burner.latex", tag.m_128461_("RuntimeLatex")));
    }
}

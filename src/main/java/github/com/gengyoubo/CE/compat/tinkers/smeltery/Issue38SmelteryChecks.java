/*
 * Runs an in-world verification of the latex smeltery integration and reports each result to the
 * callback as a pass flag plus a message. It first checks the two molten latex fluids and their
 * fuel recipe. It then injects two melting recipes and builds a smeltery and then a foundry,
 * driving each one's MultitankFuelModule through fuel selection, NBT reload, goo melting, core
 * removal and core drops. The recipe set is restored in a finally block before the last phase,
 * which melts three creatures through the latex entity recipe and an EntityMeltingModule.
 */
package github.com.gengyoubo.CE.compat.tinkers.smeltery;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.ltxprogrammer.changed.init.ChangedFluids;
import net.ltxprogrammer.changed.init.ChangedItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.registries.ForgeRegistries;

import slimeknights.mantle.recipe.helper.FluidOutput;
import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;
import slimeknights.tconstruct.library.recipe.entitymelting.EntityMeltingRecipe;
import slimeknights.tconstruct.library.recipe.entitymelting.EntityMeltingRecipeCache;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuelLookup;
import slimeknights.tconstruct.library.recipe.melting.MeltingRecipe;
import slimeknights.tconstruct.smeltery.block.controller.ControllerBlock;
import slimeknights.tconstruct.smeltery.block.entity.component.TankBlockEntity;
import slimeknights.tconstruct.smeltery.block.entity.controller.HeatingStructureBlockEntity;
import slimeknights.tconstruct.smeltery.block.entity.module.EntityMeltingModule;
import slimeknights.tconstruct.smeltery.block.entity.module.MeltingModule;
import slimeknights.tconstruct.smeltery.block.entity.module.MeltingModuleInventory;
import slimeknights.tconstruct.smeltery.block.entity.module.MultitankFuelModule;

public final class Issue38SmelteryChecks {
    private Issue38SmelteryChecks() {
    }

    /**
     * Looks up a block by its registry id string, so the Tinkers blocks can be fetched by name.
     */
    private static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse(id));
    }

    /**
     * A failed condition is passed to the callback as false rather than thrown, but a failed cast
     * or orElseThrow still ends the run with an exception.
     */
    public static void run(ServerLevel level, BiConsumer<Boolean, String> check) {
        var action = IFluidHandler.FluidAction.EXECUTE;
        for (var entry : List.of(MoltenLatexFluids.DARK, MoltenLatexFluids.WHITE)) {
            check.accept(entry.source.get() != ChangedFluids.DARK_LATEX.get() && entry.source.get() != ChangedFluids.WHITE_LATEX.get(),
                    "Molten latex is a distinct fluid");
            // The fluid type stores Kelvin, so 2000 C is checked as 2000 + 273 = 2273, while the
            // fuel recipe below stores Celsius.
            check.accept(entry.type.get().getTemperature() == 2273, "Fluid temperature stores 2000 C as 2273 K");
            var fuelRecipe = MeltingFuelLookup.findFuel(entry.source.get());
            // Both fluids must resolve to a 2000 C fuel recipe that uses 50 mB per use; the
            // consuming checks later expect exactly this 50 mB drop.
            check.accept(fuelRecipe != null && fuelRecipe.getTemperature() == 2000 && fuelRecipe.getAmount(entry.source.get()) == 50,
                    "Molten latex fuel recipe loads at 2000 C / 50 mB");
        }
        // Test melting recipes are added temporarily and the original set is restored afterwards
        var original = new ArrayList<Recipe<?>>(level.m_7465_().m_44051_());
        // The work is done on a copy so the original list can be put back unchanged in the finally
        // block.
        var recipes = new ArrayList<>(original);
        // The two injected recipes need 1400 and 1800, which creates the mixed-temperature work
        // that makes the fuel module pick different tanks.
        recipes.add(new MeltingRecipe(ResourceLocation.parse("changed_extra:verify/blaze"), "",
                Ingredient.m_43929_(Items.f_42398_), FluidOutput.fromFluid(Fluids.f_76193_, 90), 1400, 1, List.of()));
        recipes.add(new MeltingRecipe(ResourceLocation.parse("changed_extra:verify/molten"), "",
                Ingredient.m_43929_(Items.f_42516_), FluidOutput.fromFluid(Fluids.f_76193_, 90), 1800, 1, List.of()));
        level.m_7465_().m_44024_(recipes);
        // The try spans both structure runs, so a step that throws still restores the recipe set.
        try {
        // Runs the same scenario for a smeltery and then a foundry; the foundry is placed 16
        // blocks further along x so the two 5x3x3 builds do not overlap.
        for (boolean foundry : new boolean[]{false, true}) {
            var min = new BlockPos(foundry ? 144 : 128, 96, 48);
            var brick = block(foundry ? "tconstruct:scorched_bricks" : "tconstruct:seared_bricks");
            for (var pos : BlockPos.m_121940_(min, min.m_7918_(4, 2, 2))) {
                // The top layer is all air, and the middle layer is hollow along z+1 from x+1 to
                // x+3, which gives a 3-block interior; for the smeltery at (128,96,48) the
                // interior is x 129 to 131 at y 97, z 49. Every other block becomes brick.
                boolean air = pos.m_123342_() == min.m_123342_() + 2
                        || pos.m_123342_() == min.m_123342_() + 1 && pos.m_123343_() == min.m_123343_() + 1
                        && pos.m_123341_() > min.m_123341_() && pos.m_123341_() < min.m_123341_() + 4;
                level.m_46597_(pos, air ? Blocks.f_50016_.m_49966_() : brick.m_49966_());
            }
            var tankBlock = block(foundry ? "tconstruct:scorched_fuel_tank" : "tconstruct:seared_fuel_tank");
            // Three wall blocks become tanks, and this list order fixes the tank indices used
            // below: 0 is the east wall at (4,1,1), while 1 and 2 sit in the north wall beside the
            // controller.
            var positions = List.of(min.m_7918_(4, 1, 1), min.m_7918_(2, 1, 0), min.m_7918_(3, 1, 0));
            for (var pos : positions) level.m_46597_(pos, tankBlock.m_49966_());
            var core = min.m_7918_(0, 1, 1);
            var controllerPos = min.m_7918_(1, 1, 0);
            // The dynamic core takes the west wall slot at (0,1,1); the removal check later puts a
            // brick back at this same position.
            level.m_46597_(core, LatexSmelteryCompat.DYNAMIC_CORE.get().m_49966_());
            // The controller sits in the north wall at z+0, so facing north points it out of the
            // structure.
            level.m_46597_(controllerPos, block(foundry ? "tconstruct:foundry_controller" : "tconstruct:smeltery_controller")
                    .m_49966_().m_61124_(ControllerBlock.FACING, Direction.NORTH));
            var controller = (HeatingStructureBlockEntity) level.m_7702_(controllerPos);
            // The structure is rebuilt and then ticked once before the check below reads the
            // structure and core readiness.
            controller.updateStructure();
            HeatingStructureBlockEntity.SERVER_TICKER.m_155252_(level, controllerPos, controller.m_58900_(), controller);
            check.accept(controller.getStructure() != null && LatexSmelteryRules.dynamicCoreReady(controller),
                    "Dynamic core forms in " + (foundry ? "foundry" : "smeltery"));
            var tanks = positions.stream().map(pos -> ((TankBlockEntity) level.m_7702_(pos)).getTank()).toList();
            var blaze = ForgeRegistries.FLUIDS.getValue(ResourceLocation.parse("tconstruct:blazing_blood"));
            // Tank 0 gets molten dark latex, tank 1 blazing blood, and tank 2 the fluid the
            // messages call lava, 1000 mB each.
            tanks.get(0).fill(new FluidStack(MoltenLatexFluids.DARK.source.get(), 1000), action);
            tanks.get(1).fill(new FluidStack(blaze, 1000), action);
            tanks.get(2).fill(new FluidStack(Fluids.f_76195_, 1000), action);
            MeltingModuleInventory inventory = controller.getMeltingInventory();
            MultitankFuelModule fuel = controller.getFuelModule();
            // Slot 0 holds an item that matches neither injected recipe, slot 1 holds the 1400
            // recipe's ingredient and slot 2 holds the 1800 recipe's ingredient.
            inventory.setStackInSlot(0, new ItemStack(Items.f_42416_));
            inventory.setStackInSlot(1, new ItemStack(Items.f_42398_));
            inventory.setStackInSlot(2, new ItemStack(Items.f_42516_));
            // findFuel(false) only previews the choice: it must report 1000 while every tank keeps
            // its 1000 mB.
            check.accept(fuel.findFuel(false) == 1000 && tanks.stream().allMatch(t -> t.getFluidAmount() == 1000),
                    "Mixed recipe preview selects lava without consuming fuel");
            // The consuming call takes one 50 mB use from tank 2 only (1000 to 950) and leaves the
            // hotter fuels untouched.
            check.accept(fuel.findFuel(true) == 1000 && tanks.get(2).getFluidAmount() == 950
                            && tanks.get(1).getFluidAmount() == 1000 && tanks.get(0).getFluidAmount() == 1000,
                    "Lava is consumed before rare fuel for mixed temperatures");
            inventory.setStackInSlot(0, ItemStack.f_41583_);
            // With slot 0 cleared, draining the active fuel forces a new selection; the remaining
            // 1400 and 1800 work then gets 1500 from tank 1 (1000 to 950), and tank 0 stays full.
            fuel.decreaseFuel(Integer.MAX_VALUE);
            check.accept(fuel.findFuel(true) == 1500 && tanks.get(1).getFluidAmount() == 950
                            && tanks.get(0).getFluidAmount() == 1000,
                    "After low-temperature work completes, native cached lava is bypassed for blaze blood");
            inventory.setStackInSlot(1, ItemStack.f_41583_);
            // Clearing slot 1 leaves only the 1800 work, so the next selection returns 2000 and
            // draws 50 mB from the latex tank (1000 to 950).
            fuel.decreaseFuel(Integer.MAX_VALUE);
            check.accept(fuel.findFuel(true) == 2000 && tanks.get(0).getFluidAmount() == 950, "1800 C work switches to molten latex");
            var saved = fuel.writeToTag(new CompoundTag());
            // A fresh module reading the saved tag must restore both the 2000 temperature and the
            // latex batch flag; the cast requires the module to implement LatexFuelAccess.
            var reloaded = new MultitankFuelModule(controller, () -> controller.getStructure().getTanks());
            reloaded.readFromTag(saved);
            check.accept(reloaded.getTemperature() == 2000 && ((LatexFuelAccess) reloaded).changed_extra$latexBatch(),
                    "Molten fuel batch survives NBT reload");
            inventory.setStackInSlot(0, new ItemStack(ChangedItems.DARK_LATEX_GOO.get()));
            MeltingModule goo = inventory.getModule(0);
            // orElseThrow ends the run if no melting recipe matches the goo, and the finally block
            // still restores the recipes.
            var gooRecipe = level.m_7465_().m_44015_(TinkerRecipeTypes.MELTING.get(), goo, level).orElseThrow();
            check.accept(gooRecipe.getOutput(goo).getAmount() == 250
                            && gooRecipe.getOutput(goo).getFluid() == MoltenLatexFluids.DARK.source.get(),
                    "Black goo melts to 250 mB molten black latex");
            // Putting a brick back where the core was must leave the reloaded module with no fuel
            // and a fuel count of 0.
            level.m_46597_(core, brick.m_49966_());
            check.accept(!reloaded.hasFuel() && reloaded.getFuel() == 0, "Removing dynamic core stops reloaded molten fuel");
            // Drops are computed from the core's default state with a null block entity.
            check.accept(Block.m_49869_(LatexSmelteryCompat.DYNAMIC_CORE.get().m_49966_(), level, core, null)
                            .stream().anyMatch(s -> s.m_150930_(LatexSmelteryCompat.DYNAMIC_CORE_ITEM.get())),
                    "Dynamic core has native block loot");
        }
        } finally {
            level.m_7465_().m_44024_(original);
        }

        // This lookup runs after the recipe set is restored, so it must find a loaded recipe
        // rather than an injected one.
        EntityMeltingRecipe recipe = (EntityMeltingRecipe) level.m_7465_()
                .m_44043_(ResourceLocation.parse("changed_extra:smeltery/entity_melting/latex")).orElseThrow();
        // One dark-faction, one white-faction and one neutral creature, matching the three
        // branches of the output check below.
        for (String id : new String[]{"changed:dark_latex_wolf_male",
                "changed:pure_white_latex_wolf",
                "changed_addon:experiment_009"}) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(id));
            LivingEntity entity = (LivingEntity) type.m_20615_(level);
            check.accept(recipe.matches(type) && EntityMeltingRecipeCache.findRecipe(level.m_7465_(), type) != null,
                    "Native latex entity recipe matches " + id);
            int dark = 0;
            int white = 0;
            boolean amountCorrect = true;
            // The output is sampled 64 times because its colour can vary between calls, and every
            // sample must be exactly 250 mB.
            for (int i = 0; i < 64; ++i) {
                var output = recipe.getOutput(entity);
                amountCorrect &= output.getAmount() == 250;
                if (output.getFluid() == MoltenLatexFluids.DARK.source.get()) ++dark;
                if (output.getFluid() == MoltenLatexFluids.WHITE.source.get()) ++white;
            }
            check.accept(amountCorrect, "Entity output is exactly 250 mB for " + id);
            // An id containing dark_latex must give dark on all 64 draws and one containing
            // white_latex must give white on all 64; any other id must give each colour at least
            // once.
            check.accept(id.contains("dark_latex") ? dark == 64 :
                            id.contains("white_latex") ? white == 64 : dark > 0 && white > 0,
                    "Latex faction controls output; neutral creatures can produce either color: " + id);

            BlockPos pos = level.m_220360_().m_6630_(32);
            level.m_46745_(pos);
            entity.m_20035_(pos, 0.0f, 0.0f);
            ((Mob) entity).m_21557_(true);
            level.m_7967_(entity);
            entity.f_19797_ = 40;
            // A capacity of 10,000 mB is far above the expected 250 mB, so capacity cannot cause a
            // shortfall.
            FluidTank outputTank = new FluidTank(10_000);
            // A standalone core block entity serves as the module's parent and is given the level
            // before the module uses it.
            LatexSmelteryCompat.CoreBlockEntity parent = new LatexSmelteryCompat.CoreBlockEntity(pos,
                    LatexSmelteryCompat.DYNAMIC_CORE.get().m_49966_());
            parent.m_142339_(level);
            // The module is always allowed to run, passes stacks through unchanged and scans a box
            // extending 2 blocks around pos, which is where the creature was placed.
            EntityMeltingModule module = new EntityMeltingModule(parent, outputTank, () -> true, stack -> stack,
                    () -> new AABB(pos).m_82400_(2.0));
            boolean interacted = module.interactWithEntities();
            // The message records the interaction result, whether the creature is inside the scan
            // box, the fluid amount and the health, so a failure shows which part went wrong.
            check.accept(interacted && outputTank.getFluidAmount() == 250 && entity.m_21223_() < entity.m_21233_(),
                    "Native smeltery damages the creature and deposits 250 mB: " + id
                            + " (interacted=" + interacted
                            + ", nearby=" + level.m_45976_(LivingEntity.class, new AABB(pos).m_82400_(2.0)).contains(entity)
                            + ", fluid=" + outputTank.getFluidAmount()
                            + ", health=" + entity.m_21223_() + "/" + entity.m_21233_() + ")");
            // The creature is discarded so it does not stay in the world after its check.
            entity.m_146870_();
        }
    }
}

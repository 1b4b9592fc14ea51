/*
 * Shows the ingot filler's state to a player and lets them empty its tank. On the server the menu
 * reads the tank and rates live from the block entity through an overridden ContainerData, and the
 * client's copy receives them as synced data slots in the same order. The recipe error text is
 * instead worked out once when the screen opens and written into the open packet after the
 * position. The client constructor must read the buffer in that same order: position, then string.
 * Button 0, handled on the server, clears the block entity's tank.
 */
package github.com.gengyoubo.CE.LP.world.Menu;

import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.IngotFillerBlockEntity;
import github.com.gengyoubo.CE.LP.recipe.CELPRecipes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.network.NetworkHooks;

/**
 * The ingot filler: its take-only output, its tank and the running recipe's rates; button 0 empties the tank.
 */
public class IngotFillerMenu extends MachineMenu {
    /** Fluid amount, fluid id, LP per second, mB per second. */
    private final ContainerData filler;
    private final String recipeErrors;

    public IngotFillerMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // Client side: all four values start at zero and are filled in by menu syncing, and the
        // string read here is whatever open wrote after the position.
        this(id, inv, buf.m_130135_(), new SimpleContainerData(MachineMenuData.COUNT), new SimpleContainerData(4), buf.m_130277_());
    }

    public IngotFillerMenu(int id, Inventory inv, BlockPos pos) {
        this(id, inv, pos, serverData(inv, pos), new SimpleContainerData(4) {
            @Override
            public int m_6413_(int index) {
                // Once the block entity is gone or replaced, all four values read 0, so the client
                // sees an empty tank and no rates.
                if (!(inv.f_35978_.m_9236_().m_7702_(pos) instanceof IngotFillerBlockEntity filler)) {
                    return 0;
                }
                return switch (index) {
                    case 0 -> filler.getFluid().getAmount();
                    // The fluid is sent as its registry id; getStoredFluid turns the id and amount
                    // back into a stack.
                    case 1 -> BuiltInRegistries.f_257020_.m_7447_(filler.getFluid().getFluid());
                    case 2 -> filler.getLpPerSecond();
                    default -> filler.getFluidPerSecond();
                };
            }
        }, recipeErrors(inv.f_35978_.m_9236_(), pos));
    }

    private IngotFillerMenu(int id, Inventory inv, BlockPos pos, ContainerData data, ContainerData filler, String recipeErrors) {
        super(CEMenus.INGOT_FILLER.get(), id, inv, pos, data);
        // One machine slot, index 0 of the handler, is added before the player inventory, so it
        // becomes menu slot 0 and quick-move treats it as the machine's.
        m_38897_(new SlotItemHandler(machineItems(1), 0, 124, 35));
        addPlayerInventory(inv, 8, 84);
        this.filler = filler;
        this.recipeErrors = recipeErrors;
        // Added after the parent's four shared values, so both sides number these four the same
        // way.
        m_38884_(filler);
    }

    /** Opens the menu; the client's copy gets the recipe errors as they are now, after the position. */
    public static void open(ServerPlayer player, BlockPos pos) {
        Level level = player.m_9236_();
        NetworkHooks.openScreen(player, new SimpleMenuProvider((id, inv, user) -> new IngotFillerMenu(id, inv, pos),
                level.m_8055_(pos).m_60734_().m_49954_()), buf -> buf.m_130064_(pos).m_130070_(recipeErrors(level, pos)));
    }

    /** The name of the stored fluid when no recipe takes it, else nothing. */
    private static String recipeErrors(Level level, BlockPos pos) {
        FluidStack fluid = level.m_7702_(pos) instanceof IngotFillerBlockEntity filler ? filler.getFluid() : FluidStack.EMPTY;
        // An empty tank counts as taken; otherwise a fluid is taken only if some ingot filler
        // recipe names the very same Fluid object, compared by identity.
        boolean taken = fluid.isEmpty()
                || level.m_7465_().m_44013_(CELPRecipes.INGOT_FILLER_TYPE).stream().anyMatch(recipe -> recipe.fluid() == fluid.getFluid());
        // For example, a tank holding a fluid that no recipe uses yields that fluid's display name
        // as the error text.
        return taken ? "" : fluid.getDisplayName().getString();
    }

    public String getRecipeErrors() {
        return recipeErrors;
    }

    public FluidStack getStoredFluid() {
        return fluid(filler.m_6413_(1), filler.m_6413_(0));
    }

    public int getFluidAmount() {
        return filler.m_6413_(0);
    }

    public int getTankCapacity() {
        return IngotFillerBlockEntity.TANK_CAPACITY;
    }

    public int getLpPerSecond() {
        return filler.m_6413_(2);
    }

    public int getFluidPerSecond() {
        return filler.m_6413_(3);
    }

    public int getProcessTicks() {
        return getMaxProgress();
    }

    @Override
    public boolean m_6366_(Player player, int id) {
        // Only button 0 does anything, and only while the player can still use the menu; true
        // tells the caller the click was handled.
        if (id == 0 && m_6875_(player) && level.m_7702_(pos) instanceof IngotFillerBlockEntity filler) {
            filler.clear();
            return true;
        }
        return false;
    }
}

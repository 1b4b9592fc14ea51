// Stand-in for AE2: a grid: its nodes, the stores its providers mount and the power of its energy cells. Each
// server tick the nodes' idle usage is drawn; a grid that cannot pay it is unpowered.
package appeng.me;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.networking.IGrid;
import appeng.api.networking.energy.IEnergyService;
import appeng.api.networking.security.IActionSource;
import appeng.api.networking.storage.IStorageService;
import appeng.api.stacks.AEKey;
import appeng.api.storage.IStorageProvider;
import appeng.api.storage.MEStorage;
import appeng.blockentity.networking.EnergyCellBlockEntity;

public class Grid implements IGrid, IStorageService, IEnergyService, MEStorage {
    /** Work waiting for the first server tick of its block entity. */
    public static final Queue<Runnable> FIRST_TICK = new ConcurrentLinkedQueue<>();
    private static final Set<Grid> GRIDS = new LinkedHashSet<>();
    private final Set<ManagedGridNode> nodes = new LinkedHashSet<>();
    private final List<IStorageProvider> providers = new ArrayList<>();
    boolean powered;

    Grid(ManagedGridNode node) {
        nodes.add(node);
        GRIDS.add(this);
    }

    /** The start of each server tick: first-tick work, then each grid draws its idle power. */
    public static void tickAll() {
        for (Runnable work; (work = FIRST_TICK.poll()) != null; ) {
            work.run();
        }
        for (Grid grid : GRIDS) {
            double idle = grid.getIdlePowerUsage() * PowerMultiplier.CONFIG.multiplier;
            grid.powered = grid.extractAEPower(idle, Actionable.SIMULATE, PowerMultiplier.ONE) >= idle && grid.stored() > 0;
            if (grid.powered) {
                grid.extractAEPower(idle, Actionable.MODULATE, PowerMultiplier.ONE);
            }
        }
    }

    /** Takes in the other grid's nodes and providers. */
    void merge(Grid other) {
        if (other == this) {
            return;
        }
        other.nodes.forEach(node -> node.grid = this);
        nodes.addAll(other.nodes);
        providers.addAll(other.providers);
        powered |= other.powered;
        GRIDS.remove(other);
    }

    /**
     * A grid never splits here when a node leaves, unlike AE2, which rebuilds grids from the
     * remaining connections.
     */
    void remove(ManagedGridNode node) {
        nodes.remove(node);
        if (nodes.isEmpty()) {
            GRIDS.remove(this);
        }
    }

    private double stored() {
        return extractAEPower(Double.MAX_VALUE, Actionable.SIMULATE, PowerMultiplier.ONE);
    }

    @Override
    public IStorageService getStorageService() {
        return this;
    }

    @Override
    public IEnergyService getEnergyService() {
        return this;
    }

    @Override
    public double extractAEPower(double amount, Actionable mode, PowerMultiplier multiplier) {
        double wanted = amount * multiplier.multiplier;
        double taken = 0;
        for (ManagedGridNode node : nodes) {
            // Only energy cell block entities supply power in this stub; AE2 draws from every
            // power storage on the grid.
            if (node.owner instanceof EnergyCellBlockEntity cell && taken < wanted) {
                taken += cell.extractAEPower(wanted - taken, mode);
            }
        }
        return taken / multiplier.multiplier;
    }

    @Override
    public double getIdlePowerUsage() {
        return nodes.stream().mapToDouble(node -> node.idlePowerUsage).sum();
    }

    @Override
    public MEStorage getInventory() {
        return this;
    }

    @Override
    public void addGlobalStorageProvider(IStorageProvider provider) {
        providers.add(provider);
    }

    @Override
    public void removeGlobalStorageProvider(IStorageProvider provider) {
        providers.remove(provider);
    }

    private List<MEStorage> mounted() {
        List<MEStorage> stores = new ArrayList<>();
        providers.forEach(provider -> provider.mountInventories(stores::add));
        return stores;
    }

    @Override
    public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        long taken = 0;
        // Stores are filled in provider order with no priority, which AE2 sorts storages by.
        for (MEStorage store : mounted()) {
            taken += store.insert(what, amount - taken, mode, source);
        }
        return taken;
    }

    @Override
    public long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
        long given = 0;
        for (MEStorage store : mounted()) {
            given += store.extract(what, amount - given, mode, source);
        }
        return given;
    }
}

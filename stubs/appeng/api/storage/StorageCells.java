// Stand-in for AE2: the store of a cell item: a fluid cell holds any amounts; a creative cell gives and takes without
// end the kinds it is configured with.
package appeng.api.storage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;
import appeng.api.storage.cells.ISaveProvider;
import appeng.api.storage.cells.StorageCell;
import appeng.core.definitions.AEItems;
import appeng.items.contents.CellConfig;
import net.minecraft.world.item.ItemStack;

public class StorageCells {
    public static StorageCell getCellInventory(ItemStack stack, ISaveProvider saveProvider) {
        if (stack.m_150930_(AEItems.FLUID_CELL_CREATIVE.m_5456_())) {
            List<AEKey> configured = CellConfig.keys(stack);
            return new StorageCell() {
                @Override
                public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
                    return configured.contains(what) ? amount : 0;
                }

                @Override
                public long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
                    return configured.contains(what) ? amount : 0;
                }
            };
        }
        // Every other stack gets an unbounded store, empty and new on each call, with saveProvider
        // unused; AE2 gives null for non-cell stacks and keeps cell contents in the item.
        Map<AEKey, Long> stored = new HashMap<>();
        return new StorageCell() {
            @Override
            public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
                if (mode == Actionable.MODULATE) {
                    stored.merge(what, amount, Long::sum);
                }
                return amount;
            }

            @Override
            public long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
                long taken = Math.min(amount, stored.getOrDefault(what, 0L));
                if (mode == Actionable.MODULATE) {
                    stored.put(what, stored.getOrDefault(what, 0L) - taken);
                }
                return taken;
            }
        };
    }
}

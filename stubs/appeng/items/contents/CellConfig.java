// Stand-in for AE2: the kinds a cell item is configured with, kept for that stack.
package appeng.items.contents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import appeng.api.stacks.AEKey;
import appeng.api.stacks.GenericStack;
import net.minecraft.world.item.ItemStack;

public class CellConfig {
    /**
     * Config is held per stack object, not in the stack's NBT as in AE2, so a copied stack has
     * none.
     */
    private static final Map<ItemStack, List<AEKey>> CONFIGS = new WeakHashMap<>();

    public static CellConfig create(ItemStack stack) {
        return new CellConfig(CONFIGS.computeIfAbsent(stack, key -> new ArrayList<>()));
    }

    public static List<AEKey> keys(ItemStack stack) {
        return CONFIGS.getOrDefault(stack, List.of());
    }

    private final List<AEKey> keys;

    private CellConfig(List<AEKey> keys) {
        this.keys = keys;
    }

    public void setStack(int slot, GenericStack stack) {
        while (keys.size() <= slot) {
            keys.add(null);
        }
        keys.set(slot, stack == null ? null : stack.what());
    }
}

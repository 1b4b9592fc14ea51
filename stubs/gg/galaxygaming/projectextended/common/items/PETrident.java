// Stand-in for ProjectExtended: a matter trident with charges; it takes no enchantments.
package gg.galaxygaming.projectextended.common.items;

import moze_intel.projecte.gameObjs.EnumMatterType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PETrident extends Item {
    public PETrident(EnumMatterType matterType, int numCharges, float damage, Item.Properties props) {
        super(props);
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }
}

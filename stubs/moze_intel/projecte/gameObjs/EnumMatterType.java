// Stand-in for ProjectE: its dark and red matter tool tiers.
package moze_intel.projecte.gameObjs;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public enum EnumMatterType implements Tier {
    DARK_MATTER(3.0F, 14.0F, 4),
    RED_MATTER(4.0F, 16.0F, 5);

    private final float attackDamage;
    private final float efficiency;
    private final int harvestLevel;

    EnumMatterType(float attackDamage, float efficiency, int harvestLevel) {
        this.attackDamage = attackDamage;
        this.efficiency = efficiency;
        this.harvestLevel = harvestLevel;
    }

    @Override
    public int m_6609_() {
        return 0;
    }

    @Override
    public float m_6624_() {
        return efficiency;
    }

    @Override
    public float m_6631_() {
        return attackDamage;
    }

    @Override
    public int m_6604_() {
        return harvestLevel;
    }

    @Override
    public int m_6601_() {
        return 0;
    }

    @Override
    public Ingredient m_6282_() {
        return Ingredient.f_43901_;
    }

    @Override
    public TagKey<Block> getTag() {
        // Both tiers give the dark matter tag here, whereas ProjectE gives red matter its own tag.
        return PETags.Blocks.NEEDS_DARK_MATTER_TOOL;
    }
}

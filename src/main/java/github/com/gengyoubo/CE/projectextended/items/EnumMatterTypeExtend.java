/*
 * Adds a single extra matter tier, TRUE, that works both as a named value and as a tool Tier, with
 * fixed stats held in final fields. Its constructor runs once, when the enum class first
 * initialises, and registers the tier in Forge's TierSortingRegistry right after netherite with no
 * tier listed above it.
 */
package github.com.gengyoubo.CE.projectextended.items;

import java.util.Collections;
import java.util.List;

import moze_intel.projecte.PECore;
import moze_intel.projecte.gameObjs.PETags;

import net.minecraft.tags.TagKey;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.TierSortingRegistry;

import org.jetbrains.annotations.NotNull;

public enum EnumMatterTypeExtend implements StringRepresentable, Tier {
    TRUE;

    private final String name = "true_matter";
    private final float attackDamage = 5f;
    private final float efficiency = 14f;
    private final float chargeModifier = 12f;
    private final int harvestLevel = 4;

    /**
     * getTag hands back ProjectE's dark matter tool tag, so this tier shares that block
     * requirement.
     */
    private final TagKey<Block> neededTag = PETags.Blocks.NEEDS_DARK_MATTER_TOOL;
    private final MapColor mapColor = MapColor.f_283927_;

    @NotNull
    @Override
    public String m_7912_() {
        return name;
    }

    @Override
    public String toString() {
        // toString and m_7912_ both yield "true_matter", the same path used for the registry key.
        return m_7912_();
    }

    EnumMatterTypeExtend() {

        // 将自定义材质等级注册到排序注册表中，排在 Tiers.NETHERITE 之后
        TierSortingRegistry.registerTier(
                this,
                PECore.rl("true_matter"), // 自定义材质Key
                List.of(Tiers.NETHERITE), // 设置其相对于 NETHERITE 的等级
                Collections.emptyList() // 没有比它等级更高的工具
        );
    }

    // 实现 Tier 接口的方法
    @Override
    public int m_6609_() {
        return 0; // 自定义材质的最大耐久度
    }
    public float getChargeModifier() {
        return chargeModifier;
    }

    @Override
    public float m_6624_() {
        return efficiency; // 自定义挖掘速度
    }

    @Override
    public float m_6631_() {
        return attackDamage; // 自定义攻击伤害
    }

    @Override
    public int m_6604_() {
        return harvestLevel; // 自定义采集等级
    }

    @Override
    public int m_6601_() {
        return 0; // 自定义附魔能力
    }

    @NotNull
    @Override
    public Ingredient m_6282_() {
        // 没有修复材料
        return Ingredient.f_43901_;
    }

    /**
     * The map colour and the charge modifier are read through these plain getters rather than
     * through the Tier interface.
     */
    public MapColor getMapColor() {
        return mapColor;
    }

    public int getMatterTier() {
        // Since TRUE is the only constant, this is always 0.
        return ordinal();
    }

    @NotNull
    @Override
    public TagKey<Block> getTag() {
        return neededTag;
    }
}

/*
 * Registers the block entity type of the research table in the "changed_extra" register; its
 * supplier resolves the block only when Forge builds the block entity registry, after the blocks
 * exist.
 */
package github.com.gengyoubo.CE.init;

import github.com.gengyoubo.CE.BlockEntity.LatexSkillResearchBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The block entity types of the mod's own blocks.
 */
public class CEBlockEntity {
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "changed_extra");

    /**
     * Valid only for the research table block. No data fixer is attached (null).
     */
    public static final RegistryObject<BlockEntityType<LatexSkillResearchBlockEntity>> LATEX_SKILL_RESEARCH_TABLE = REGISTRY.register(
            "latex_skill_research_table", () -> BlockEntityType.Builder.m_155273_(LatexSkillResearchBlockEntity::new,
                    CEBlock.LATEX_SKILL_RESEARCH_TABLE.get()).m_58966_(null));
}

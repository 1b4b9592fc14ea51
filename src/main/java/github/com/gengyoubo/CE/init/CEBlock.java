/*
 * Registers the research table and the lumen torch pair in the "changed_extra" block register.
 * Each supplier is called only when Forge fills the block registry, and the research table reads
 * its block entity type from CEBlockEntity lazily through the RegistryObject.
 */
package github.com.gengyoubo.CE.init;

import github.com.gengyoubo.CE.LP.Block.MachineBlock;
import github.com.gengyoubo.CE.skill.LatexSkillResearchMenu;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's own blocks.
 */
public class CEBlock {
    public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "changed_extra");

    /**
     * Hardness 2.0 and blast resistance 10.0. The block entity type and the LatexSkillResearchMenu
     * factory are handed to MachineBlock.
     */
    public static final RegistryObject<Block> LATEX_SKILL_RESEARCH_TABLE = REGISTRY.register("latex_skill_research_table",
            () -> new MachineBlock<>(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 10.0F), CEBlockEntity.LATEX_SKILL_RESEARCH_TABLE, null,
                    MachineBlock.menu(LatexSkillResearchMenu::new)));
    /**
     * Light level 14 in every state; the standing form of the torch.
     */
    public static final RegistryObject<Block> LUMEN_TORCH = REGISTRY.register("lumen_torch",
            () -> new TorchBlock(BlockBehaviour.Properties.m_284310_().m_60953_(state -> 14), ParticleTypes.f_123744_));
    /**
     * The wall form; CEItem pairs it with LUMEN_TORCH in one item, so both must exist.
     */
    public static final RegistryObject<Block> LUMEN_WALL_TORCH = REGISTRY.register("lumen_wall_torch",
            () -> new WallTorchBlock(BlockBehaviour.Properties.m_284310_().m_60953_(state -> 14), ParticleTypes.f_123744_));
}

// Stand-in for Changed: its creature types; the latex siren's is there for its default attributes (none is spawned).
package net.ltxprogrammer.changed.init;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.ltxprogrammer.changed.entity.beast.DarkLatexWolfMale;
import net.ltxprogrammer.changed.entity.latex.LatexType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ChangedEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "changed");
    public static final RegistryObject<EntityType<DarkLatexWolfMale>> DARK_LATEX_WOLF_MALE = REGISTRY.register("dark_latex_wolf_male",
            () -> new EntityType<>(DarkLatexWolfMale::new, MobCategory.MONSTER, 0.7F, 1.93F));
    /**
     * The factory returns null rather than building a creature, unlike Changed's latex siren type.
     */
    public static final RegistryObject<EntityType<ChangedEntity>> LATEX_SIREN = REGISTRY.register("latex_siren",
            () -> new EntityType<>((type, level) -> null, 0.7F, 1.93F));
    public static final RegistryObject<EntityType<ChangedEntity>> PURE_WHITE_LATEX_WOLF = REGISTRY.register("pure_white_latex_wolf",
            () -> new EntityType<>((type, level) -> new ChangedEntity(type, level) {
                @Override
                public LatexType getLatexType() {
                    return ChangedLatexTypes.WHITE_LATEX.get();
                }
            }, MobCategory.MONSTER, 0.7F, 1.93F));
}

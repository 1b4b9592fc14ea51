/*
 * Registers the mod's two ore features; configured features in the data packs refer to them by
 * "changed_extra:twilight_ore" and "changed_extra:morphic_crystal_ore".
 */
package github.com.gengyoubo.CE.worldgen;

import github.com.gengyoubo.CE.changed_extra;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The world generation features of the mod; the configured features in the data name them by id.
 */
public class CEFeatures {
    public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, changed_extra.MODID);
    /**
     * The supplier is the constructor, so each feature is created when the registry fills.
     */
    public static final RegistryObject<TwilightOreFeature> TWILIGHT_ORE = REGISTRY.register("twilight_ore", TwilightOreFeature::new);
    public static final RegistryObject<MorphicCrystalOreFeature> MORPHIC_CRYSTAL_ORE = REGISTRY.register("morphic_crystal_ore", MorphicCrystalOreFeature::new);
}

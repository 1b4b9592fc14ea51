/*
 * Matches a caught creature against the burnable latexes: the latex key picks a fluid, and the
 * creature's id must name a registered entity type.
 */
package github.com.gengyoubo.CE.compat.create.burner;

import java.util.Map;
import java.util.function.Supplier;

import net.ltxprogrammer.changed.init.ChangedFluids;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Which creatures a burner can hold: a creature of a known type whose latex is dark or white latex. Its profile names
 * the latex fluid it burns.
 */
public final class LatexBurnerProfiles {
    /**
     * Keyed by latex registry key as text; the fluids are suppliers, so they resolve only when a
     * profile is built.
     */
    private static final Map<String, Supplier<? extends Fluid>> FLUIDS = Map.of(
            "changed:dark_latex", ChangedFluids.DARK_LATEX,
            "changed:white_latex", ChangedFluids.WHITE_LATEX);

    public record Profile(Fluid fluid) {
    }

    /** The profile for the creature's entity type id and the latex it had when caught; null when there is none. */
    public static @Nullable Profile find(String creatureId, String runtimeLatex) {
        // A malformed id gives null here, which becomes no profile.
        ResourceLocation type = ResourceLocation.m_135820_(creatureId);
        Supplier<? extends Fluid> fluid = FLUIDS.get(runtimeLatex);
        // Example: a registered entity id with latex changed:white_latex yields a profile of the
        // white latex fluid, while any other latex or an unknown id yields null.
        return type == null || fluid == null || !ForgeRegistries.ENTITY_TYPES.containsKey(type) ? null : new Profile(fluid.get());
    }
}

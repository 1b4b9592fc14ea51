/*
 * Turns the client's confirmed ore snapshot into JEI world-gen recipes and keeps them in step with
 * it. register builds the first set during JEI registration. Once the runtime arrives,
 * runtimeAvailable hides other world-gen recipes that list non-vanilla blocks, and refresh then
 * swaps recipe sets whenever the client state's snapshot or confirmed flag changes. clear, called
 * on logout, forgets the runtime so refresh does nothing until runtimeAvailable runs again.
 */
package github.com.gengyoubo.CE.compat.jer;

import java.util.ArrayList;
import java.util.List;

import jeresources.api.distributions.DistributionBase;
import jeresources.api.drop.LootDrop;
import jeresources.api.restrictions.BiomeRestriction;
import jeresources.api.restrictions.DimensionRestriction;
import jeresources.api.restrictions.Restriction;
import jeresources.entry.WorldGenEntry;
import jeresources.jei.JEIConfig;
import jeresources.jei.worldgen.WorldGenWrapper;

import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/** Publishes the server-proven ore snapshot that is confirmed for the current connection. */
public final class JerWorldGenCompat {
    private static IJeiRuntime runtime;
    private static List<WorldGenWrapper> recipes = List.of();
    private static List<OreGenerationData> displayed = List.of();
    private static boolean displayedProof;

    private JerWorldGenCompat() {}

    public static void register(IRecipeRegistration registration) {
        // Registration starts a new JEI session, so any old runtime is forgotten until
        // runtimeAvailable supplies the new one.
        runtime = null;
        displayed = JerOreClientState.snapshot();
        displayedProof = JerOreClientState.confirmed();
        recipes = recipes(displayed);
        registration.addRecipes(JEIConfig.WORLD_GEN_TYPE, recipes);
    }

    public static void runtimeAvailable(IJeiRuntime value) {
        runtime = value;
        // Hides every world-gen recipe not built here, hidden ones included, that lists at least
        // one block item whose key's m_135827_ is not minecraft; recipes listing only such
        // minecraft items stay visible.
        List<WorldGenWrapper> unverified = runtime.getRecipeManager()
                .createRecipeLookup(JEIConfig.WORLD_GEN_TYPE).includeHidden().get()
                .filter(recipe -> !recipes.contains(recipe))
                .filter(recipe -> recipe.getBlocks().stream().anyMatch(stack -> {
                    ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                    return key != null && !key.m_135827_().equals("minecraft");
                })).toList();
        runtime.getRecipeManager().hideRecipes(JEIConfig.WORLD_GEN_TYPE, unverified);
        refresh();
    }

    public static void refresh() {
        // Parsed as runtime == null || (same list object && same flag); the reference test works
        // because the client state replaces its list on every change.
        if (runtime == null || displayed == JerOreClientState.snapshot()
                && displayedProof == JerOreClientState.confirmed()) return;
        // Hiding the previous set first keeps only one snapshot's recipes visible at a time.
        runtime.getRecipeManager().hideRecipes(JEIConfig.WORLD_GEN_TYPE, recipes);
        displayed = JerOreClientState.snapshot();
        displayedProof = JerOreClientState.confirmed();
        recipes = recipes(displayed);
        runtime.getRecipeManager().addRecipes(JEIConfig.WORLD_GEN_TYPE, recipes);
    }

    public static void clear() {
        runtime = null;
        displayed = List.of();
        recipes = List.of();
        displayedProof = false;
    }

    private static List<WorldGenWrapper> recipes(List<OreGenerationData> entries) {
        List<WorldGenWrapper> result = new ArrayList<>();
        for (OreGenerationData data : entries) {
            Block block = ForgeRegistries.BLOCKS.getValue(data.block());
            // Charts whose block id doesn't resolve, that resolve to Blocks.f_50016_, or that list
            // no biomes produce no recipe.
            if (block == null || block == Blocks.f_50016_ || data.biomes().isEmpty()) continue;
            List<String> biomeNames = data.biomes().stream()
                    .map(key -> "biome." + key.m_135827_() + "." + key.m_135815_().replace('/', '.')).toList();
            BiomeRestriction biomes = new BiomeRestriction() {
                @Override public List<String> toStringList() { return biomeNames; }
            };
            Restriction restriction = new Restriction(biomes, new DimensionRestriction(ResourceKey.m_135785_(
                    Registries.f_256858_, data.dimension())));
            // Clone so the distribution does not share the record's array.
            DistributionBase distribution = new DistributionBase(data.distribution().clone()) {{
                // Picks the first index with the highest density, since ties don't replace best;
                // index 80 gives bestHeight 80 + -64 = 16.
                int best = 0;
                for (int i = 1; i < getDistribution().length; i++)
                    if (getDistribution()[i] > getDistribution()[best]) best = i;
                bestHeight = best + OreGenerationData.MIN_Y;
            }};
            LootDrop[] drops = data.drops().stream()
                    .map(drop -> new LootDrop(drop.stack(), drop.min(), drop.max())).toArray(LootDrop[]::new);
            // Silk touch is marked when no drop yields the block's own item.
            boolean silkTouch = data.drops().stream().noneMatch(drop -> drop.stack().m_41720_() == block.m_5456_());
            // With no drops at all silkTouch is true, as noneMatch holds on an empty stream.
            result.add(new WorldGenWrapper(new WorldGenEntry(new ItemStack(block), distribution, restriction, silkTouch, drops)));
        }
        return List.copyOf(result);
    }
}

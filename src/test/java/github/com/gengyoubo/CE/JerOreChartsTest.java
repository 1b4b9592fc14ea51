/*
 * Checks that ore generation data the server sends at login becomes JEI world generation charts on
 * the client, that logout empties it, and that /reload replaces it. The helpers read every chart
 * from JEI's world generation lookup, narrow it to one block item and then to one dimension, and
 * sum a chart's per-height values over a y range. All tests share the single server and client
 * that TestServer sets up, and the login test ends with the client joined.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import github.com.gengyoubo.CE.compat.jer.JerOreClientState;
import github.com.gengyoubo.CE.compat.jer.OreGenerationData;
import jeresources.entry.WorldGenEntry;
import jeresources.jei.JEIConfig;
import jeresources.jei.worldgen.WorldGenWrapper;
import mezz.jei.JustEnoughItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(TestServer.class)
class JerOreChartsTest {
    /** The world generation charts JEI shows. */
    private static List<WorldGenEntry> charts() {
        // The lookup's stream of wrappers is unwrapped to their entries, so the list holds one
        // entry per chart JEI currently shows.
        return JustEnoughItems.RUNTIME.getRecipeManager().createRecipeLookup(JEIConfig.WORLD_GEN_TYPE).get().map(WorldGenWrapper::entry).toList();
    }

    private static List<WorldGenEntry> charts(String block) {
        // Entries match by item identity against the registry item for the given id, so one block
        // can yield several charts, one per dimension.
        return charts().stream().filter(entry -> entry.block().m_41720_() == ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(block))).toList();
    }

    private static WorldGenEntry chart(String block, String dimension) {
        // The first entry in the named dimension is taken; if none exists, get() throws and the
        // test fails at this point.
        return charts(block).stream().filter(entry -> entry.restriction().dimensionRestriction().dimension().m_135782_().equals(ResourceLocation.parse(dimension))).findFirst().get();
    }

    private static float sum(WorldGenEntry entry, int fromY, int toY) {
        float sum = 0;
        for (int y = fromY; y <= toY; y++) {
            // The distribution array starts at y -64, so y maps to index y + 64: y -64 reads index
            // 0 and y 64 reads index 128, and both bounds count.
            sum += entry.distribution().getDistribution()[y + 64];
        }
        return sum;
    }

    @Test
    void theLoginAsksForTheScannedOresWhichReachJeiAsChartsAndLogoutClearsThem() {
        // Leaving first makes the empty, unconfirmed state hold no matter which test ran before.
        TestServer.CLIENT.leave();
        assertTrue(JerOreClientState.snapshot().isEmpty());
        assertFalse(JerOreClientState.confirmed());

        TestServer.CLIENT.join(TestServer.SERVER, "Player");

        assertTrue(JerOreClientState.confirmed());
        WorldGenEntry white = chart("changed_addon:white_morphic_ore", "changed_extra:latex_space");
        assertEquals(List.of("biome.changed_extra.latex_space"), white.restriction().biomeRestriction().toStringList());
        // Four veins of six a chunk, spread over its 256 columns, all between y -64 and 64.
        assertEquals(6 * 4 / 256F, sum(white, -64, 64), 1e-4);
        // Adding y 65 to 255 changes nothing, so the chart carries no weight above y 64.
        assertEquals(sum(white, -64, 64), sum(white, -64, 255));
        // 32 seeded loot rolls of two picks each: the ranges count only the rolls in which the item dropped.
        assertEquals(List.of("changed_addon:iridium 1-2", "changed_addon:white_morphic_ore 1-2"), Arrays.stream(white.drops())
                .map(drop -> ForgeRegistries.ITEMS.getKey(drop.item().m_41720_()) + " " + drop.minDrop() + "-" + drop.maxDrop()).sorted().toList());
        assertFalse(white.silkTouch());
        // The dark morphic ore's chart is the one that asks for silk touch, unlike the white one.
        assertTrue(charts("changed_addon:dark_morphic_ore").get(0).silkTouch());
    }

    @Test
    void theOverworldChartsTheVanillaOreFeatureButNotTheLatexSpaceOres() {
        // The test data's overworld biome lists an ore feature of Changed Addon's iridium ore and the dark morphic ore.
        WorldGenEntry iridium = charts("changed_addon:iridium_ore").get(0);
        assertEquals(Level.f_46428_, iridium.restriction().dimensionRestriction().dimension());
        assertEquals(List.of("biome.minecraft.plains"), iridium.restriction().biomeRestriction().toStringList());
        // One vein of 4 blocks over 256 columns gives 0.015625, all of it within y 0 to 15.
        assertEquals(4 / 256F, sum(iridium, 0, 15), 1e-4);
        // The dark morphic ore listed in the overworld biome gets no overworld chart; only these
        // two dimensions chart it.
        assertEquals(List.of("changed_extra:latex_space", "twilightforest:twilight_forest"), charts("changed_addon:dark_morphic_ore").stream()
                .map(entry -> entry.restriction().dimensionRestriction().dimension().m_135782_().toString()).sorted().toList());
    }

    @Test
    void theTwilightOresOfTheTwilightFinalPackAreChartedInTheTwilightForestsBiomes() {
        WorldGenEntry painite = chart("changed_addon:painite_ore", "twilightforest:twilight_forest");
        assertEquals(List.of("biome.twilightforest.forest"), painite.restriction().biomeRestriction().toStringList());
        // Six veins of four a chunk again give 0.09375 per column, all of it within y -64 to 15.
        assertEquals(6 * 4 / 256F, sum(painite, -64, 15), 1e-4);
    }

    @Test
    void aReloadSendsAFreshSnapshotWhoseChartsReplaceTheShownOnes() {
        List<OreGenerationData> before = JerOreClientState.snapshot();
        TestServer.SERVER.m_129892_().m_230957_(TestServer.SERVER.m_129893_(), "/reload");
        // A different list instance shows the client took a new snapshot rather than keeping the
        // old one.
        assertNotSame(before, JerOreClientState.snapshot());
        // Seven snapshot entries give seven charts, one chart per entry.
        assertEquals(List.of(7, 7), List.of(JerOreClientState.snapshot().size(), charts().size()));
    }
}

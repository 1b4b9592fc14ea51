/*
 * Covers the latex skills on client and server. The tests check the skills tab beside the
 * inventory and the screen it opens, and the client flight the skills grant and its end at logout.
 * They also check the research table's menu, which lasts only while its player stays near a table
 * that still exists, and the arithmetic of SkillCombatRules. CLIENT and its connected ServerPlayer
 * are the one pair shared by all tests, so each test leaves the screen and menus closed.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.com.gengyoubo.CE.BlockEntity.LatexSkillResearchBlockEntity;
import github.com.gengyoubo.CE.client.LatexSkillScreen;
import github.com.gengyoubo.CE.init.CEBlock;
import github.com.gengyoubo.CE.skill.LatexSkillResearchMenu;
import github.com.gengyoubo.CE.skill.LatexSkills;
import github.com.gengyoubo.CE.skill.SkillCombatRules;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(TestServer.class)
class SkillsTest {
    private static final Minecraft CLIENT = TestServer.CLIENT;

    @Test
    void theInventoryShowsTheSkillsTabInTheSideColumnAndItsClickOpensTheSkillsScreen() {
        InventoryScreen inventory = new InventoryScreen(CLIENT.f_91074_);
        CLIENT.m_91152_(inventory);
        // Curios is loaded, so Changed's accessory button is gone and the skills tab is the only widget.
        assertEquals(1, inventory.widgets.size());
        AbstractWidget tab = inventory.widgets.get(0);
        // The column is 34 wide left of the 176 x 166 panel centred in 320 x 240; the tab is 26 below its top.
        int x = (320 - 176) / 2 - 34;
        int y = (240 - 166) / 2 + 26;
        // x = 72 - 34 = 38 and y = 37 + 26 = 63. m_264152_(0, 0) is called first, so the position
        // asserted after render must have been set by that render pass.
        tab.m_264152_(0, 0);
        GuiGraphics graphics = new GuiGraphics();
        CLIENT.render(graphics, x, y);
        assertEquals(x, tab.m_252754_());
        assertEquals(y, tab.m_252907_());
        // The render must draw the text Skills, and m_198029_ must be true with the pointer at the
        // tab's corner.
        assertTrue(graphics.texts.contains("Skills"));
        assertTrue(tab.m_198029_());

        tab.m_264152_(0, 0);
        // The click lands 33 right of and 21 below the tab's corner, inside the tab.
        CLIENT.click(x + 33, y + 21);
        assertInstanceOf(LatexSkillScreen.class, CLIENT.f_91080_);
        // Key 256, GLFW's escape, must return to the very inventory instance. The widget count
        // staying at 1 shows the return did not add a second tab.
        CLIENT.f_91080_.m_7933_(256, 0, 0);
        assertSame(inventory, CLIENT.f_91080_);
        assertEquals(1, inventory.widgets.size());
        // Clearing the screen leaves the shared client with no screen for the tests that follow.
        CLIENT.m_91152_(null);
    }

    @Test
    void loggingOutEndsTheFlightTheSkillsGave() {
        Abilities abilities = CLIENT.f_91074_.m_150110_();
        // applyClientFlight alone must set f_35936_. f_35935_ is then set by hand, so the logout
        // must clear a flight that is under way.
        LatexSkills.applyClientFlight(CLIENT.f_91074_, 0.1D);
        abilities.f_35935_ = true;
        assertTrue(abilities.f_35936_);
        // The event carries a null argument, so whatever handles it must clear both flags without
        // using that argument.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(null));
        assertFalse(abilities.f_35936_);
        assertFalse(abilities.f_35935_);
    }

    @Test
    void theResearchTableOpensItsMenuWhichStaysValidOnlyAtTheTable() {
        BlockPos pos = TestServer.freshPos();
        // getConnection yields the server player paired with the client, so the menu opened on it
        // also appears on CLIENT.f_91074_.
        ServerPlayer player = CLIENT.getConnection();
        // At two blocks from the table the player counts as researching. At nine blocks, set
        // further down, the player does not.
        player.m_6034_(pos.m_123341_() + 2, pos.m_123342_(), pos.m_123343_());
        TestServer.level().m_46597_(pos, CEBlock.LATEX_SKILL_RESEARCH_TABLE.get().m_49966_());
        CEBlock.LATEX_SKILL_RESEARCH_TABLE.get().m_6227_(TestServer.level().m_8055_(pos), TestServer.level(), pos, player,
                InteractionHand.MAIN_HAND, null);
        LatexSkillResearchMenu menu = assertInstanceOf(LatexSkillResearchMenu.class, player.f_36096_);
        assertSame(TestServer.level().m_7702_(pos), assertInstanceOf(LatexSkillResearchBlockEntity.class, menu.station()));
        // The client copy of the menu also resolves a LatexSkillResearchBlockEntity, so the
        // station reaches the client side.
        LatexSkillResearchMenu copy = assertInstanceOf(LatexSkillResearchMenu.class, CLIENT.f_91074_.f_36096_);
        assertInstanceOf(LatexSkillResearchBlockEntity.class, copy.station());
        assertTrue(LatexSkillResearchMenu.isResearching(player));

        player.m_6034_(pos.m_123341_() + 9, pos.m_123342_(), pos.m_123343_());
        assertFalse(LatexSkillResearchMenu.isResearching(player));
        player.m_6034_(pos.m_123341_() + 2, pos.m_123342_(), pos.m_123343_());
        // Replacing the table with Blocks.f_50016_ empties station() at once. The menus on both
        // sides close only after the next CLIENT.tick().
        TestServer.level().m_46597_(pos, Blocks.f_50016_.m_49966_());
        assertNull(menu.station());
        CLIENT.tick();
        assertNull(player.f_36096_);
        assertNull(CLIENT.f_91074_.f_36096_);
    }

    @Test
    void theCombatRulesIgnoreNegativeInputsAndCapResistance() {
        // outgoing(10, 0.5, 2.0, 1.0) gives 18. With every other input negative, only the last
        // argument, 3, comes through.
        assertEquals(18F, SkillCombatRules.outgoing(10F, 0.5D, 2.0D, 1.0D));
        assertEquals(3F, SkillCombatRules.outgoing(-5F, -1.0D, -2.0D, 3.0D));
        // incoming adds the two reductions: 10 * (1 - 0.5) = 5. A sum of 0.6 + 0.7 is capped so
        // that nothing gets through, and a negative -0.5 leaves the full 10.
        assertEquals(5F, SkillCombatRules.incoming(10F, 0.25D, 0.25D));
        assertEquals(0F, SkillCombatRules.incoming(10F, 0.6D, 0.7D));
        assertEquals(10F, SkillCombatRules.incoming(10F, -0.5D, 0.0D));
        // equipmentArmor gives the first amount when only the first flag is set and the second
        // when only the second is. With both flags set and both amounts negative, it gives 0
        // rather than a negative value.
        assertEquals(2.0D, SkillCombatRules.equipmentArmor(true, false, 2.0D, 5.0D));
        assertEquals(5.0D, SkillCombatRules.equipmentArmor(false, true, 2.0D, 5.0D));
        assertEquals(0.0D, SkillCombatRules.equipmentArmor(true, true, -1.0D, -1.0D));
    }
}

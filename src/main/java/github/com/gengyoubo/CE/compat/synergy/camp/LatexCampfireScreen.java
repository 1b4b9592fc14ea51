/*
 * Draws the camp's title and four text lines that refresh builds from the menu's view. Until
 * refresh runs, only the title shows.
 */
package github.com.gengyoubo.CE.compat.synergy.camp;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** The camp screen: the camp's faction, prosperity, residents and raid, from the menu's last view. */
public final class LatexCampfireScreen extends AbstractContainerScreen<LatexCampfireMenu> {
    private List<Component> lines = List.of();

    public LatexCampfireScreen(LatexCampfireMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    /**
     * Needs a non-null view on the menu; it rebuilds all four lines at once.
     */
    void refresh() {
        CampNetwork.View view = f_97732_.view;
        lines = List.of(Component.m_237110_("screen.changed_extra.camp.faction", view.faction()),
                Component.m_237110_("screen.changed_extra.camp.prosperity", view.prosperity()),
                Component.m_237110_("screen.changed_extra.camp.residents", view.residents()),
                Component.m_237110_("screen.changed_extra.camp.raid", view.raid()));
    }

    /**
     * No background is drawn; only the labels show.
     */
    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        // Lines start at y 20 and step by 12, giving 20, 32, 44 and 56, all at the title's x.
        for (int i = 0; i < lines.size(); i++) {
            graphics.m_280614_(f_96547_, lines.get(i), f_97728_, 20 + 12 * i, 0x404040, false);
        }
    }
}

/*
 * Shows one button per maid task plus a clear button, and names the picked task. Clicks reach the
 * server only as the menu's button ids.
 */
package github.com.gengyoubo.CE.compat.maid;

import java.util.List;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** The maid work screen: a button per task (its index is the button id), one to clear (the task count), the task picked. */
public final class MaidWorkScreen extends AbstractContainerScreen<MaidWorkMenu> {
    public MaidWorkScreen(MaidWorkMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The image is 350 by 256, and button and label positions are offsets from its corner.
        this.f_97726_ = 350;
        this.f_97727_ = 256;
    }

    static void register(FMLClientSetupEvent event) {
        // Setup events run in parallel, so the screen factory is registered through enqueueWork on
        // the main thread.
        event.enqueueWork(() -> MenuScreens.m_96206_(LatexMaidCompat.WORK_MENU.get(), MaidWorkScreen::new));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        List<IMaidTask> tasks = this.f_97732_.tasks();
        // Four buttons a row above the inventory; the last one clears.
        for (int i = 0; i <= tasks.size(); i++) {
            // The loop runs to tasks.size() inclusive, so N tasks give N + 1 buttons and the clear
            // button's id is N. Example: button 5 sits at x 8 + 1 * 84 = 92 and y 18 + 1 * 20 =
            // 38.
            int id = i;
            Component label = i < tasks.size() ? Component.m_237113_(tasks.get(i).getUid().toString()) : Component.m_237115_("screen.changed_extra.maid_work.clear");
            // A click sends the menu's container id and this button id to the server.
            this.m_142416_(Button.m_253074_(label, ignored -> this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, id))
                    .m_252987_(this.f_97735_ + 8 + i % 4 * 84, this.f_97736_ + 18 + i / 4 * 20, 82, 18).m_253136_());
        }
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // A negative index means no task is picked and shows a dash.
        int selected = this.f_97732_.selectedTaskIndex();
        graphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, 0x404040, false);
        graphics.m_280614_(this.f_96547_, Component.m_237110_("screen.changed_extra.maid_work.task",
                selected < 0 ? "-" : this.f_97732_.tasks().get(selected).getUid().toString()), 182, 160, 0x404040, false);
    }
}

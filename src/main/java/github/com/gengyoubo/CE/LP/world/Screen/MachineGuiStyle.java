/*
 * Static drawing helpers shared by the machine screens: texture paths under the mod's gui folder,
 * whole-texture panels, left-to-right bars, a bottom-up fluid gauge, a looping bar driven by the
 * client level's clock, and stored/capacity texts. Every bar paints the dark track first, then the
 * filled part over it.
 */
package github.com.gengyoubo.CE.LP.world.Screen;

import github.com.gengyoubo.CE.util.AmountFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;

/**
 * The shared look of the machine screens: panel textures, bars, the fluid gauge and amount texts.
 */
public final class MachineGuiStyle {
    private static final int TRACK = 0xFF1E1E1E;
    private static final int FLUID = 0xFF3F76E4;

    private MachineGuiStyle() {
    }

    public static ResourceLocation texture(String name) {
        return ResourceLocation.fromNamespaceAndPath("changed_extra", "textures/gui/" + name + ".png");
    }

    public static void panel(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height) {
        // The texture size is passed as the drawn size, so the whole image maps onto the panel.
        graphics.m_280163_(texture, x, y, 0, 0, width, height, width, height);
    }

    /** Fills the part value / max of the bar from the left; a max of 0 or less leaves it empty. */
    public static void bar(GuiGraphics graphics, int x, int y, int width, int height, long value, long max, int argb) {
        graphics.m_280509_(x, y, x + width, y + height, TRACK);
        // The value is clamped to 0..max and the product is taken in long; for example, width 50,
        // value 30 and max 120 give 50 * 30 / 120 = 12 filled pixels.
        int filled = max <= 0 ? 0 : (int) (width * Math.max(0, Math.min(value, max)) / max);
        graphics.m_280509_(x, y, x + filled, y + height, argb);
    }

    /** Fills the gauge from the bottom up by the fluid's share of the capacity. */
    public static void fluid(GuiGraphics graphics, FluidStack fluid, int capacity, int x, int y, int width, int height) {
        graphics.m_280509_(x, y, x + width, y + height, TRACK);
        // With height 52 and 4000 mB in a 16000 mB tank, 52 * 4000 / 16000 = 13 pixels are filled
        // from the bottom edge up; amounts above capacity fill the whole gauge.
        int filled = capacity <= 0 ? 0 : (int) ((long) height * Math.min(fluid.getAmount(), capacity) / capacity);
        graphics.m_280509_(x, y + height - filled, x + width, y + height, FLUID);
    }

    public static Component amount(long stored, long capacity, String unit) {
        return Component.m_237113_(AmountFormat.format(String.valueOf(stored), String.valueOf(capacity)) + " " + unit);
    }

    /** A bar that fills once every periodTicks of the client level's time, then starts again. */
    public static void loopingBar(GuiGraphics graphics, int x, int y, int width, int height, int periodTicks, int argb) {
        Minecraft minecraft = Minecraft.m_91087_();
        long time = minecraft != null && minecraft.f_91073_ != null ? minecraft.f_91073_.m_46467_() : 0;
        // With a period of 40 at game time 1050, 1050 % 40 = 10 gives a quarter-full bar; with no
        // level the time is 0 and the bar is empty.
        bar(graphics, x, y, width, height, periodTicks <= 0 ? 0 : time % periodTicks, periodTicks, argb);
    }
}

/*
 * Tints one totem item on the client: layer 0 stays white, and layer 1 alternates between a
 * cycling hue and white, driven by a tick count.
 */
package github.com.gengyoubo.CE.projectextended.events;

import github.com.gengyoubo.CE.changed_extra;
import github.com.gengyoubo.CE.projectextended.PTotemOfUndying;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "changed_extra", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CETotemClientEvents {

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // When the flag is false, no colour handler is registered at all.
        if (!changed_extra.PROJECTE)return;
        event.register((stack, tintIndex) -> {
            if (tintIndex == 0)  {
                return 0xffffff; // 白色
            } else if (tintIndex == 1) {
                // 彩虹色与白色交替
                 Minecraft minecraft = Minecraft.m_91087_();
                 // While the field is null, milliseconds divided by 50 give a tick-like count
                 // instead.
                 long time = minecraft.f_91073_ != null ? minecraft.f_91073_.m_46467_() : System.currentTimeMillis() / 50;

                 if (time % 4 < 2) { // 每2 tick 切换一次

                     // For time 13, 13 % 4 is 1, so hue is 3 / 10 = 0.3. The hue moves in tenths
                     // and repeats every 10 ticks.
                     float hue = (time % 10) / 10.0f; // 将时间转换为 0 到 1 的范围，用于产生不同色相
                     return Mth.m_14169_(hue, 1.0f, 1.0f); // 生成彩虹色
                 } else {
                     return 0xffffff; // 白色
                 }

            }
            // Any other tint index is white.
            return 0xffffff;
        }, PTotemOfUndying.MATTER_TOTEM_OF_UNDYING_TRUE.get());
    }
}

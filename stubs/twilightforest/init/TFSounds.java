// Stand-in for Twilight Forest: its sounds used here.
package twilightforest.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TFSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "twilightforest");
    public static final RegistryObject<SoundEvent> BOSS_CHEST_APPEAR = SOUNDS.register("entity.boss_chest.appear",
            () -> SoundEvent.m_262824_(new ResourceLocation("twilightforest", "entity.boss_chest.appear")));
}

package github.com.gengyoubo.CE.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's creative tab "changed_extra:extra"; the compat parts add their items to it.
 */
public class CETabs {
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "changed_extra");

    public static final RegistryObject<CreativeModeTab> EXTRA = REGISTRY.register("extra", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.changed_extra.extra"))
            .m_257737_(() -> new ItemStack(CEItem.LATEX_SPEAR.get()))
            .m_257652_());
}

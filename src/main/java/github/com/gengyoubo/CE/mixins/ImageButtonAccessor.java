package github.com.gengyoubo.CE.mixins;

import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.resources.ResourceLocation;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the texture of an image button, which ImageButton keeps private.
 */
@Mixin(ImageButton.class)
public interface ImageButtonAccessor {
    /**
     * The button's texture, read-only through this accessor.
     */
    @Accessor("f_94223_")
    ResourceLocation changed_extra$getResourceLocation();
}

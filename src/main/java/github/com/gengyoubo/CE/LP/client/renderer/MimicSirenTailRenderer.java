/*
 * Supplies the siren tail's armour model and, on the client mod bus, registers the layer
 * definition that the model is built from. One model instance is created on first request and
 * reused for every wearer. Each call poses it afresh for the entity asking and then copies the
 * body pose from the model it is worn on.
 */
package github.com.gengyoubo.CE.LP.client.renderer;

import github.com.gengyoubo.CE.LP.client.model.MimicSirenTailModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The siren tail's item renderer and its armour model; registers the tail's model layer on the client.
 */
@Mod.EventBusSubscriber(modid = "changed_extra", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MimicSirenTailRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Shared by all wearers. Each getArmorModel call overwrites its pose, so a returned model only
     * reflects the latest entity and original passed in.
     */
    private static MimicSirenTailModel model;

    @SubscribeEvent
    public static void registerLayer(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(MimicSirenTailModel.LAYER_LOCATION, MimicSirenTailModel::createBodyLayer);
    }

    /**
     * The tail posed for the wearer (in water or not), then hung from the body and hips of the model it is worn on;
     * setupAnim resets the whole tail, so it runs first.
     */
    public static Model getArmorModel(LivingEntity entity, HumanoidModel<?> original) {
        // Built on first use rather than at class load, so the layer registered by registerLayer
        // can be looked up by then.
        if (model == null)
            model = new MimicSirenTailModel(Minecraft.m_91087_().m_167973_().m_171103_(MimicSirenTailModel.LAYER_LOCATION));
        model.m_6973_(entity, 0.0F, 0.0F, entity.f_19797_, 0.0F, 0.0F);
        model.copyBodyPoseFrom(original);
        return model;
    }
}

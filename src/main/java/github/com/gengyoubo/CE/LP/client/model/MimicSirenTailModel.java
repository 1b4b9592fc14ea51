/*
 * Client model of a segmented tail that hangs from a waist part. createBodyLayer builds the part
 * tree Waist, Abdomen, LowerAbdomen, Tail and five chained tail joints, and the constructor walks
 * that same tree by name, so names in both places must match. m_6973_ derives a swimming weight
 * from the entity and feeds setupPose, which straightens the upper segments as swimming rises and
 * sends a travelling sway down the chain. copyBodyPoseFrom aligns the waist and abdomen height
 * with a parent body model, and m_7695_ draws everything through the waist.
 */
package github.com.gengyoubo.CE.LP.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.ltxprogrammer.changed.client.renderer.model.AdvancedHumanoidModel;
import net.ltxprogrammer.changed.client.renderer.model.LeglessModel;
import net.ltxprogrammer.changed.client.renderer.model.TorsoedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public final class MimicSirenTailModel extends EntityModel<LivingEntity> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("changed_extra", "mimic_siren_tail"),
            "main"
    );
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "changed",
            "textures/latex_siren.png"
    );

    private final ModelPart waist;
    private final ModelPart abdomen;
    private final ModelPart lowerAbdomen;
    private final ModelPart tail;
    /**
     * The five tail segments, ordered from TailPrimary to TailQuintary; setupPose uses each index
     * to decide how far that segment lags in phase.
     */
    private final List<ModelPart> joints;

    public MimicSirenTailModel(ModelPart root) {
        this.waist = root.m_171324_("Waist");
        this.abdomen = waist.m_171324_("Abdomen");
        this.lowerAbdomen = abdomen.m_171324_("LowerAbdomen");
        this.tail = lowerAbdomen.m_171324_("Tail");

        ModelPart primary = tail.m_171324_("TailPrimary");
        ModelPart secondary = primary.m_171324_("TailSecondary");
        ModelPart tertiary = secondary.m_171324_("TailTertiary");
        ModelPart quaternary = tertiary.m_171324_("TailQuaternary");
        ModelPart quintary = quaternary.m_171324_("TailQuintary");
        this.joints = List.of(primary, secondary, tertiary, quaternary, quintary);
    }

    /**
     * Each part is placed relative to its parent, so with no rotation the Tail pivot sits at y
     * 11.8 + 4.25 + 5.5 = 21.55 from Waist, and the joints add 4.5 + 4.25 + 4.5 + 2.55 + 2.5 =
     * 18.3 more. Texture offsets assume a 96 by 96 sheet.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition Waist = root.m_171599_("Waist", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        PartDefinition Abdomen = Waist.m_171599_("Abdomen", CubeListBuilder.m_171558_()
                .m_171514_(48, 10)
                .m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 4.0F, 4.0F, new CubeDeformation(0.2F)),
                PartPose.m_171419_(0.0F, 11.8F, 0.0F));

        PartDefinition LowerAbdomen = Abdomen.m_171599_("LowerAbdomen", CubeListBuilder.m_171558_()
                .m_171514_(27, 32)
                .m_171488_(-4.5F, -1.25F, -2.5F, 9.0F, 7.0F, 5.0F, new CubeDeformation(0.06F)),
                PartPose.m_171419_(0.0F, 4.25F, 0.0F));

        PartDefinition Tail = LowerAbdomen.m_171599_("Tail", CubeListBuilder.m_171558_()
                .m_171514_(32, 0)
                .m_171488_(-4.0F, -0.75F, -2.0F, 8.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)),
                PartPose.m_171419_(0.0F, 5.5F, 0.0F));

        PartDefinition TailPrimary = Tail.m_171599_("TailPrimary", CubeListBuilder.m_171558_()
                .m_171514_(50, 27)
                .m_171488_(-3.5F, -0.25F, -2.0F, 7.0F, 5.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 4.5F, 0.0F));

        PartDefinition TailSecondary = TailPrimary.m_171599_("TailSecondary", CubeListBuilder.m_171558_()
                .m_171514_(16, 53)
                .m_171488_(-3.0F, -0.25F, -2.0F, 6.0F, 5.0F, 4.0F, new CubeDeformation(-0.25F)),
                PartPose.m_171419_(0.0F, 4.25F, 0.0F));

        PartDefinition TailTertiary = TailSecondary.m_171599_("TailTertiary", CubeListBuilder.m_171558_()
                .m_171514_(55, 36)
                .m_171488_(-2.0F, -0.25F, -1.5F, 4.0F, 3.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 4.5F, 0.0F));

        PartDefinition TailQuaternary = TailTertiary.m_171599_("TailQuaternary", CubeListBuilder.m_171558_()
                .m_171514_(56, 0)
                .m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 4.0F, 3.0F, new CubeDeformation(-0.05F)),
                PartPose.m_171419_(0.0F, 2.55F, 0.0F));

        // TailQuintary has no cube of its own. Its three Base_r children share the pivot (0,
        // 0.5834, -0.2961) and differ only in tilt; they are not in joints, so they move only with
        // TailQuintary.
        PartDefinition TailQuintary = TailQuaternary.m_171599_("TailQuintary", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 2.5F, -0.5F));

        TailQuintary.m_171599_("Base_r1", CubeListBuilder.m_171558_()
                .m_171514_(32, 0)
                .m_171488_(-0.5F, 9.4311F, 0.1673F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F))
                .m_171514_(57, 57)
                .m_171488_(-0.5F, 1.5311F, 0.1673F, 1.0F, 8.0F, 3.0F, new CubeDeformation(-0.05F)),
                PartPose.m_171423_(0.0F, 0.5834F, -0.2961F, -0.3491F, 0.0F, 0.0F));

        TailQuintary.m_171599_("Base_r2", CubeListBuilder.m_171558_()
                .m_171514_(16, 47)
                .m_171488_(-0.5F, -10.3457F, 2.9744F, 1.0F, 7.0F, 1.0F, CubeDeformation.f_171458_)
                .m_171514_(36, 53)
                .m_171488_(-0.5F, -12.3457F, -0.0256F, 1.0F, 10.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.5834F, -0.2961F, -2.3562F, 0.0F, 0.0F));

        TailQuintary.m_171599_("Base_r3", CubeListBuilder.m_171558_()
                .m_171514_(0, 19)
                .m_171488_(-1.0F, 0.1701F, -0.3405F, 2.0F, 5.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.5834F, -0.2961F, 0.0F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 96, 96);
    }

    @Override
    public void m_6973_(@NotNull LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        float partialTick = Mth.m_14036_(ageInTicks - entity.f_19797_, 0.0F, 1.0F);
        float swimming = entity.m_20998_(partialTick);
        // While m_20069_ holds, swimming is raised to at least 1.0 or 0.65, depending on m_6067_.
        // For example, 0.2 from m_20998_ with m_6067_ false becomes 0.65.
        if (entity.m_20069_()) {
            swimming = Math.max(swimming, entity.m_6067_() ? 1.0F : 0.65F);
        }
        setupPose(swimming, limbSwing, limbSwingAmount, ageInTicks);
    }

    /**
     * Gives a fixed pose with no swim or movement input. waist.f_104201_ is written after
     * setupPose, which first runs m_233569_ over the waist's parts.
     */
    public void setupItemPose() {
        setupPose(0.0F, 0.0F, 0.0F, 0.0F);
        waist.f_104201_ = -12.0F;
    }

    /**
     * Every value it touches is assigned outright, after the m_233569_ pass, so repeated calls
     * with the same four arguments give the same pose.
     */
    public void setupPose(float swimming, float limbSwing, float limbSwingAmount, float ageInTicks) {
        waist.m_171331_().forEach(ModelPart::m_233569_);
        swimming = Mth.m_14036_(swimming, 0.0F, 1.0F);
        // At swimming 0 the three segments take -0.218166, 0.741765 and 1.047198, and at swimming
        // 1 all three reach 0.
        abdomen.f_104203_ = Mth.m_14179_(swimming, -0.218166F, 0.0F);
        lowerAbdomen.f_104203_ = Mth.m_14179_(swimming, 0.741765F, 0.0F);
        tail.f_104203_ = Mth.m_14179_(swimming, 1.047198F, 0.0F);

        // Each segment lags the one above it in phase, so the sway travels down the tail
        float phase = limbSwing * 0.25F + ageInTicks * 0.08F;
        float movement = Mth.m_14036_(limbSwingAmount, 0.0F, 1.0F);
        // On land the amplitude grows with movement; for example, movement 0.5 gives 0.05 + 0.05 =
        // 0.1. Full swimming uses 0.2 whatever the movement.
        float sway = Mth.m_14179_(swimming, 0.05F + movement * 0.1F, 0.2F);
        abdomen.f_104205_ = -sway * Mth.m_14089_(phase);
        lowerAbdomen.f_104205_ = -sway * Mth.m_14089_(phase - 0.5235988F);
        tail.f_104205_ = -sway * Mth.m_14089_(phase - 1.0471976F);
        // Joint i lags by 1.0471976 × (1 + 0.5i), giving 1.0471976, 1.5707964, 2.0943952, 2.617994
        // and 3.1415928. TailPrimary therefore shares Tail's lag.
        for (int i = 0; i < joints.size(); i++) {
            joints.get(i).f_104205_ = -sway * Mth.m_14089_(phase - 1.0471976F * (1.0F + i * 0.5F));
        }
    }

    /**
     * Takes the body part from a TorsoedModel first, else from a HumanoidModel, and changes
     * nothing when neither applies.
     */
    public void copyBodyPoseFrom(EntityModel<?> parent) {
        ModelPart body = null;
        if (parent instanceof TorsoedModel torsoed) {
            body = torsoed.getTorso();
        } else if (parent instanceof HumanoidModel<?> humanoid) {
            body = humanoid.f_102810_;
        }
        if (body == null) {
            return;
        }
        waist.m_104315_(body);
        // Hip height defaults to body y + 12. The first matching type then overrides it:
        // LeglessModel's abdomen, then AdvancedHumanoidModel's left leg, then HumanoidModel's
        // f_102814_.
        float hipY = body.f_104201_ + 12.0F;
        if (parent instanceof LeglessModel legless) {
            hipY = legless.getAbdomen().f_104201_;
        } else if (parent instanceof AdvancedHumanoidModel<?> advanced) {
            hipY = advanced.getLeg(HumanoidArm.LEFT).f_104201_;
        } else if (parent instanceof HumanoidModel<?> humanoid) {
            hipY = humanoid.f_102814_.f_104201_;
        }
        // Abdomen height is stored relative to the body, 0.2 higher than the hip. Body y 0 with
        // hip y 12 gives 11.8, the same value createBodyLayer gives Abdomen.
        abdomen.f_104201_ = hipY - body.f_104201_ - 0.2F;
    }

    @Override
    public void m_7695_(@NotNull PoseStack poseStack,
                        @NotNull VertexConsumer buffer,
                        int light, int overlay, float red, float green, float blue, float alpha) {
        waist.m_104306_(poseStack, buffer, light, overlay, red, green, blue, alpha);
    }
}

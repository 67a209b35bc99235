/*
 * Defines a ladybug's geometry and poses it every frame from the entity's idle, walking and flying
 * state. createBodyLayer registers named parts under a root, with the antennas under the head and
 * the spots under each shell half. The constructor fetches the animated parts by those same
 * strings, so renaming a part means changing both places. m_6973_ first runs m_233569_ on every
 * part, then stacks idle, walking and head-pitch offsets, and in flight replaces many of them with
 * a pose driven by the wing-open amount. m_7695_ draws the whole tree through root.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.entity.LadybugEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class LadybugModel extends HierarchicalModel<LadybugEntity> {
    /**
     * Identifies this model's layer as path ladybug in the coccinellemod namespace, with layer
     * name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("coccinellemod", "ladybug"), "main");
    /**
     * Handles to the parts the animation moves. The belly and the spots get no field, so they only
     * follow their parents.
     */
    private final ModelPart root;
    private final ModelPart leftShell;
    private final ModelPart rightShell;
    private final ModelPart shellStripe;
    private final ModelPart head;
    private final ModelPart leftWing;
    private final ModelPart rightWing;
    private final ModelPart leftAntenna;
    private final ModelPart rightAntenna;
    private final ModelPart leftFrontLeg;
    private final ModelPart leftMiddleLeg;
    private final ModelPart leftBackLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart rightMiddleLeg;
    private final ModelPart rightBackLeg;

    public LadybugModel(ModelPart root) {
        super(RenderType::m_110473_);
        this.root = root;
        this.leftShell = root.m_171324_("left_shell");
        this.rightShell = root.m_171324_("right_shell");
        this.shellStripe = root.m_171324_("shell_stripe");
        this.head = root.m_171324_("head");
        this.leftWing = root.m_171324_("left_wing");
        this.rightWing = root.m_171324_("right_wing");
        // The antennas are fetched from head, not root, because createBodyLayer adds them under
        // head.
        this.leftAntenna = head.m_171324_("left_antenna");
        this.rightAntenna = head.m_171324_("right_antenna");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
        this.leftMiddleLeg = root.m_171324_("left_middle_leg");
        this.leftBackLeg = root.m_171324_("left_back_leg");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.rightMiddleLeg = root.m_171324_("right_middle_leg");
        this.rightBackLeg = root.m_171324_("right_back_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The belly is created but never stored, so no animation line touches it directly.
        root.m_171599_("belly", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-3.25F, -0.72F, -3.18F, 6.5F, 1.65F, 6.35F),
                PartPose.m_171419_(0.0F, 21.86F, 0.35F));

        // The shell halves mirror in x: the left cube starts at -3.05 and the right at 0, both
        // 3.05 wide. Each pivot is shifted 0.28 away from the centre. The stripe sits across x = 0
        // and is slightly larger than the halves in y and z.
        PartDefinition leftShell = root.m_171599_("left_shell", CubeListBuilder.m_171558_()
                        .m_171514_(32, 0).m_171481_(-3.05F, -1.85F, -3.42F, 3.05F, 2.05F, 6.85F),
                PartPose.m_171419_(-0.28F, 20.58F, 0.38F));

        PartDefinition rightShell = root.m_171599_("right_shell", CubeListBuilder.m_171558_()
                        .m_171514_(64, 0).m_171481_(0.0F, -1.85F, -3.42F, 3.05F, 2.05F, 6.85F),
                PartPose.m_171419_(0.28F, 20.58F, 0.38F));

        root.m_171599_("shell_stripe", CubeListBuilder.m_171558_()
                        .m_171514_(96, 0).m_171481_(-0.2F, -1.95F, -3.52F, 0.4F, 2.15F, 7.05F),
                PartPose.m_171419_(0.0F, 20.58F, 0.38F));

        // The spots hang off the shell halves rather than the root, so they move with each half
        // when it turns or shifts in flight. They use f_171404_ because their cube coordinates
        // already place them.
        leftShell.m_171599_("left_front_spot", topSpot(-2.42F, -2.32F, 0.82F), PartPose.f_171404_);
        leftShell.m_171599_("left_middle_spot", topSpot(-1.25F, -0.18F, 0.68F), PartPose.f_171404_);
        leftShell.m_171599_("left_back_spot", topSpot(-2.12F, 1.72F, 0.86F), PartPose.f_171404_);
        leftShell.m_171599_("left_side_spot", leftSideSpot(-0.35F), PartPose.f_171404_);
        rightShell.m_171599_("right_front_spot", topSpot(1.72F, -2.28F, 0.78F), PartPose.f_171404_);
        rightShell.m_171599_("right_middle_spot", topSpot(1.02F, -0.02F, 0.66F), PartPose.f_171404_);
        rightShell.m_171599_("right_back_spot", topSpot(1.9F, 1.62F, 0.84F), PartPose.f_171404_);
        rightShell.m_171599_("right_side_spot", rightSideSpot(-0.15F), PartPose.f_171404_);

        // The head gets a fixed 0.12 first angle here. m_6973_ adds to it while walking, but
        // overwrites it in flight.
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(0, 32).m_171481_(-1.78F, -1.08F, -1.55F, 3.56F, 2.08F, 2.08F)
                        .m_171514_(24, 32).m_171481_(-2.12F, -0.36F, -1.12F, 0.5F, 0.6F, 0.82F)
                        .m_171514_(28, 32).m_171481_(1.62F, -0.36F, -1.12F, 0.5F, 0.6F, 0.82F),
                PartPose.m_171423_(0.0F, 21.52F, -3.55F, 0.12F, 0.0F, 0.0F));

        // The wings mirror across x in pivot, box extent, and second and third angle. m_6973_
        // keeps them hidden unless the entity reports flying.
        root.m_171599_("left_wing", CubeListBuilder.m_171558_()
                        .m_171514_(32, 32).m_171481_(0.0F, -0.045F, -0.18F, 2.65F, 0.1F, 4.95F),
                PartPose.m_171423_(0.22F, 20.12F, -1.05F, -0.14F, -0.2F, 0.04F));
        root.m_171599_("right_wing", CubeListBuilder.m_171558_()
                        .m_171514_(64, 32).m_171481_(-2.65F, -0.045F, -0.18F, 2.65F, 0.1F, 4.95F),
                PartPose.m_171423_(-0.22F, 20.12F, -1.05F, -0.14F, 0.2F, -0.04F));

        head.m_171599_("left_antenna", CubeListBuilder.m_171558_()
                        .m_171514_(96, 32).m_171481_(0.0F, -0.25F, -1.55F, 0.32F, 0.32F, 1.95F),
                PartPose.m_171423_(1.02F, -0.8F, -0.94F, -0.32F, -0.48F, 0.0F));
        head.m_171599_("right_antenna", CubeListBuilder.m_171558_()
                        .m_171514_(104, 32).m_171481_(-0.32F, -0.25F, -1.55F, 0.32F, 0.32F, 1.95F),
                PartPose.m_171423_(-1.02F, -0.8F, -0.94F, -0.32F, 0.48F, 0.0F));

        // Right legs negate the left legs' x, second angle and third angle, so the front and back
        // pairs splay by 0.24 in opposite directions.
        root.m_171599_("left_front_leg", legBuilder(), PartPose.m_171423_(2.65F, 22.7F, -1.72F, 0.0F, 0.24F, 0.08F));
        root.m_171599_("left_middle_leg", legBuilder(), PartPose.m_171423_(2.76F, 22.82F, 0.02F, 0.0F, 0.0F, 0.08F));
        root.m_171599_("left_back_leg", legBuilder(), PartPose.m_171423_(2.58F, 22.7F, 1.82F, 0.0F, -0.24F, 0.08F));
        root.m_171599_("right_front_leg", mirroredLegBuilder(), PartPose.m_171423_(-2.65F, 22.7F, -1.72F, 0.0F, -0.24F, -0.08F));
        root.m_171599_("right_middle_leg", mirroredLegBuilder(), PartPose.m_171423_(-2.76F, 22.82F, 0.02F, 0.0F, 0.0F, -0.08F));
        root.m_171599_("right_back_leg", mirroredLegBuilder(), PartPose.m_171423_(-2.58F, 22.7F, 1.82F, 0.0F, 0.24F, -0.08F));

        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Builds a leg from three boxes that share one texture offset, each starting at a larger y
     * than the one before.
     */
    private static CubeListBuilder legBuilder() {
        return CubeListBuilder.m_171558_()
                .m_171514_(0, 96).m_171481_(-0.32F, -0.22F, -0.24F, 1.97F, 0.38F, 0.46F)
                .m_171481_(1.38F, 0.02F, -0.24F, 0.4F, 0.48F, 0.46F)
                .m_171481_(1.38F, 0.38F, -0.24F, 0.72F, 0.3F, 0.46F);
    }

    /**
     * Reflects each x range of legBuilder exactly, e.g. -0.32..1.65 becomes -1.65..0.32, and uses
     * its own texture offset. Change both builders together.
     */
    private static CubeListBuilder mirroredLegBuilder() {
        return CubeListBuilder.m_171558_()
                .m_171514_(16, 96).m_171481_(-1.65F, -0.22F, -0.24F, 1.97F, 0.38F, 0.46F)
                .m_171481_(-1.78F, 0.02F, -0.24F, 0.4F, 0.48F, 0.46F)
                .m_171481_(-2.1F, 0.38F, -0.24F, 0.72F, 0.3F, 0.46F);
    }

    /**
     * Subtracting half of size from x and z makes the arguments the spot's middle: x -2.42 with
     * size 0.82 spans -2.83 to -2.01. Every top spot starts at y -2.04 with 0.08 thickness, beyond
     * the shell top at -1.85 and the stripe top at -1.95.
     */
    private static CubeListBuilder topSpot(float x, float z, float size) {
        float half = size * 0.5F;
        return CubeListBuilder.m_171558_()
                .m_171514_(112, 0).m_171481_(x - half, -2.04F, z - half, size, 0.08F, size);
    }

    /**
     * Centres on z the same way, with a fixed 0.84 depth. The left spot sits at x -3.28 and the
     * right at 3.2, just outside each half's outer face at ±3.05 in the half's own space.
     */
    private static CubeListBuilder leftSideSpot(float z) {
        return CubeListBuilder.m_171558_()
                .m_171514_(112, 0).m_171481_(-3.28F, -1.2F, z - 0.42F, 0.08F, 0.68F, 0.84F);
    }

    private static CubeListBuilder rightSideSpot(float z) {
        return CubeListBuilder.m_171558_()
                .m_171514_(112, 0).m_171481_(3.2F, -1.2F, z - 0.42F, 0.08F, 0.68F, 0.84F);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(LadybugEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Most lines below use += or -=, so they build on whatever values each part holds after
        // this m_233569_ pass over every part.
        m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // The stripe shows only while wingOpen is below 0.85: a wingOpen of 0.5 keeps it and 0.9
        // hides it.
        boolean flying = entity.isFlyingLadybug();
        float wingOpen = entity.getWingOpenAmount(0.0F);
        this.leftWing.f_104207_ = flying;
        this.rightWing.f_104207_ = flying;
        this.shellStripe.f_104207_ = wingOpen < 0.85F;

        // The idle terms are added whatever the entity's state. In flight they survive only in
        // fields that the flight block does not reassign. The left and right antennas take
        // opposite signs of the same terms.
        float idle = Mth.m_14031_(ageInTicks * 0.16F);
        float idleFast = Mth.m_14031_(ageInTicks * 0.42F);
        float idleTiny = Mth.m_14031_(ageInTicks * 0.08F);
        this.root.f_104201_ += idle * 0.08F;
        this.root.f_104205_ += idleTiny * 0.01F;
        this.head.f_104203_ += idle * 0.035F;
        this.head.f_104204_ += idleFast * 0.055F;
        this.leftAntenna.f_104203_ += idleFast * 0.11F;
        this.rightAntenna.f_104203_ -= idleFast * 0.11F;
        this.leftAntenna.f_104204_ += Mth.m_14031_(ageInTicks * 0.31F) * 0.08F;
        this.rightAntenna.f_104204_ -= Mth.m_14031_(ageInTicks * 0.31F) * 0.08F;
        this.leftShell.f_104205_ += idleTiny * 0.015F;
        this.rightShell.f_104205_ -= idleTiny * 0.015F;
        this.leftShell.f_104201_ += Mth.m_14031_(ageInTicks * 0.11F) * 0.025F;
        this.rightShell.f_104201_ += Mth.m_14031_(ageInTicks * 0.11F) * 0.025F;

        // walkAmount caps limbSwingAmount at 1, so 1.4 moves things as much as 1.0, and at 0 every
        // walk term is zero. Math.abs makes the m_14031_ factor in bounce non-negative before it
        // scales the subtraction from root.
        float walkCycle = limbSwing * 4.4F;
        float walkAmount = Math.min(limbSwingAmount, 1.0F);
        float walk = Mth.m_14089_(walkCycle) * 0.52F * walkAmount;
        float walkSin = Mth.m_14031_(walkCycle);
        float walkCos = Mth.m_14089_(walkCycle);
        float bounce = Math.abs(Mth.m_14031_(walkCycle)) * 0.85F * walkAmount;
        this.root.f_104201_ -= bounce;
        this.root.f_104205_ += walkSin * 0.035F * walkAmount;

        // The signs make the left front, left back and right middle legs swing one way while the
        // other three swing the other. The middle pair swings 1.15 times as far.
        this.leftFrontLeg.f_104204_ += walk;
        this.leftMiddleLeg.f_104204_ -= walk * 1.15F;
        this.leftBackLeg.f_104204_ += walk;
        this.rightFrontLeg.f_104204_ -= walk;
        this.rightMiddleLeg.f_104204_ += walk * 1.15F;
        this.rightBackLeg.f_104204_ -= walk;
        this.leftFrontLeg.f_104203_ += walkSin * 0.34F * walkAmount;
        this.rightFrontLeg.f_104203_ -= walkSin * 0.34F * walkAmount;
        this.leftMiddleLeg.f_104203_ -= walkCos * 0.24F * walkAmount;
        this.rightMiddleLeg.f_104203_ += walkCos * 0.24F * walkAmount;
        this.leftBackLeg.f_104203_ -= walkSin * 0.30F * walkAmount;
        this.rightBackLeg.f_104203_ += walkSin * 0.30F * walkAmount;
        this.leftFrontLeg.f_104205_ += walkSin * 0.24F * walkAmount;
        this.rightFrontLeg.f_104205_ -= walkSin * 0.24F * walkAmount;
        this.leftMiddleLeg.f_104205_ -= walkCos * 0.14F * walkAmount;
        this.rightMiddleLeg.f_104205_ += walkCos * 0.14F * walkAmount;
        this.leftBackLeg.f_104205_ -= walkSin * 0.22F * walkAmount;
        this.rightBackLeg.f_104205_ += walkSin * 0.22F * walkAmount;

        // Both shell halves and the stripe get the same pitch term so they stay together. For
        // example, a headPitch of 30 adds 30 × 0.017453292 × 0.12 ≈ 0.063 on top of shellRock.
        float shellRock = walkSin * 0.10F * walkAmount;
        this.leftShell.f_104203_ += headPitch * 0.017453292F * 0.12F + shellRock;
        this.rightShell.f_104203_ += headPitch * 0.017453292F * 0.12F + shellRock;
        this.shellStripe.f_104203_ += headPitch * 0.017453292F * 0.12F + shellRock;
        this.leftShell.f_104204_ += walkCos * 0.025F * walkAmount;
        this.rightShell.f_104204_ += walkCos * 0.025F * walkAmount;
        this.shellStripe.f_104205_ += walkSin * 0.012F * walkAmount;

        // Tilts the head from headPitch by a larger factor (0.16) than the shells, minus a walk
        // nod. The head's second angle runs at 0.55 times the walk rate.
        this.head.f_104203_ += headPitch * 0.017453292F * 0.16F - walkSin * 0.16F * walkAmount;
        this.head.f_104204_ += Mth.m_14089_(walkCycle * 0.55F) * 0.16F * walkAmount;

        // Flight assigns with = the shell and head angles, the legs' first and third angles and
        // all three wing angles. This discards the idle and walk values computed above for those
        // fields. Root offsets, the shells' f_104201_ and the legs' f_104204_ keep their
        // accumulated values.
        if (flying) {
            float flap = Mth.m_14031_(ageInTicks * 5.8F) * 0.72F;
            float flapAlt = Mth.m_14031_(ageInTicks * 8.7F) * 0.18F;
            float hover = Mth.m_14031_(ageInTicks * 0.90F) * 0.16F;
            this.root.f_104201_ += hover;
            this.root.f_104205_ += Mth.m_14031_(ageInTicks * 0.72F) * 0.055F;
            this.leftShell.f_104203_ = 0.20F + Mth.m_14031_(ageInTicks * 0.65F) * 0.08F;
            this.rightShell.f_104203_ = 0.20F + Mth.m_14031_(ageInTicks * 0.65F) * 0.08F;
            // The shells open in proportion to wingOpen: at 1.0 the halves get ∓0.55 and ∓0.92 on
            // their second and third angles, and each f_104201_ drops by 0.5.
            this.leftShell.f_104204_ = -wingOpen * 0.55F;
            this.rightShell.f_104204_ = wingOpen * 0.55F;
            this.leftShell.f_104205_ = -wingOpen * 0.92F;
            this.rightShell.f_104205_ = wingOpen * 0.92F;
            this.leftShell.f_104201_ -= wingOpen * 0.50F;
            this.rightShell.f_104201_ -= wingOpen * 0.50F;
            // Copies the left shell's new pitch so the stripe does not keep the walking pitch set
            // above.
            this.shellStripe.f_104203_ = this.leftShell.f_104203_;
            this.head.f_104203_ = 0.28F + Mth.m_14031_(ageInTicks * 0.85F) * 0.08F;
            this.head.f_104204_ = Mth.m_14031_(ageInTicks * 0.45F) * 0.18F;

            // With wingOpen 1, the wings' second angles reach ∓1.08. With wingOpen 0.5 and flap
            // and flapAlt both 0, the left third angle is 0.08 + 0.5 × 0.80 = 0.48 and the right
            // is -0.48. At wingOpen 0, flap has no effect.
            this.leftWing.f_104204_ = -0.22F - (wingOpen * 0.86F);
            this.rightWing.f_104204_ = 0.22F + (wingOpen * 0.86F);
            this.leftWing.f_104205_ = 0.08F + (wingOpen * (0.80F + flap + flapAlt));
            this.rightWing.f_104205_ = -0.08F - (wingOpen * (0.80F + flap + flapAlt));
            this.leftWing.f_104203_ = -0.22F - wingOpen * 0.30F;
            this.rightWing.f_104203_ = -0.22F - wingOpen * 0.30F;

            // Fixed flight leg angles. The right legs negate only the third angle, while the first
            // angles match on both sides.
            this.leftFrontLeg.f_104203_ = 0.42F;
            this.leftMiddleLeg.f_104203_ = 0.32F;
            this.leftBackLeg.f_104203_ = 0.42F;
            this.rightFrontLeg.f_104203_ = 0.42F;
            this.rightMiddleLeg.f_104203_ = 0.32F;
            this.rightBackLeg.f_104203_ = 0.42F;
            this.leftFrontLeg.f_104205_ = 0.18F;
            this.leftMiddleLeg.f_104205_ = 0.12F;
            this.leftBackLeg.f_104205_ = 0.18F;
            this.rightFrontLeg.f_104205_ = -0.18F;
            this.rightMiddleLeg.f_104205_ = -0.12F;
            this.rightBackLeg.f_104205_ = -0.18F;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // One call on root covers every part, including the belly and spots, which have no fields.
        this.root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

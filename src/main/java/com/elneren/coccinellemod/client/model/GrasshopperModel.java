/*
 * Builds the grasshopper's own mesh instead of using the species-driven builder in InsectModel,
 * though the constructor still passes InsectSpecies.GRASSHOPPER to the parent. createBodyLayer
 * adds body, abdomen and head to the root, hangs eyes and antennae under the head, then adds six
 * walking legs and two jump legs through helpers. Every other part name it defines gets a 0.01
 * cube at the zero pose, so the name exists in the mesh while drawing almost nothing. The finished
 * layer samples a 128 by 128 texture.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class GrasshopperModel extends InsectModel {
    /**
     * Key under which this layer's geometry is looked up, built by InsectModel.layer from the name
     * grasshopper.
     */
    public static final ModelLayerLocation LAYER_LOCATION = layer("grasshopper");

    public GrasshopperModel(ModelPart root) {
        super(root, InsectSpecies.GRASSHOPPER);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Thorax plus two smaller boxes: one in front spanning z -1.52 to -1.10, which overlaps
        // the thorax front at -1.18, and a thin plate on top. The group is turned 0.08 rad, about
        // 4.6 degrees, about x.
        root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-0.72F, -0.50F, -1.18F, 1.44F, 0.96F, 2.36F)
                .m_171514_(0, 16).m_171481_(-0.48F, -0.42F, -1.52F, 0.96F, 0.72F, 0.42F)
                .m_171514_(16, 16).m_171481_(-0.46F, -0.66F, -0.48F, 0.92F, 0.18F, 1.18F),
                PartPose.m_171423_(0.0F, 22.25F, -0.48F, 0.08F, 0.0F, 0.0F));
        // The abdomen box starts at z 0.72 - 0.05 = 0.67 in model space, and the thorax ends at
        // -0.48 + 1.18 = 0.70, so the two overlap slightly (the small tilts are left out of this
        // sum).
        root.m_171599_("abdomen", CubeListBuilder.m_171558_()
                .m_171514_(32, 0).m_171481_(-0.95F, -0.48F, -0.05F, 1.90F, 0.92F, 3.05F),
                PartPose.m_171423_(0.0F, 22.34F, 0.72F, 0.12F, 0.0F, 0.0F));
        // The head's definition is kept so the eyes and antennae can be attached to it and follow
        // any pose given to the head.
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(64, 0).m_171481_(-1.12F, -0.88F, -0.78F, 2.24F, 1.66F, 1.50F),
                PartPose.m_171423_(0.0F, 21.98F, -2.08F, -0.04F, 0.0F, 0.0F));
        // Eyes use the head's pivot and the zero pose. Each spans 0.50 in x, from -1.20 to -0.70
        // and from 0.70 to 1.20, sticking 0.08 past the head's 1.12 half-width.
        head.m_171599_("left_eye", CubeListBuilder.m_171558_()
                .m_171514_(96, 0).m_171481_(-1.20F, -0.50F, -0.58F, 0.50F, 0.62F, 0.42F),
                PartPose.f_171404_);
        head.m_171599_("right_eye", CubeListBuilder.m_171558_()
                .m_171514_(104, 0).m_171481_(0.70F, -0.50F, -0.58F, 0.50F, 0.62F, 0.42F),
                PartPose.f_171404_);

        // The grasshopper shows no wings, so all four wing names get placeholders.
        emptyWing(root, "left_wing");
        emptyWing(root, "right_wing");
        emptyWing(root, "left_hind_wing");
        emptyWing(root, "right_hind_wing");
        emptyTail(root);
        walkingLegs(root);
        jumpLegs(root);
        emptyArms(root);
        // This call must come after the head is created, because the antennae become children of
        // that head definition.
        antennae(head);
        emptyHorn(root);
        emptyMandibles(root);
        emptyGlowTail(root);
        // All texture offsets used here stay inside this 128 by 128 size, reaching u 112 and v 118
        // at most.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Each right leg mirrors its left partner: the x offset, y rotation and z rotation change sign
     * while the y and z offsets stay the same. For example, the front leg is 0.68, 0.42, 0.12
     * against -0.68, -0.42, -0.12. The front and back legs are splayed in opposite directions
     * (0.42 and -0.28 rad on the left).
     */
    private static void walkingLegs(PartDefinition root) {
        root.m_171599_("left_front_leg", leg(false, 0), PartPose.m_171423_(0.68F, 22.78F, -1.12F, 0.0F, 0.42F, 0.12F));
        root.m_171599_("left_middle_leg", leg(false, 0), PartPose.m_171423_(0.72F, 22.84F, -0.18F, 0.0F, 0.04F, 0.10F));
        root.m_171599_("left_back_leg", leg(false, 0), PartPose.m_171423_(0.68F, 22.82F, 0.82F, 0.0F, -0.28F, 0.12F));
        root.m_171599_("right_front_leg", leg(true, 16), PartPose.m_171423_(-0.68F, 22.78F, -1.12F, 0.0F, -0.42F, -0.12F));
        root.m_171599_("right_middle_leg", leg(true, 16), PartPose.m_171423_(-0.72F, 22.84F, -0.18F, 0.0F, -0.04F, -0.10F));
        root.m_171599_("right_back_leg", leg(true, 16), PartPose.m_171423_(-0.68F, 22.82F, 0.82F, 0.0F, 0.28F, -0.12F));
    }

    /**
     * Three cubes per leg. right flips each x range about 0, e.g. left foot 0.46 to 0.84 against
     * right -0.84 to -0.46. Left legs read texture from u 0 and right legs from u 16.
     */
    private static CubeListBuilder leg(boolean right, int u) {
        return CubeListBuilder.m_171558_()
                .m_171514_(u, 96).m_171481_(right ? -0.58F : 0.00F, -0.10F, -0.10F, 0.58F, 0.20F, 0.20F)
                .m_171481_(right ? -0.66F : 0.46F, 0.04F, -0.10F, 0.20F, 0.34F, 0.20F)
                .m_171481_(right ? -0.84F : 0.46F, 0.30F, -0.10F, 0.38F, 0.18F, 0.20F);
    }

    /**
     * Each jump leg is a three-box chain: a thigh along x, a shank hanging down and a foot running
     * outward. The right side mirrors the x ranges, for example a foot from 1.28 to 2.40 against
     * -2.40 to -1.28, and negates the y and z rotations (0.34 rad is about 19.5 degrees).
     */
    private static void jumpLegs(PartDefinition root) {
        root.m_171599_("left_jump_leg", CubeListBuilder.m_171558_()
                .m_171514_(32, 96).m_171481_(0.00F, -0.18F, -0.18F, 1.52F, 0.34F, 0.34F)
                .m_171481_(1.28F, 0.04F, -0.14F, 0.28F, 0.84F, 0.28F)
                .m_171481_(1.28F, 0.72F, -0.12F, 1.12F, 0.22F, 0.24F),
                PartPose.m_171423_(0.58F, 22.48F, 0.78F, 0.0F, -0.62F, 0.34F));
        root.m_171599_("right_jump_leg", CubeListBuilder.m_171558_()
                .m_171514_(48, 96).m_171481_(-1.52F, -0.18F, -0.18F, 1.52F, 0.34F, 0.34F)
                .m_171481_(-1.56F, 0.04F, -0.14F, 0.28F, 0.84F, 0.28F)
                .m_171481_(-2.40F, 0.72F, -0.12F, 1.12F, 0.22F, 0.24F),
                PartPose.m_171423_(-0.58F, 22.48F, 0.78F, 0.0F, 0.62F, -0.34F));
    }

    /**
     * The antennae sit at head-relative offsets of plus or minus 0.45, -0.82, -0.68. The left box
     * starts at x 0 and the right one ends there, so both grow outward from their pivots, and only
     * the y rotation flips sign.
     */
    private static void antennae(PartDefinition head) {
        head.m_171599_("left_antenna", CubeListBuilder.m_171558_()
                .m_171514_(96, 96).m_171481_(0.0F, -0.08F, -0.42F, 0.16F, 0.16F, 0.55F),
                PartPose.m_171423_(0.45F, -0.82F, -0.68F, -0.20F, -0.18F, 0.0F));
        head.m_171599_("right_antenna", CubeListBuilder.m_171558_()
                .m_171514_(104, 96).m_171481_(-0.16F, -0.08F, -0.42F, 0.16F, 0.16F, 0.55F),
                PartPose.m_171423_(-0.45F, -0.82F, -0.68F, -0.20F, 0.18F, 0.0F));
    }

    /**
     * All four wing names share texture offset (0, 32), unlike the HoneyBeeModel helper, which
     * varies the offset by name.
     */
    private static void emptyWing(PartDefinition root, String name) {
        root.m_171599_(name, CubeListBuilder.m_171558_()
                .m_171514_(0, 32).m_171481_(0.0F, 0.0F, 0.0F, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
    }

    private static void emptyTail(PartDefinition root) {
        root.m_171599_("tail", CubeListBuilder.m_171558_()
                .m_171514_(0, 32).m_171481_(0.0F, 0.0F, 0.0F, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
    }

    /**
     * Arm placeholders read from u 64 and u 80 at v 96. Both are 0.01 cubes at the zero pose.
     */
    private static void emptyArms(PartDefinition root) {
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(64, 96).m_171481_(0, 0, 0, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(80, 96).m_171481_(0, 0, 0, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
    }

    private static void emptyHorn(PartDefinition root) {
        root.m_171599_("horn", CubeListBuilder.m_171558_().m_171514_(112, 96).m_171481_(0, 0, 0, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
    }

    /**
     * Mandible placeholders share u 112 and sit at v 108 and v 118.
     */
    private static void emptyMandibles(PartDefinition root) {
        root.m_171599_("left_mandible", CubeListBuilder.m_171558_().m_171514_(112, 108).m_171481_(0, 0, 0, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
        root.m_171599_("right_mandible", CubeListBuilder.m_171558_().m_171514_(112, 118).m_171481_(0, 0, 0, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
    }

    /**
     * The glow_tail here is only a placeholder, while HoneyBeeModel gives the same name a visible
     * box.
     */
    private static void emptyGlowTail(PartDefinition root) {
        root.m_171599_("glow_tail", CubeListBuilder.m_171558_().m_171514_(96, 112).m_171481_(0, 0, 0, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
    }
}

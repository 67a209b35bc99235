/*
 * Builds the honey bee mesh by hand, while the constructor passes InsectSpecies.HONEY_BEE to
 * InsectModel. Body, abdomen and head use offset-only poses. The two forward wings, six legs,
 * antennae and a small glow_tail box are real geometry. Hind wings, tail, jump legs, arms, horn
 * and mandibles exist only as 0.01 cubes at the zero pose, which keeps those names in the mesh.
 * Eyes and antennae hang from the head's definition, so antennae(head) runs after the head is
 * added, and the layer uses a 128 by 128 texture.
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

public class HoneyBeeModel extends InsectModel {
    public static final ModelLayerLocation LAYER_LOCATION = layer("honey_bee");

    public HoneyBeeModel(ModelPart root) {
        super(root, InsectSpecies.HONEY_BEE);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Four boxes make up this part: the thorax, a front collar ending at z -0.84, a rear block
        // from 0.82 to 1.28 and a thin top plate. The pose only offsets, so none of them is
        // tilted.
        root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-0.95F, -0.72F, -0.90F, 1.90F, 1.44F, 1.80F)
                .m_171514_(0, 16).m_171481_(-0.58F, -0.48F, -1.36F, 1.16F, 0.96F, 0.52F)
                .m_171514_(8, 16).m_171481_(-0.48F, -0.42F, 0.82F, 0.96F, 0.84F, 0.46F)
                .m_171514_(16, 16).m_171481_(-0.62F, -0.86F, -0.48F, 1.24F, 0.18F, 0.96F),
                PartPose.m_171419_(0.0F, 22.10F, -0.62F));
        // The abdomen runs from z 0.62 - 0.08 = 0.54 to 0.62 + 2.62 = 3.24 in model space. It
        // overlaps the thorax's rear block, which ends at -0.62 + 1.28 = 0.66.
        root.m_171599_("abdomen", CubeListBuilder.m_171558_()
                .m_171514_(32, 0).m_171481_(-1.34F, -0.78F, -0.08F, 2.68F, 1.48F, 2.70F),
                PartPose.m_171419_(0.0F, 22.18F, 0.62F));
        // The head definition is kept as the parent for the eyes and antennae.
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(64, 0).m_171481_(-1.60F, -1.18F, -1.05F, 3.20F, 2.36F, 2.10F),
                PartPose.m_171419_(0.0F, 21.55F, -2.55F));
        // The eyes span -1.72 to -1.10 and 1.10 to 1.72, reaching 0.12 past the head's 1.60
        // half-width.
        head.m_171599_("left_eye", CubeListBuilder.m_171558_()
                .m_171514_(96, 0).m_171481_(-1.72F, -0.36F, -0.78F, 0.62F, 0.68F, 0.58F),
                PartPose.f_171404_);
        head.m_171599_("right_eye", CubeListBuilder.m_171558_()
                .m_171514_(104, 0).m_171481_(1.10F, -0.36F, -0.78F, 0.62F, 0.68F, 0.58F),
                PartPose.f_171404_);

        // The forward wings are real boxes textured at (32, 32) and (80, 32), the same offsets
        // emptyWing would pick for these names. The right wing's x range of -2.35 to 0 mirrors the
        // left's 0 to 2.35, and its y and z rotations are negated.
        root.m_171599_("left_wing", CubeListBuilder.m_171558_()
                .m_171514_(32, 32).m_171481_(0.0F, -0.08F, -0.72F, 2.35F, 0.16F, 1.95F),
                PartPose.m_171423_(0.36F, 20.96F, -0.20F, -0.34F, -0.52F, 0.22F));
        root.m_171599_("right_wing", CubeListBuilder.m_171558_()
                .m_171514_(80, 32).m_171481_(-2.35F, -0.08F, -0.72F, 2.35F, 0.16F, 1.95F),
                PartPose.m_171423_(-0.36F, 20.96F, -0.20F, -0.34F, 0.52F, -0.22F));

        // Only the hind wings are placeholders here. emptyWing gives left_hind_wing (32, 64) and
        // right_hind_wing (80, 64).
        emptyWing(root, "left_hind_wing");
        emptyWing(root, "right_hind_wing");
        emptyTail(root);
        legs(root);
        emptyJumpLegs(root);
        emptyArms(root);
        antennae(head);
        emptyHorn(root);
        emptyMandibles(root);
        // Unlike the other optional parts, glow_tail is a visible box 0.32 on a side. It spans z
        // 2.73 to 3.35 in model space, just past the abdomen's end at 3.24.
        root.m_171599_("glow_tail", CubeListBuilder.m_171558_()
                .m_171514_(96, 112).m_171481_(-0.16F, -0.16F, -0.05F, 0.32F, 0.32F, 0.62F),
                PartPose.m_171419_(0.0F, 22.15F, 2.78F));
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Right legs mirror the left by negating the x offset and both rotations. The middle pair has
     * zero yaw, so those two legs differ only in roll (0.10 against -0.10).
     */
    private static void legs(PartDefinition root) {
        root.m_171599_("left_front_leg", leg(false, 0), PartPose.m_171423_(0.78F, 22.70F, -1.30F, 0.0F, 0.42F, 0.12F));
        root.m_171599_("left_middle_leg", leg(false, 0), PartPose.m_171423_(0.80F, 22.74F, -0.22F, 0.0F, 0.00F, 0.10F));
        root.m_171599_("left_back_leg", leg(false, 0), PartPose.m_171423_(0.92F, 22.72F, 0.78F, 0.0F, -0.36F, 0.12F));
        root.m_171599_("right_front_leg", leg(true, 16), PartPose.m_171423_(-0.78F, 22.70F, -1.30F, 0.0F, -0.42F, -0.12F));
        root.m_171599_("right_middle_leg", leg(true, 16), PartPose.m_171423_(-0.80F, 22.74F, -0.22F, 0.0F, 0.00F, -0.10F));
        root.m_171599_("right_back_leg", leg(true, 16), PartPose.m_171423_(-0.92F, 22.72F, 0.78F, 0.0F, 0.36F, -0.12F));
    }

    /**
     * right flips each x range about 0: upper 0 to 0.82 against -0.82 to 0, and foot 0.66 to 1.08
     * against -1.08 to -0.66. Left legs read texture from u 0 and right legs from u 16.
     */
    private static CubeListBuilder leg(boolean right, int u) {
        return CubeListBuilder.m_171558_()
                .m_171514_(u, 96).m_171481_(right ? -0.82F : 0.00F, -0.12F, -0.12F, 0.82F, 0.24F, 0.24F)
                .m_171481_(right ? -0.90F : 0.66F, 0.06F, -0.12F, 0.24F, 0.42F, 0.24F)
                .m_171481_(right ? -1.08F : 0.66F, 0.38F, -0.12F, 0.42F, 0.22F, 0.24F);
    }

    /**
     * These antennae are longer than the grasshopper's (0.88 against 0.55 in z) and pitched -0.34
     * rad, with the y rotation negated between sides.
     */
    private static void antennae(PartDefinition head) {
        head.m_171599_("left_antenna", CubeListBuilder.m_171558_()
                .m_171514_(96, 96).m_171481_(0.0F, -0.10F, -0.72F, 0.20F, 0.20F, 0.88F),
                PartPose.m_171423_(0.72F, -1.12F, -0.90F, -0.34F, -0.34F, 0.0F));
        head.m_171599_("right_antenna", CubeListBuilder.m_171558_()
                .m_171514_(104, 96).m_171481_(-0.20F, -0.10F, -0.72F, 0.20F, 0.20F, 0.88F),
                PartPose.m_171423_(-0.72F, -1.12F, -0.90F, -0.34F, 0.34F, 0.0F));
    }

    /**
     * The texture offset comes from the name: a right prefix moves u from 32 to 80, and hind
     * anywhere in the name moves v from 32 to 64. Any other name gets (32, 32).
     */
    private static void emptyWing(PartDefinition root, String name) {
        int u = name.startsWith("right") ? 80 : 32;
        int v = name.contains("hind") ? 64 : 32;
        root.m_171599_(name, CubeListBuilder.m_171558_()
                .m_171514_(u, v).m_171481_(0.0F, 0.0F, 0.0F, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
    }

    private static void emptyTail(PartDefinition root) {
        root.m_171599_("tail", CubeListBuilder.m_171558_()
                .m_171514_(0, 32).m_171481_(0.0F, 0.0F, 0.0F, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
    }

    /**
     * The jump legs are placeholders here but keep the offsets (32, 96) and (48, 96) that
     * GrasshopperModel uses for its real jump legs.
     */
    private static void emptyJumpLegs(PartDefinition root) {
        root.m_171599_("left_jump_leg", CubeListBuilder.m_171558_()
                .m_171514_(32, 96).m_171481_(0.0F, 0.0F, 0.0F, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
        root.m_171599_("right_jump_leg", CubeListBuilder.m_171558_()
                .m_171514_(48, 96).m_171481_(0.0F, 0.0F, 0.0F, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
    }

    private static void emptyArms(PartDefinition root) {
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(64, 96).m_171481_(0, 0, 0, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(80, 96).m_171481_(0, 0, 0, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
    }

    private static void emptyHorn(PartDefinition root) {
        root.m_171599_("horn", CubeListBuilder.m_171558_().m_171514_(112, 96).m_171481_(0, 0, 0, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
    }

    /**
     * Mandible placeholders sit at u 112 and v 108 and 118, the lowest texture rows this layer
     * references.
     */
    private static void emptyMandibles(PartDefinition root) {
        root.m_171599_("left_mandible", CubeListBuilder.m_171558_().m_171514_(112, 108).m_171481_(0, 0, 0, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
        root.m_171599_("right_mandible", CubeListBuilder.m_171558_().m_171514_(112, 118).m_171481_(0, 0, 0, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
    }
}

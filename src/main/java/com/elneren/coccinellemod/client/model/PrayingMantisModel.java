/*
 * Builds the praying mantis mesh by hand, unlike the other insect models in this package, which
 * call the shared species-based InsectModel.createBodyLayer. createBodyLayer adds the body,
 * abdomen and head, hangs the eyes and antennae on the head, then calls helpers for six walking
 * legs and two raptorial arms. The remaining helpers each add one tiny placeholder cube, so the
 * wing, tail, jump-leg, horn, mandible and glow-tail names still exist in the mesh though the
 * mantis gives them no real shape. The constructor hands the root part to InsectModel together
 * with PRAYING_MANTIS.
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

public class PrayingMantisModel extends InsectModel {
	public static final ModelLayerLocation LAYER_LOCATION = layer("praying_mantis");

	public PrayingMantisModel(ModelPart root) {
		super(root, InsectSpecies.PRAYING_MANTIS);
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-0.38F, -0.50F, -1.18F, 0.76F, 1.00F, 2.36F).m_171481_(-0.52F, -0.62F, -1.05F, 1.04F, 0.34F, 1.35F), PartPose.m_171423_(0.0F, 22.12F, -0.78F, 0.22F, 0.0F, 0.0F));
		root.m_171599_("abdomen", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171481_(-0.78F, -0.42F, -0.08F, 1.56F, 0.84F, 2.90F).m_171481_(-0.62F, -0.60F, 0.18F, 0.50F, 0.18F, 2.35F).m_171481_(0.12F, -0.60F, 0.18F, 0.50F, 0.18F, 2.35F), PartPose.m_171423_(0.0F, 22.08F, 0.62F, 0.30F, 0.0F, 0.0F));
		// The head is kept in a variable because the eyes and, later, the antennae are added to it
		// rather than to root, so they are placed from the head's pose.
		PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171481_(-1.18F, -0.72F, -0.62F, 2.36F, 1.42F, 1.25F).m_171481_(-0.44F, 0.48F, -0.36F, 0.88F, 0.34F, 0.72F), PartPose.m_171423_(0.0F, 21.28F, -2.35F, -0.06F, 0.0F, 0.0F));
		head.m_171599_("left_eye", CubeListBuilder.m_171558_().m_171514_(96, 0).m_171481_(-1.25F, -0.46F, -0.68F, 0.58F, 0.62F, 0.40F), PartPose.f_171404_);
		// The right eye mirrors the left: its first number 0.67 is the negated sum of the left
		// eye's -1.25 and 0.58, and it starts from 104, 0 instead of 96, 0.
		head.m_171599_("right_eye", CubeListBuilder.m_171558_().m_171514_(104, 0).m_171481_(0.67F, -0.46F, -0.68F, 0.58F, 0.62F, 0.40F), PartPose.f_171404_);
		// All four wing placeholders come from one helper; only the name differs per call.
		emptyWing(root, "left_wing");
		emptyWing(root, "right_wing");
		emptyWing(root, "left_hind_wing");
		emptyWing(root, "right_hind_wing");
		emptyTail(root);
		walkingLegs(root);
		emptyJumpLegs(root);
		raptorialArms(root);
		// antennae is the only helper here that takes head instead of root.
		antennae(head);
		emptyHorn(root);
		emptyMandibles(root);
		emptyGlowTail(root);
		return LayerDefinition.m_171565_(mesh, 128, 128);
	}

	/**
	 * Three legs per side come from the same leg builder; right legs pass mirrored true and 16
	 * instead of 0, and each right pose negates the first, fifth and sixth numbers of its left
	 * partner, so the front pair's 0.38, 0.46 and 0.10 become -0.38, -0.46 and -0.10.
	 */
	private static void walkingLegs(PartDefinition root) {
		root.m_171599_("left_front_leg", leg(false, 0), PartPose.m_171423_(0.38F, 22.52F, -1.48F, 0.0F, 0.46F, 0.10F));
		root.m_171599_("left_middle_leg", leg(false, 0), PartPose.m_171423_(0.34F, 22.50F, -0.40F, 0.0F, 0.10F, 0.08F));
		root.m_171599_("left_back_leg", leg(false, 0), PartPose.m_171423_(0.52F, 22.58F, 0.78F, 0.0F, -0.42F, 0.10F));
		root.m_171599_("right_front_leg", leg(true, 16), PartPose.m_171423_(-0.38F, 22.52F, -1.48F, 0.0F, -0.46F, -0.10F));
		root.m_171599_("right_middle_leg", leg(true, 16), PartPose.m_171423_(-0.34F, 22.50F, -0.40F, 0.0F, -0.10F, -0.08F));
		root.m_171599_("right_back_leg", leg(true, 16), PartPose.m_171423_(-0.52F, 22.58F, 0.78F, 0.0F, 0.42F, -0.10F));
	}

	/**
	 * Builds one three-cube leg; when mirrored, each cube's first number is the negated sum of the
	 * unmirrored first and fourth numbers, so 0.82 and 0.46 give -1.28, and 0.0 and 0.92 give
	 * -0.92. The u argument is the only other input that varies, 0 for left and 16 for right.
	 */
	private static CubeListBuilder leg(boolean mirrored, int u) {
		return CubeListBuilder.m_171558_().m_171514_(u, 96).m_171481_(mirrored ? -0.92F : 0.0F, -0.10F, -0.10F, 0.92F, 0.18F, 0.18F).m_171481_(mirrored ? -1.00F : 0.82F, 0.02F, -0.10F, 0.18F, 0.56F, 0.18F).m_171481_(mirrored ? -1.28F : 0.82F, 0.48F, -0.10F, 0.46F, 0.16F, 0.18F);
	}

	/**
	 * Each arm has six cubes, and the right arm follows the same mirror rule as leg, for example
	 * 0.54 plus 0.82 gives -1.36; its pose negates the first, fifth and sixth values of the left
	 * pose.
	 */
	private static void raptorialArms(PartDefinition root) {
		root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(64, 96).m_171481_(0.0F, -0.16F, -0.16F, 0.86F, 0.32F, 0.32F).m_171481_(0.68F, -0.16F, -1.18F, 0.30F, 0.32F, 1.20F).m_171481_(0.54F, 0.04F, -1.42F, 0.82F, 0.24F, 0.28F).m_171481_(0.66F, 0.00F, -1.54F, 0.12F, 0.14F, 0.22F).m_171481_(0.90F, 0.00F, -1.54F, 0.12F, 0.14F, 0.22F).m_171481_(1.14F, 0.00F, -1.50F, 0.12F, 0.14F, 0.20F), PartPose.m_171423_(0.28F, 21.88F, -1.58F, -0.04F, -0.18F, 0.18F));
		root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(80, 96).m_171481_(-0.86F, -0.16F, -0.16F, 0.86F, 0.32F, 0.32F).m_171481_(-0.98F, -0.16F, -1.18F, 0.30F, 0.32F, 1.20F).m_171481_(-1.36F, 0.04F, -1.42F, 0.82F, 0.24F, 0.28F).m_171481_(-0.78F, 0.00F, -1.54F, 0.12F, 0.14F, 0.22F).m_171481_(-1.02F, 0.00F, -1.54F, 0.12F, 0.14F, 0.22F).m_171481_(-1.26F, 0.00F, -1.50F, 0.12F, 0.14F, 0.20F), PartPose.m_171423_(-0.28F, 21.88F, -1.58F, -0.04F, 0.18F, -0.18F));
	}

	/**
	 * Both antennae share identical cube lists that are symmetric around zero in the first number,
	 * so only the pose is mirrored: 0.38, -0.24 and 0.12 become -0.38, 0.24 and -0.12.
	 */
	private static void antennae(PartDefinition head) {
		head.m_171599_("left_antenna", CubeListBuilder.m_171558_().m_171514_(96, 96).m_171481_(-0.07F, -1.00F, -0.07F, 0.14F, 1.00F, 0.14F).m_171481_(-0.16F, -1.22F, -0.16F, 0.32F, 0.26F, 0.32F), PartPose.m_171423_(0.38F, -0.58F, -0.50F, -0.08F, -0.24F, 0.12F));
		head.m_171599_("right_antenna", CubeListBuilder.m_171558_().m_171514_(104, 96).m_171481_(-0.07F, -1.00F, -0.07F, 0.14F, 1.00F, 0.14F).m_171481_(-0.16F, -1.22F, -0.16F, 0.32F, 0.26F, 0.32F), PartPose.m_171423_(-0.38F, -0.58F, -0.50F, -0.08F, 0.24F, -0.12F));
	}

	/**
	 * Every wing placeholder reuses the start 0, 32, which the tail placeholder also uses.
	 */
	private static void emptyWing(PartDefinition root, String name) {
		root.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(0, 32).m_171481_(0.0F, 0.0F, 0.0F, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
	}

	private static void emptyTail(PartDefinition root) {
		root.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171481_(0.0F, 0.0F, 0.0F, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
	}

	/**
	 * One placeholder jump leg per side, each starting at its own point in row 96.
	 */
	private static void emptyJumpLegs(PartDefinition root) {
		root.m_171599_("left_jump_leg", CubeListBuilder.m_171558_().m_171514_(32, 96).m_171481_(0.0F, 0.0F, 0.0F, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
		root.m_171599_("right_jump_leg", CubeListBuilder.m_171558_().m_171514_(48, 96).m_171481_(0.0F, 0.0F, 0.0F, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
	}

	private static void emptyHorn(PartDefinition root) {
		root.m_171599_("horn", CubeListBuilder.m_171558_().m_171514_(112, 96).m_171481_(0.0F, 0.0F, 0.0F, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
	}

	private static void emptyMandibles(PartDefinition root) {
		root.m_171599_("left_mandible", CubeListBuilder.m_171558_().m_171514_(112, 108).m_171481_(0.0F, 0.0F, 0.0F, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
		root.m_171599_("right_mandible", CubeListBuilder.m_171558_().m_171514_(112, 118).m_171481_(0.0F, 0.0F, 0.0F, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
	}

	private static void emptyGlowTail(PartDefinition root) {
		root.m_171599_("glow_tail", CubeListBuilder.m_171558_().m_171514_(96, 112).m_171481_(0.0F, 0.0F, 0.0F, 0.01F, 0.01F, 0.01F), PartPose.f_171404_);
	}
}

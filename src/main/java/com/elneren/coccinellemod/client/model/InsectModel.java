/*
 * Builds and animates one insect model that covers many species. createBodyLayer() bakes a single
 * shared mesh from fixed constants, while createBodyLayer(InsectSpecies) bakes a dedicated mesh
 * whose part sizes and placements come from a Shape filled by Shape.forSpecies. An instance with a
 * null fixedSpecies reshapes the shared mesh on every m_6973_ call, first by body plan and then by
 * species. An instance with fixedSpecies set only switches parts on or off and adjusts the final
 * pose. Both factories register the same part names, and m_6973_ runs its steps in a fixed order
 * in which later plain assignments discard earlier additions.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.entity.SimpleInsectEntity;
import com.elneren.coccinellemod.insect.InsectBodyPlan;
import com.elneren.coccinellemod.insect.InsectSpecies;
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

/**
 * Poses parts for a SimpleInsectEntity using only its species(), isFlyingInsect(),
 * getWingOpenAmount(0.0F) and hasRestingWings(), plus the animation arguments. All part fields are
 * final and set once in the constructor, but the ModelPart objects they point to carry per-frame
 * state. Every m_6973_ call on an instance changes the same parts that m_7695_ later draws.
 */
public class InsectModel extends HierarchicalModel<SimpleInsectEntity> {
    /**
     * Layer id for the shared mesh from createBodyLayer(). It is built exactly as layer("insect")
     * would build it: namespace coccinellemod, layer name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("coccinellemod", "insect"), "main");

    /**
     * Top of the baked part tree. m_142109_ hands it out and m_7695_ draws through it, so a single
     * call reaches every child, including the antennas that hang under head.
     */
    private final ModelPart root;
    /**
     * Null for the shared-mesh model, where the species is read from the entity each frame and the
     * runtime reshaping steps run. Non-null for a model over a dedicated layer, where the entity's
     * species is ignored and only the flag and final-pose steps for that species run.
     */
    private final InsectSpecies fixedSpecies;
    /**
     * Cached handles into the tree under root, so m_6973_ can change parts without looking them up
     * each frame. Because they are the same objects as the tree's children, any value written
     * through them is what m_7695_ renders.
     */
    private final ModelPart body;
    private final ModelPart abdomen;
    private final ModelPart head;
    private final ModelPart leftWing;
    private final ModelPart rightWing;
    private final ModelPart leftHindWing;
    private final ModelPart rightHindWing;
    private final ModelPart tail;
    private final ModelPart leftFrontLeg;
    private final ModelPart leftMiddleLeg;
    private final ModelPart leftBackLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart rightMiddleLeg;
    private final ModelPart rightBackLeg;
    private final ModelPart leftJumpLeg;
    private final ModelPart rightJumpLeg;
    private final ModelPart leftArm;
    private final ModelPart rightArm;
    /**
     * The antennas are children of head rather than of root. Anything m_6973_ adds to head
     * therefore also carries them, and their own values are relative to head.
     */
    private final ModelPart leftAntenna;
    private final ModelPart rightAntenna;
    /**
     * Horn, both mandibles and glowTail are baked into every layer, but m_6973_ sets their
     * f_104207_ flag false at the start of each pose. Only the species steps set it back to true,
     * and only for the species that use these parts.
     */
    private final ModelPart horn;
    private final ModelPart leftMandible;
    private final ModelPart rightMandible;
    private final ModelPart glowTail;

    /**
     * Shared-mesh constructor. Passing null makes m_6973_ take the species from each entity and
     * reshape the shared parts at runtime. root should come from a layer with the part names
     * createBodyLayer() registers.
     */
    public InsectModel(ModelPart root) {
        this(root, null);
    }

    /**
     * For a model over a layer from createBodyLayer(species). fixedSpecies should be the species
     * that layer was baked for, because m_6973_ then relies on the mesh proportions and applies
     * only visibility and final-pose changes for that species.
     */
    protected InsectModel(ModelPart root, InsectSpecies fixedSpecies) {
        super(RenderType::m_110473_);
        this.root = root;
        this.fixedSpecies = fixedSpecies;
        // Each lookup uses the same name string that both layer factories register. Renaming a
        // part therefore means renaming it in createBodyLayer(), in createBodyLayer(species) and
        // here.
        this.body = root.m_171324_("body");
        this.abdomen = root.m_171324_("abdomen");
        this.head = root.m_171324_("head");
        this.leftWing = root.m_171324_("left_wing");
        this.rightWing = root.m_171324_("right_wing");
        this.leftHindWing = root.m_171324_("left_hind_wing");
        this.rightHindWing = root.m_171324_("right_hind_wing");
        this.tail = root.m_171324_("tail");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
        this.leftMiddleLeg = root.m_171324_("left_middle_leg");
        this.leftBackLeg = root.m_171324_("left_back_leg");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.rightMiddleLeg = root.m_171324_("right_middle_leg");
        this.rightBackLeg = root.m_171324_("right_back_leg");
        this.leftJumpLeg = root.m_171324_("left_jump_leg");
        this.rightJumpLeg = root.m_171324_("right_jump_leg");
        this.leftArm = root.m_171324_("left_arm");
        this.rightArm = root.m_171324_("right_arm");
        // The antennas are looked up under head, not root. This matches both factories, which add
        // left_antenna and right_antenna as children of the head part.
        this.leftAntenna = head.m_171324_("left_antenna");
        this.rightAntenna = head.m_171324_("right_antenna");
        this.horn = root.m_171324_("horn");
        this.leftMandible = root.m_171324_("left_mandible");
        this.rightMandible = root.m_171324_("right_mandible");
        this.glowTail = root.m_171324_("glow_tail");
    }

    /**
     * Builds an id the same way as LAYER_LOCATION but with a caller-chosen id string. Layers
     * created through it differ only in that string, so each id must be unique.
     */
    protected static ModelLayerLocation layer(String id) {
        return new ModelLayerLocation(new ResourceLocation("coccinellemod", id), "main");
    }

    /**
     * Bakes the shared mesh from constants on a 128 by 128 texture. Every optional part is
     * present: tail, hind wings, jump legs, arms, horn, mandibles and glow tail. m_6973_ then
     * decides per frame which of them are flagged on and how they are resized for the entity's
     * body plan and species.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The trunk boxes line up along Z: head pivot at -2.78, body at -0.42, abdomen at 0.98.
        // The head end is therefore toward negative Z, and all three boxes take their texture from
        // row v 0 at different u columns.
        root.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-1.9F, -0.88F, -1.85F, 3.8F, 1.76F, 3.65F),
                PartPose.m_171419_(0.0F, 22.08F, -0.42F));

        root.m_171599_("abdomen", CubeListBuilder.m_171558_()
                        .m_171514_(32, 0)
                        .m_171481_(-2.08F, -0.92F, -0.18F, 4.16F, 1.84F, 3.9F),
                PartPose.m_171419_(0.0F, 22.08F, 0.98F));

        // head is kept in a local because the eyes and antennas are added under it. Their
        // coordinates are relative to the head pivot, not to root.
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(64, 0)
                        .m_171481_(-1.9F, -1.02F, -1.72F, 3.8F, 1.95F, 1.95F),
                PartPose.m_171419_(0.0F, 21.98F, -2.78F));

        // The eye boxes span x -2.12 to -1.70 and 1.70 to 2.12. The head box spans -1.9 to 1.9, so
        // each eye pokes 0.22 out of its side face. Eyes have no fields and only follow head.
        head.m_171599_("left_eye", CubeListBuilder.m_171558_()
                        .m_171514_(96, 0)
                        .m_171481_(-2.12F, -0.62F, -1.42F, 0.42F, 0.72F, 0.72F),
                PartPose.f_171404_);
        head.m_171599_("right_eye", CubeListBuilder.m_171558_()
                        .m_171514_(104, 0)
                        .m_171481_(1.7F, -0.62F, -1.42F, 0.42F, 0.72F, 0.72F),
                PartPose.f_171404_);

        // The tail box starts at its pivot, z 0 local, and runs 6.7 toward +Z from z 2.4. It
        // therefore extends only rearward from where it attaches.
        root.m_171599_("tail", CubeListBuilder.m_171558_()
                        .m_171514_(0, 32)
                        .m_171481_(-0.58F, -0.42F, 0.0F, 1.16F, 0.84F, 6.7F),
                PartPose.m_171419_(0.0F, 22.1F, 2.4F));

        // Left wing boxes start at x 0 and grow toward +X, while the right ones end at x 0 and
        // grow toward -X. Their poses negate x (0.35 and -0.35) and the last two angles (-0.14 and
        // 0.10 against 0.14 and -0.10), which keeps both sides symmetric. Wing boxes are only 0.07
        // thick.
        root.m_171599_("left_wing", CubeListBuilder.m_171558_()
                        .m_171514_(32, 32)
                        .m_171481_(0.0F, -0.035F, -2.35F, 4.9F, 0.07F, 5.85F),
                PartPose.m_171423_(0.35F, 20.98F, -0.45F, -0.09F, -0.14F, 0.10F));
        root.m_171599_("right_wing", CubeListBuilder.m_171558_()
                        .m_171514_(80, 32)
                        .m_171481_(-4.9F, -0.035F, -2.35F, 4.9F, 0.07F, 5.85F),
                PartPose.m_171423_(-0.35F, 20.98F, -0.45F, -0.09F, 0.14F, -0.10F));
        // Hind wings sit 0.93 further back than the front pair (z 0.48 against -0.45) and 0.10
        // larger in Y. They use their own texture row at v 64.
        root.m_171599_("left_hind_wing", CubeListBuilder.m_171558_()
                        .m_171514_(32, 64)
                        .m_171481_(0.0F, -0.035F, -1.25F, 4.25F, 0.07F, 4.95F),
                PartPose.m_171423_(0.30F, 21.08F, 0.48F, -0.03F, -0.10F, 0.08F));
        root.m_171599_("right_hind_wing", CubeListBuilder.m_171558_()
                        .m_171514_(80, 64)
                        .m_171481_(-4.25F, -0.035F, -1.25F, 4.25F, 0.07F, 4.95F),
                PartPose.m_171423_(-0.30F, 21.08F, 0.48F, -0.03F, 0.10F, -0.08F));

        // Leg pivots sit at y 23.02 to 23.08. Front and back legs take opposite middle angles
        // (0.34 and -0.34), while the middle pair takes 0.02. Every right leg negates x and the
        // last two angles of its left partner.
        root.m_171599_("left_front_leg", legBuilder(), PartPose.m_171423_(1.55F, 23.02F, -1.85F, 0.0F, 0.34F, 0.08F));
        root.m_171599_("left_middle_leg", legBuilder(), PartPose.m_171423_(1.70F, 23.08F, -0.05F, 0.0F, 0.02F, 0.08F));
        root.m_171599_("left_back_leg", legBuilder(), PartPose.m_171423_(1.60F, 23.02F, 1.65F, 0.0F, -0.34F, 0.08F));

        // Right legs use mirroredLegBuilder, whose boxes extend toward -X from the pivot. Negating
        // only the pose would not give a mirrored leg, so the box geometry is mirrored as well, on
        // the texture block at u 16.
        root.m_171599_("right_front_leg", mirroredLegBuilder(), PartPose.m_171423_(-1.55F, 23.02F, -1.85F, 0.0F, -0.34F, -0.08F));
        root.m_171599_("right_middle_leg", mirroredLegBuilder(), PartPose.m_171423_(-1.70F, 23.08F, -0.05F, 0.0F, -0.02F, -0.08F));
        root.m_171599_("right_back_leg", mirroredLegBuilder(), PartPose.m_171423_(-1.60F, 23.02F, 1.65F, 0.0F, 0.34F, -0.08F));

        // Jump legs pivot at z 1.70 beside the abdomen, with larger middle angles (-0.52 and 0.52)
        // than the walking legs. They are baked here for every entity, but m_6973_ flags them on
        // only for the HOPPER plan.
        root.m_171599_("left_jump_leg", jumpLegBuilder(), PartPose.m_171423_(1.70F, 22.82F, 1.70F, 0.0F, -0.52F, 0.16F));
        root.m_171599_("right_jump_leg", mirroredJumpLegBuilder(), PartPose.m_171423_(-1.70F, 22.82F, 1.70F, 0.0F, 0.52F, -0.16F));

        // Arms pivot ahead of the body at z -2.12, with a -0.32 first angle. m_6973_ flags them on
        // only for the MANTIS plan.
        root.m_171599_("left_arm", armBuilder(), PartPose.m_171423_(1.30F, 22.50F, -2.12F, -0.32F, 0.60F, -0.24F));
        root.m_171599_("right_arm", mirroredArmBuilder(), PartPose.m_171423_(-1.30F, 22.50F, -2.12F, -0.32F, -0.60F, 0.24F));

        // Antenna pivots are relative to head (x ±0.72, y -0.72, z -0.78), so their final place
        // moves with head. Both share a -0.32 first angle and opposite middle angles.
        head.m_171599_("left_antenna", antennaBuilder(), PartPose.m_171423_(0.72F, -0.72F, -0.78F, -0.32F, -0.38F, 0.0F));
        head.m_171599_("right_antenna", mirroredAntennaBuilder(), PartPose.m_171423_(-0.72F, -0.72F, -0.78F, -0.32F, 0.38F, 0.0F));

        // The horn is two boxes. The shaft runs from z -3.15 to 0.45 local. The wider 1.1 tip runs
        // from -3.55 to -2.75, so it reaches 0.40 past the shaft's front end and overlaps the
        // shaft's first 0.40.
        root.m_171599_("horn", CubeListBuilder.m_171558_()
                        .m_171514_(112, 96)
                        .m_171481_(-0.35F, -0.32F, -3.15F, 0.70F, 0.55F, 3.60F)
                        .m_171481_(-0.55F, -0.60F, -3.55F, 1.10F, 0.50F, 0.80F),
                PartPose.m_171423_(0.0F, 21.45F, -3.65F, -0.32F, 0.0F, 0.0F));
        // Each mandible is a shaft plus a tip block. The right one uses the left's x ranges
        // negated and swapped: the shaft goes from 0..0.55 to -0.55..0, and the tip from
        // 0.38..1.23 to -1.23..-0.38.
        root.m_171599_("left_mandible", CubeListBuilder.m_171558_()
                        .m_171514_(112, 108)
                        .m_171481_(0.0F, -0.18F, -2.35F, 0.55F, 0.38F, 2.75F)
                        .m_171481_(0.38F, -0.18F, -2.55F, 0.85F, 0.38F, 0.50F),
                PartPose.m_171423_(0.6F, 22.0F, -4.45F, -0.05F, -0.52F, 0.08F));
        root.m_171599_("right_mandible", CubeListBuilder.m_171558_()
                        .m_171514_(112, 118)
                        .m_171481_(-0.55F, -0.18F, -2.35F, 0.55F, 0.38F, 2.75F)
                        .m_171481_(-1.23F, -0.18F, -2.55F, 0.85F, 0.38F, 0.50F),
                PartPose.m_171423_(-0.6F, 22.0F, -4.45F, -0.05F, 0.52F, -0.08F));
        // glow_tail starts at z 5.15. The abdomen box ends at z 4.70 (pivot 0.98, start -0.18,
        // depth 3.9), so a 0.45 gap lies between them. It has its own texture block at u 96, v
        // 112.
        root.m_171599_("glow_tail", CubeListBuilder.m_171558_()
                        .m_171514_(96, 112)
                        .m_171481_(-1.15F, -0.55F, -0.05F, 2.30F, 1.10F, 0.75F),
                PartPose.m_171419_(0.0F, 22.0F, 5.2F));

        // Both factories declare the same 128 by 128 texture size and mostly the same u/v origins
        // per part, so one texture layout serves both the shared and the dedicated layers.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Bakes a dedicated mesh for one species. It uses the same part names and texture origins as
     * the shared mesh, but takes sizes and positions from Shape.forSpecies, so a model over it
     * needs no runtime reshaping. Body, abdomen and head boxes are centred on their pivots. The
     * limb anchors below are clamped against trunk sizes so that slim bodies keep their limbs
     * attached.
     */
    public static LayerDefinition createBodyLayer(InsectSpecies species) {
        Shape s = Shape.forSpecies(species);
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // body is built by bodyBuilder because its box list also holds the neck, waist and plate
        // pieces, which are sized from the neighbouring head and abdomen values in the same Shape.
        root.m_171599_("body", bodyBuilder(s), PartPose.m_171423_(0.0F, s.bodyY, s.bodyZ, s.bodyXR, 0.0F, 0.0F));

        // Here the abdomen box is centred on its pivot in all three axes. In the shared mesh it
        // starts 0.18 before the pivot, so abdomenZ here is the box's middle.
        root.m_171599_("abdomen", CubeListBuilder.m_171558_()
                        .m_171514_(32, 0)
                        .m_171481_(-s.abdomenW / 2.0F, -s.abdomenH / 2.0F, -s.abdomenD / 2.0F, s.abdomenW, s.abdomenH, s.abdomenD),
                PartPose.m_171423_(0.0F, s.abdomenY, s.abdomenZ, s.abdomenXR, 0.0F, 0.0F));

        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(64, 0)
                        .m_171481_(-s.headW / 2.0F, -s.headH / 2.0F, -s.headD / 2.0F, s.headW, s.headH, s.headD),
                PartPose.m_171423_(0.0F, s.headY, s.headZ, s.headXR, 0.0F, 0.0F));
        // The left eye starts at -headW/2 - 0.12 and spans eyeW, so it sticks 0.12 out of the
        // head's -X face. The right eye ends at headW/2 + 0.12. For GARDEN_ANT (headW 2.25, eyeW
        // 0.40) the left eye spans -1.245 to -0.845, with the face at -1.125. Both eyes start 0.25
        // behind the head's front face.
        head.m_171599_("left_eye", CubeListBuilder.m_171558_()
                        .m_171514_(96, 0)
                        .m_171481_(-s.headW / 2.0F - 0.12F, -s.eyeH * 0.45F, -s.headD / 2.0F + 0.25F, s.eyeW, s.eyeH, s.eyeD),
                PartPose.f_171404_);
        head.m_171599_("right_eye", CubeListBuilder.m_171558_()
                        .m_171514_(104, 0)
                        .m_171481_(s.headW / 2.0F - s.eyeW + 0.12F, -s.eyeH * 0.45F, -s.headD / 2.0F + 0.25F, s.eyeW, s.eyeH, s.eyeD),
                PartPose.f_171404_);

        // The tail starts at its pivot and runs tailD toward +Z. WATER_STRIDER sets all three tail
        // sizes to 0, which makes an empty box for that species.
        root.m_171599_("tail", CubeListBuilder.m_171558_()
                        .m_171514_(0, 32)
                        .m_171481_(-s.tailW / 2.0F, -s.tailH / 2.0F, 0.0F, s.tailW, s.tailH, s.tailD),
                PartPose.m_171423_(0.0F, s.tailY, s.tailZ, s.tailXR, 0.0F, 0.0F));

        // Left wings negate wingYR, and right wings negate x and wingZR. With the default Shape
        // (wingX 0.35, wingYR 0.14, wingZR 0.10) the angles come out as (-0.14, 0.10) and (0.14,
        // -0.10), the same as the shared mesh's constants. Hind wings follow the same sign rule.
        root.m_171599_("left_wing", wingBuilder(s, false), PartPose.m_171423_(s.wingX, s.wingY, s.wingZ, s.wingXR, -s.wingYR, s.wingZR));
        root.m_171599_("right_wing", wingBuilder(s, true), PartPose.m_171423_(-s.wingX, s.wingY, s.wingZ, s.wingXR, s.wingYR, -s.wingZR));
        root.m_171599_("left_hind_wing", hindWingBuilder(s, false), PartPose.m_171423_(s.hindWingX, s.hindWingY, s.hindWingZ, s.hindWingXR, -s.hindWingYR, s.hindWingZR));
        root.m_171599_("right_hind_wing", hindWingBuilder(s, true), PartPose.m_171423_(-s.hindWingX, s.hindWingY, s.hindWingZ, s.hindWingXR, s.hindWingYR, -s.hindWingZR));

        // Keep leg roots tucked under the thorax and abdomen so thin bodies don't get floating legs
        float thoraxAnchor = Math.min(s.legSpread, Math.max(0.16F, s.bodyW * 0.43F));
        // Each anchor is 0.43 of the full trunk width, at least 0.16 and never more than
        // legSpread. Leg Y is capped at 0.42 of trunk height past the trunk centre, 0.08 of the
        // height inside its +Y face. For STICK_INSECT, bodyW 0.55 gives 0.2365, below legSpread
        // 0.38, and thoraxLegY is min(23.02, 22.25 + 0.231) = 22.481.
        float abdomenAnchor = Math.min(s.legSpread, Math.max(0.16F, s.abdomenW * 0.43F));
        float thoraxLegY = Math.min(s.legY, s.bodyY + s.bodyH * 0.42F);
        float abdomenLegY = Math.min(s.legY, s.abdomenY + s.abdomenH * 0.40F);

        // Front and middle legs pivot from the thorax anchor, back legs from the abdomen anchor.
        // On the left, front legs use +frontLegYaw, back legs -frontLegYaw and middle legs 0, and
        // the middle pair sits 0.04 further along Y. Right legs negate x and both angles.
        root.m_171599_("left_front_leg", legBuilder(s.legLen, s.legDrop, s.legThick), PartPose.m_171423_(thoraxAnchor, thoraxLegY, s.frontLegZ, 0.0F, s.frontLegYaw, 0.08F));
        root.m_171599_("left_middle_leg", legBuilder(s.legLen, s.legDrop, s.legThick), PartPose.m_171423_(thoraxAnchor, thoraxLegY + 0.04F, s.middleLegZ, 0.0F, 0.0F, 0.08F));
        root.m_171599_("left_back_leg", legBuilder(s.legLen, s.legDrop, s.legThick), PartPose.m_171423_(abdomenAnchor, abdomenLegY, s.backLegZ, 0.0F, -s.frontLegYaw, 0.08F));
        root.m_171599_("right_front_leg", mirroredLegBuilder(s.legLen, s.legDrop, s.legThick), PartPose.m_171423_(-thoraxAnchor, thoraxLegY, s.frontLegZ, 0.0F, -s.frontLegYaw, -0.08F));
        root.m_171599_("right_middle_leg", mirroredLegBuilder(s.legLen, s.legDrop, s.legThick), PartPose.m_171423_(-thoraxAnchor, thoraxLegY + 0.04F, s.middleLegZ, 0.0F, 0.0F, -0.08F));
        root.m_171599_("right_back_leg", mirroredLegBuilder(s.legLen, s.legDrop, s.legThick), PartPose.m_171423_(-abdomenAnchor, abdomenLegY, s.backLegZ, 0.0F, s.frontLegYaw, -0.08F));

        // Jump legs anchor at 0.42 of abdomen width, between 0.18 and jumpSpread, with Y capped at
        // 0.32 of abdomen height past its centre. GRASSHOPPER gives min(0.72, 1.58 * 0.42 =
        // 0.6636) = 0.6636 and min(22.50, 22.38 + 0.2816) = 22.50. CRICKET gives 1.071 and
        // min(22.55, 22.532) = 22.532.
        float jumpAnchor = Math.min(s.jumpSpread, Math.max(0.18F, s.abdomenW * 0.42F));
        float jumpY = Math.min(s.jumpY, s.abdomenY + s.abdomenH * 0.32F);
        root.m_171599_("left_jump_leg", jumpLegBuilder(s.jumpLen, s.jumpDrop, s.jumpThick), PartPose.m_171423_(jumpAnchor, jumpY, s.jumpZ, 0.0F, -s.jumpYaw, 0.16F));
        root.m_171599_("right_jump_leg", mirroredJumpLegBuilder(s.jumpLen, s.jumpDrop, s.jumpThick), PartPose.m_171423_(-jumpAnchor, jumpY, s.jumpZ, 0.0F, s.jumpYaw, -0.16F));

        // Arms anchor at 0.42 of body width (at least 0.14, at most armSpread), with Y capped at
        // 0.20 of body height past its centre. PRAYING_MANTIS gives min(0.58, 0.64 * 0.42 =
        // 0.2688) = 0.2688, and armY stays 22.06 because 22.34 + 0.144 = 22.484 is larger.
        float armAnchor = Math.min(s.armSpread, Math.max(0.14F, s.bodyW * 0.42F));
        float armY = Math.min(s.armY, s.bodyY + s.bodyH * 0.20F);
        root.m_171599_("left_arm", armBuilder(s.armLen, s.armDrop, s.armThick), PartPose.m_171423_(armAnchor, armY, s.armZ, -0.32F, s.armYaw, -0.24F));
        root.m_171599_("right_arm", mirroredArmBuilder(s.armLen, s.armDrop, s.armThick), PartPose.m_171423_(-armAnchor, armY, s.armZ, -0.32F, -s.armYaw, 0.24F));

        // Antenna anchors are head-relative. X is capped at 0.30 of headW, Y is -0.34 headH and Z
        // is -0.42 headD, which keeps them inside the head's front half whatever the head size.
        // CRICKET gives x min(0.62, 0.675) = 0.62, y -0.561 and z -0.651.
        float antennaAnchorX = Math.min(s.antennaSpread, s.headW * 0.30F);
        float antennaAnchorY = -s.headH * 0.34F;
        float antennaAnchorZ = -s.headD * 0.42F;
        head.m_171599_("left_antenna", antennaBuilder(s.antennaLen, s.antennaThick), PartPose.m_171423_(antennaAnchorX, antennaAnchorY, antennaAnchorZ, -0.32F, -s.antennaYaw, 0.0F));
        head.m_171599_("right_antenna", mirroredAntennaBuilder(s.antennaLen, s.antennaThick), PartPose.m_171423_(-antennaAnchorX, antennaAnchorY, antennaAnchorZ, -0.32F, s.antennaYaw, 0.0F));

        // The shaft runs hornLen forward from the pivot. The tip is hornTipW wide, begins 0.45
        // beyond the shaft's end and is 0.80 deep, so it overlaps the shaft by 0.35. For
        // RHINO_BEETLE, hornLen 2.70 gives a shaft from -2.70 to 0 and a tip from -3.15 to -2.35.
        root.m_171599_("horn", CubeListBuilder.m_171558_()
                        .m_171514_(112, 96)
                        .m_171481_(-s.hornW / 2.0F, -s.hornH / 2.0F, -s.hornLen, s.hornW, s.hornH, s.hornLen)
                        .m_171481_(-s.hornTipW / 2.0F, -s.hornH * 0.85F, -s.hornLen - 0.45F, s.hornTipW, s.hornH, 0.80F),
                PartPose.m_171423_(0.0F, s.hornY, s.hornZ, s.hornXR, 0.0F, 0.0F));
        // The tip block starts at 0.65 of the shaft width, runs mandibleTipLen sideways and sits
        // 0.35 past the shaft's front, mandibleW deep. The right mandible uses the negated mirror.
        // GARDEN_ANT (W 0.32, len 1.10, tip 0.38) puts the tip at x 0.208 to 0.588 and z -1.45 to
        // -1.13.
        root.m_171599_("left_mandible", CubeListBuilder.m_171558_()
                        .m_171514_(112, 108)
                        .m_171481_(0.0F, -s.mandibleH / 2.0F, -s.mandibleLen, s.mandibleW, s.mandibleH, s.mandibleLen)
                        .m_171481_(s.mandibleW * 0.65F, -s.mandibleH / 2.0F, -s.mandibleLen - 0.35F, s.mandibleTipLen, s.mandibleH, s.mandibleW),
                PartPose.m_171423_(s.mandibleSpread, s.mandibleY, s.mandibleZ, -0.05F, -s.mandibleYaw, 0.08F));
        root.m_171599_("right_mandible", CubeListBuilder.m_171558_()
                        .m_171514_(112, 118)
                        .m_171481_(-s.mandibleW, -s.mandibleH / 2.0F, -s.mandibleLen, s.mandibleW, s.mandibleH, s.mandibleLen)
                        .m_171481_(-s.mandibleW * 0.65F - s.mandibleTipLen, -s.mandibleH / 2.0F, -s.mandibleLen - 0.35F, s.mandibleTipLen, s.mandibleH, s.mandibleW),
                PartPose.m_171423_(-s.mandibleSpread, s.mandibleY, s.mandibleZ, -0.05F, s.mandibleYaw, -0.08F));
        // glowTail is centred in X and Y and starts 0.05 before its pivot. It is baked for every
        // species, but on this path its flag is turned back on only for HONEY_BEE, FIREFLY and
        // PAPER_WASP, in applyDedicatedVisibility.
        root.m_171599_("glow_tail", CubeListBuilder.m_171558_()
                        .m_171514_(96, 112)
                        .m_171481_(-s.glowW / 2.0F, -s.glowH / 2.0F, -0.05F, s.glowW, s.glowH, s.glowD),
                PartPose.m_171419_(0.0F, s.glowY, s.glowZ));

        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    // Per-species part dimensions and placements used to bake a dedicated layer
    private static final class Shape {
        /**
         * The defaults are overwritten piecemeal by forSpecies. Any field a species case leaves
         * alone keeps its default, so changing a default here changes every species that does not
         * set that field itself.
         */
        private float bodyW = 3.8F, bodyH = 1.76F, bodyD = 3.65F, bodyY = 22.08F, bodyZ = -0.42F, bodyXR = 0.0F;
        private float abdomenW = 4.16F, abdomenH = 1.84F, abdomenD = 3.9F, abdomenY = 22.08F, abdomenZ = 1.0F, abdomenXR = 0.0F;
        private float headW = 3.8F, headH = 1.95F, headD = 1.95F, headY = 21.98F, headZ = -2.78F, headXR = 0.0F;
        private float eyeW = 0.42F, eyeH = 0.72F, eyeD = 0.72F;
        private float tailW = 1.16F, tailH = 0.84F, tailD = 6.7F, tailY = 22.1F, tailZ = 2.4F, tailXR = 0.0F;
        private float wingW = 4.9F, wingD = 5.85F, wingX = 0.35F, wingY = 20.98F, wingZ = -0.45F, wingXR = -0.09F, wingYR = 0.14F, wingZR = 0.10F;
        private float hindWingW = 4.25F, hindWingD = 4.95F, hindWingX = 0.30F, hindWingY = 21.08F, hindWingZ = 0.48F, hindWingXR = -0.03F, hindWingYR = 0.10F, hindWingZR = 0.08F;
        /**
         * wingStyle selects the box layout in wingBuilder and hindWingBuilder. 0, or any value
         * without a case, gives one full-size box. hindWingBuilder has no case 5, so style 5
         * species get a single hind box.
         */
        private int wingStyle = 0;
        /**
         * Leg, jump and arm values feed the three-argument builders as length, drop and thickness.
         * The Spread values, and legY, jumpY and armY, are upper limits that
         * createBodyLayer(species) clamps against trunk width and height.
         */
        private float legLen = 1.82F, legDrop = 0.58F, legThick = 0.44F, legSpread = 1.55F, legY = 23.02F;
        private float frontLegZ = -1.85F, middleLegZ = -0.05F, backLegZ = 1.65F, frontLegYaw = 0.34F;
        private float jumpLen = 2.75F, jumpDrop = 0.95F, jumpThick = 0.52F, jumpSpread = 1.7F, jumpY = 22.82F, jumpZ = 1.7F, jumpYaw = 0.52F;
        private float armLen = 2.35F, armDrop = 1.18F, armThick = 0.44F, armSpread = 1.3F, armY = 22.50F, armZ = -2.12F, armYaw = 0.60F;
        private float antennaLen = 2.2F, antennaThick = 0.32F, antennaSpread = 0.82F, antennaY = 21.05F, antennaZ = -4.15F, antennaYaw = 0.38F;
        private float hornW = 0.7F, hornH = 0.55F, hornLen = 3.6F, hornTipW = 1.1F, hornY = 21.45F, hornZ = -3.65F, hornXR = -0.32F;
        private float mandibleW = 0.55F, mandibleH = 0.38F, mandibleLen = 2.75F, mandibleTipLen = 0.85F, mandibleSpread = 0.60F, mandibleY = 22.0F, mandibleZ = -4.45F, mandibleYaw = 0.52F;
        private float glowW = 2.3F, glowH = 1.1F, glowD = 0.75F, glowY = 22.0F, glowZ = 5.2F;

        /**
         * Starts from the defaults and applies one species case. Species sharing a label, such as
         * MONARCH_BUTTERFLY and BLUE_MORPHO, share most values and pick the rest with a boolean
         * test. Species with no case reach default and keep every default. Each call makes a fresh
         * Shape, so values never carry over between species.
         */
        private static Shape forSpecies(InsectSpecies species) {
            Shape s = new Shape();
            // species must be non-null, because a switch on a null enum throws
            // NullPointerException.
            switch (species) {
                case HONEY_BEE -> {
                    s.headW = 3.12F; s.headH = 2.45F; s.headD = 2.05F; s.headY = 21.35F; s.headZ = -2.72F;
                    s.bodyW = 1.9F; s.bodyH = 1.42F; s.bodyD = 1.75F; s.bodyY = 22.20F; s.bodyZ = -0.78F;
                    s.abdomenW = 2.25F; s.abdomenH = 1.45F; s.abdomenD = 2.55F; s.abdomenY = 22.20F; s.abdomenZ = 0.68F;
                    s.eyeW = 0.68F; s.eyeH = 0.78F; s.eyeD = 0.62F;
                    s.wingStyle = 0; s.wingW = 2.15F; s.wingD = 1.85F; s.wingX = 0.45F; s.wingY = 20.78F; s.wingZ = -0.28F;
                    s.wingXR = -0.46F; s.wingYR = 0.24F; s.wingZR = 0.18F;
                    // With these values createBodyLayer(species) anchors the thorax legs at
                    // min(0.96, 1.9 * 0.43 = 0.817) = 0.817, at y min(23.02, 22.20 + 1.42 * 0.42)
                    // = 22.7964. So for the bee the clamps, not legSpread and legY, decide where
                    // the legs attach.
                    s.legLen = 0.78F; s.legDrop = 0.48F; s.legThick = 0.30F; s.legSpread = 0.96F; s.legY = 23.02F;
                    s.frontLegZ = -1.28F; s.middleLegZ = -0.20F; s.backLegZ = 0.78F; s.frontLegYaw = 0.42F;
                    s.antennaLen = 0.95F; s.antennaThick = 0.22F; s.antennaSpread = 0.62F; s.antennaY = 20.82F; s.antennaZ = -3.28F; s.antennaYaw = 0.28F;
                    s.glowW = 0.36F; s.glowH = 0.30F; s.glowD = 0.55F; s.glowY = 22.14F; s.glowZ = 2.00F;
                }
                // These ant values leave a 0.08 gap between the head's rear face (-1.39) and the
                // thorax front (-1.31). That gap is what makes bodyBuilder add a neck piece.
                case GARDEN_ANT -> {
                    s.headW = 2.25F; s.headH = 1.55F; s.headD = 1.72F; s.headY = 22.10F; s.headZ = -2.25F;
                    s.bodyW = 1.38F; s.bodyH = 1.02F; s.bodyD = 1.18F; s.bodyY = 22.18F; s.bodyZ = -0.72F;
                    s.abdomenW = 2.45F; s.abdomenH = 1.45F; s.abdomenD = 2.40F; s.abdomenY = 22.12F; s.abdomenZ = 0.72F;
                    s.eyeW = 0.40F; s.eyeH = 0.50F; s.eyeD = 0.46F;
                    s.legLen = 1.08F; s.legDrop = 0.58F; s.legThick = 0.28F; s.legSpread = 0.95F;
                    s.frontLegZ = -1.35F; s.middleLegZ = -0.35F; s.backLegZ = 0.80F; s.frontLegYaw = 0.42F;
                    s.antennaLen = 2.45F; s.antennaThick = 0.26F; s.antennaSpread = 0.64F; s.antennaY = 21.12F; s.antennaZ = -3.42F; s.antennaYaw = 0.48F;
                    s.mandibleW = 0.32F; s.mandibleH = 0.26F; s.mandibleLen = 1.10F; s.mandibleTipLen = 0.38F; s.mandibleSpread = 0.42F; s.mandibleY = 22.02F; s.mandibleZ = -3.45F; s.mandibleYaw = 0.38F;
                }
                case GRASSHOPPER -> {
                    s.headW = 2.0F; s.headH = 1.52F; s.headD = 1.35F; s.headY = 22.02F; s.headZ = -2.20F;
                    s.headXR = -0.04F;
                    s.bodyW = 1.28F; s.bodyH = 0.90F; s.bodyD = 2.05F; s.bodyY = 22.34F; s.bodyZ = -0.50F;
                    s.bodyXR = 0.04F;
                    s.abdomenW = 1.58F; s.abdomenH = 0.88F; s.abdomenD = 2.65F; s.abdomenY = 22.38F; s.abdomenZ = 0.92F;
                    s.abdomenXR = 0.08F;
                    s.eyeW = 0.72F; s.eyeH = 0.70F; s.eyeD = 0.58F;
                    s.wingStyle = 0; s.wingW = 0.90F; s.wingD = 2.05F; s.wingX = 0.18F; s.wingY = 21.10F; s.wingZ = 0.32F; s.wingYR = 0.02F;
                    s.legLen = 0.62F; s.legDrop = 0.36F; s.legThick = 0.22F; s.legSpread = 0.76F;
                    s.frontLegZ = -1.02F; s.middleLegZ = -0.10F; s.backLegZ = 0.75F;
                    // Only the two hopper species and the defaults set jump values. The jump legs
                    // are baked for every species but flagged on only for the HOPPER plan.
                    s.jumpLen = 2.35F; s.jumpDrop = 0.78F; s.jumpThick = 0.26F; s.jumpSpread = 0.72F; s.jumpY = 22.50F; s.jumpZ = 0.94F; s.jumpYaw = 0.46F;
                    s.antennaLen = 0.38F; s.antennaThick = 0.14F; s.antennaSpread = 0.26F; s.antennaY = 21.50F; s.antennaZ = -2.48F; s.antennaYaw = 0.08F;
                }
                case CRICKET -> {
                    s.headW = 2.25F; s.headH = 1.65F; s.headD = 1.55F; s.headY = 21.82F; s.headZ = -2.78F;
                    s.bodyW = 1.90F; s.bodyH = 1.20F; s.bodyD = 2.35F; s.bodyY = 22.15F; s.bodyZ = -0.80F;
                    s.bodyXR = 0.06F;
                    s.abdomenW = 2.55F; s.abdomenH = 1.35F; s.abdomenD = 3.10F; s.abdomenY = 22.10F; s.abdomenZ = 0.95F;
                    s.eyeW = 0.38F; s.eyeH = 0.50F; s.eyeD = 0.46F;
                    s.legLen = 0.90F; s.legDrop = 0.50F; s.legThick = 0.28F; s.legSpread = 0.95F;
                    s.frontLegZ = -1.35F; s.backLegZ = 0.90F;
                    s.jumpLen = 3.15F; s.jumpDrop = 0.90F; s.jumpThick = 0.32F; s.jumpSpread = 1.18F; s.jumpY = 22.55F; s.jumpZ = 1.05F; s.jumpYaw = 0.55F;
                    s.antennaLen = 3.70F; s.antennaThick = 0.22F; s.antennaSpread = 0.62F; s.antennaY = 20.92F; s.antennaZ = -3.38F; s.antennaYaw = 0.34F;
                }
                // morpho picks the first value of every ternary and also decides wingStyle 8
                // against 7. The two species share a base but get different wing box layouts.
                case MONARCH_BUTTERFLY, BLUE_MORPHO -> {
                    boolean morpho = species == InsectSpecies.BLUE_MORPHO;
                    s.headW = 0.90F; s.headH = 0.90F; s.headD = 0.86F; s.headY = 21.72F; s.headZ = -2.32F;
                    s.bodyW = 0.66F; s.bodyH = 0.92F; s.bodyD = 2.00F; s.bodyY = 22.10F; s.bodyZ = -0.62F;
                    s.abdomenW = 0.58F; s.abdomenH = 0.82F; s.abdomenD = 2.36F; s.abdomenY = 22.12F; s.abdomenZ = 0.90F;
                    s.eyeW = 0.28F; s.eyeH = 0.34F; s.eyeD = 0.32F;
                    s.wingStyle = morpho ? 8 : 7; s.wingW = morpho ? 8.30F : 8.10F; s.wingD = morpho ? 5.90F : 5.85F;
                    s.wingX = 0.28F; s.wingY = 21.18F; s.wingZ = morpho ? -0.72F : -0.78F; s.wingYR = morpho ? 0.03F : 0.04F;
                    s.hindWingW = morpho ? 7.10F : 6.90F; s.hindWingD = morpho ? 4.70F : 5.00F;
                    s.hindWingX = 0.24F; s.hindWingY = 21.34F; s.hindWingZ = morpho ? 1.26F : 1.38F; s.hindWingYR = morpho ? 0.025F : 0.03F;
                    s.legLen = 0.48F; s.legDrop = 0.36F; s.legThick = 0.18F; s.legSpread = 0.55F;
                    s.frontLegZ = -1.10F; s.middleLegZ = -0.20F; s.backLegZ = 0.75F;
                    s.antennaLen = 2.00F; s.antennaThick = 0.18F; s.antennaSpread = 0.38F; s.antennaY = 20.90F; s.antennaZ = -3.10F; s.antennaYaw = 0.50F;
                }
                case LUNA_MOTH -> {
                    s.headW = 1.05F; s.headH = 0.95F; s.headD = 0.90F; s.headY = 21.72F; s.headZ = -2.38F;
                    s.bodyW = 0.76F; s.bodyH = 1.00F; s.bodyD = 2.18F; s.bodyY = 22.10F; s.bodyZ = -0.62F;
                    s.abdomenW = 0.76F; s.abdomenH = 0.90F; s.abdomenD = 2.65F; s.abdomenY = 22.12F; s.abdomenZ = 0.98F;
                    s.wingStyle = 9; s.wingW = 6.85F; s.wingD = 4.75F; s.wingX = 0.22F; s.wingY = 21.32F; s.wingZ = -0.72F; s.wingYR = 0.06F;
                    s.hindWingW = 6.20F; s.hindWingD = 4.85F; s.hindWingX = 0.18F; s.hindWingY = 21.42F; s.hindWingZ = 1.05F; s.hindWingYR = 0.045F;
                    s.legLen = 0.48F; s.legDrop = 0.36F; s.legThick = 0.18F; s.legSpread = 0.55F;
                    s.antennaLen = 2.10F; s.antennaThick = 0.20F; s.antennaSpread = 0.40F; s.antennaY = 20.86F; s.antennaZ = -3.10F; s.antennaYaw = 0.56F;
                }
                case FIREFLY -> {
                    s.headW = 1.58F; s.headH = 1.18F; s.headD = 1.15F; s.headY = 22.12F; s.headZ = -2.12F;
                    s.bodyW = 1.30F; s.bodyH = 0.92F; s.bodyD = 1.55F; s.bodyY = 22.32F; s.bodyZ = -0.55F;
                    s.abdomenW = 1.68F; s.abdomenH = 0.98F; s.abdomenD = 2.55F; s.abdomenY = 22.32F; s.abdomenZ = 0.98F;
                    s.eyeW = 0.42F; s.eyeH = 0.52F; s.eyeD = 0.46F;
                    s.wingStyle = 0; s.wingW = 1.68F; s.wingD = 1.95F; s.wingX = 0.24F; s.wingY = 21.24F; s.wingZ = -0.02F; s.wingXR = -0.34F; s.wingYR = 0.18F; s.wingZR = 0.10F;
                    s.glowW = 0.92F; s.glowH = 0.48F; s.glowD = 0.74F; s.glowY = 22.32F; s.glowZ = 2.28F;
                    s.legLen = 0.78F; s.legDrop = 0.46F; s.legThick = 0.28F; s.legSpread = 0.90F;
                    s.frontLegZ = -1.25F; s.backLegZ = 0.95F;
                    s.antennaLen = 0.82F; s.antennaThick = 0.18F; s.antennaSpread = 0.38F; s.antennaY = 21.52F; s.antennaZ = -2.55F; s.antennaYaw = 0.16F;
                }
                // dragon picks the first value of each ternary. DAMSELFLY gets the second, slimmer
                // values for head width, trunk, tail, eyes and wings. The abdomen is short here
                // (0.86), and the long tail, starting at z 0.58 and reaching 5.73 for DRAGONFLY,
                // carries the length.
                case DRAGONFLY, DAMSELFLY -> {
                    boolean dragon = species == InsectSpecies.DRAGONFLY;
                    s.headW = dragon ? 1.82F : 1.58F; s.headH = 0.95F; s.headD = 0.96F; s.headY = 21.98F; s.headZ = -1.88F;
                    s.bodyW = dragon ? 0.64F : 0.56F; s.bodyH = 0.58F; s.bodyD = 1.30F; s.bodyY = 22.28F; s.bodyZ = -0.52F;
                    s.abdomenW = dragon ? 0.46F : 0.40F; s.abdomenH = 0.46F; s.abdomenD = 0.86F; s.abdomenY = 22.18F; s.abdomenZ = 0.35F;
                    s.tailW = dragon ? 0.42F : 0.34F; s.tailH = dragon ? 0.36F : 0.30F; s.tailD = dragon ? 5.15F : 4.55F; s.tailY = 22.25F; s.tailZ = 0.58F;
                    s.eyeW = dragon ? 0.55F : 0.46F; s.eyeH = 0.48F; s.eyeD = 0.48F;
                    s.wingStyle = 0; s.wingW = dragon ? 4.00F : 3.40F; s.wingD = dragon ? 1.05F : 0.90F; s.wingX = 0.18F; s.wingY = 21.20F; s.wingZ = -0.34F; s.wingYR = 0.20F;
                    s.hindWingW = dragon ? 3.55F : 3.00F; s.hindWingD = dragon ? 0.95F : 0.78F; s.hindWingX = 0.16F; s.hindWingY = 21.26F; s.hindWingZ = 0.38F; s.hindWingYR = 0.16F;
                    s.legLen = 0.46F; s.legDrop = 0.35F; s.legThick = 0.18F; s.legSpread = 0.58F;
                    s.frontLegZ = -0.95F; s.middleLegZ = -0.25F; s.backLegZ = 0.45F;
                    s.antennaLen = 0.32F; s.antennaThick = 0.14F; s.antennaSpread = 0.28F; s.antennaY = 21.38F; s.antennaZ = -2.35F; s.antennaYaw = 0.08F;
                }
                // The four beetles share a base, and the inner if chain then overrides a few
                // fields per species. Base values apply only where the inner branch does not set
                // the field. ROSE_CHAFER is reached through the final else.
                case STAG_BEETLE, RHINO_BEETLE, JEWEL_BEETLE, ROSE_CHAFER -> {
                    s.headW = 2.30F; s.headH = 1.55F; s.headD = 1.45F; s.headY = 21.90F; s.headZ = -2.58F;
                    s.bodyW = 2.55F; s.bodyH = 1.35F; s.bodyD = 2.05F; s.bodyY = 22.12F; s.bodyZ = -0.78F;
                    s.abdomenW = 3.45F; s.abdomenH = 1.45F; s.abdomenD = 3.00F; s.abdomenY = 22.08F; s.abdomenZ = 0.95F;
                    s.eyeW = 0.36F; s.eyeH = 0.44F; s.eyeD = 0.42F;
                    s.legLen = 0.82F; s.legDrop = 0.50F; s.legThick = 0.28F; s.legSpread = 1.18F;
                    s.frontLegZ = -1.25F; s.middleLegZ = -0.20F; s.backLegZ = 0.90F; s.frontLegYaw = 0.36F;
                    s.antennaLen = 1.35F; s.antennaThick = 0.22F; s.antennaSpread = 0.60F; s.antennaY = 21.05F; s.antennaZ = -3.08F; s.antennaYaw = 0.34F;
                    if (species == InsectSpecies.STAG_BEETLE) {
                        s.headW = 2.65F; s.headZ = -2.70F;
                        s.mandibleW = 0.42F; s.mandibleH = 0.28F; s.mandibleLen = 2.15F; s.mandibleTipLen = 0.75F; s.mandibleSpread = 0.62F; s.mandibleY = 21.92F; s.mandibleZ = -3.28F; s.mandibleYaw = 0.48F;
                    } else if (species == InsectSpecies.RHINO_BEETLE) {
                        s.headW = 2.45F; s.abdomenW = 3.70F; s.abdomenH = 1.55F;
                        // Only RHINO_BEETLE overrides the horn values here. The horn shaft is 2.70
                        // long, with a 0.90 tip placed just beyond it.
                        s.hornW = 0.48F; s.hornH = 0.38F; s.hornLen = 2.70F; s.hornTipW = 0.90F; s.hornY = 21.42F; s.hornZ = -2.95F; s.hornXR = -0.24F;
                    } else if (species == InsectSpecies.JEWEL_BEETLE) {
                        s.headW = 2.05F; s.bodyW = 2.35F; s.abdomenW = 3.85F; s.abdomenH = 1.25F; s.abdomenD = 3.35F;
                        s.legLen = 0.72F;
                        // JEWEL_BEETLE and ROSE_CHAFER use wingStyle 5, two boxes. For 1.70 by
                        // 2.70 the first box runs z -1.35 to 0.594 at width 1.326, and the second
                        // runs z 0.216 to 1.188 from x 0.17, at width 0.935.
                        s.wingStyle = 5; s.wingW = 1.70F; s.wingD = 2.70F; s.wingX = 0.28F; s.wingY = 20.86F; s.wingZ = 0.32F;
                    } else {
                        s.headW = 2.05F; s.bodyW = 2.25F; s.abdomenW = 3.25F; s.abdomenH = 1.28F;
                        s.wingStyle = 5; s.wingW = 1.55F; s.wingD = 2.45F; s.wingX = 0.25F; s.wingY = 20.85F; s.wingZ = 0.45F;
                    }
                }
                // With these values bodyBuilder finds a 0.15 gap between head and thorax (neck
                // from -1.24 to -1.09 in body space). It adds a neck 0.32 wide and 0.3456 high.
                case PRAYING_MANTIS -> {
                    s.headW = 2.32F; s.headH = 1.20F; s.headD = 1.00F; s.headY = 21.96F; s.headZ = -2.22F;
                    s.headXR = -0.02F;
                    s.bodyW = 0.64F; s.bodyH = 0.72F; s.bodyD = 2.18F; s.bodyY = 22.34F; s.bodyZ = -0.48F;
                    s.abdomenW = 0.82F; s.abdomenH = 0.68F; s.abdomenD = 2.62F; s.abdomenY = 22.38F; s.abdomenZ = 0.92F;
                    s.eyeW = 0.70F; s.eyeH = 0.62F; s.eyeD = 0.48F;
                    s.armLen = 2.00F; s.armDrop = 1.00F; s.armThick = 0.20F; s.armSpread = 0.58F; s.armY = 22.06F; s.armZ = -1.48F; s.armYaw = 0.58F;
                    s.legLen = 0.74F; s.legDrop = 0.48F; s.legThick = 0.20F; s.legSpread = 0.48F;
                    s.frontLegZ = -0.62F; s.middleLegZ = 0.22F; s.backLegZ = 1.00F;
                    s.wingStyle = 0; s.wingW = 0.80F; s.wingD = 2.05F; s.wingX = 0.18F; s.wingY = 21.18F; s.wingZ = 0.24F;
                    s.antennaLen = 0.42F; s.antennaThick = 0.14F; s.antennaSpread = 0.28F; s.antennaY = 21.48F; s.antennaZ = -2.50F; s.antennaYaw = 0.08F;
                }
                // The stick insect's long trunk pieces overlap the head. neckStart is -2.25 and
                // the thorax front is -2.35, so no neck is added, and its legs anchor at 0.2365
                // rather than legSpread 0.38.
                case STICK_INSECT -> {
                    s.headW = 1.00F; s.headH = 0.85F; s.headD = 0.90F; s.headY = 22.00F; s.headZ = -3.75F;
                    s.bodyW = 0.55F; s.bodyH = 0.55F; s.bodyD = 4.70F; s.bodyY = 22.25F; s.bodyZ = -1.05F;
                    s.abdomenW = 0.52F; s.abdomenH = 0.52F; s.abdomenD = 4.90F; s.abdomenY = 22.25F; s.abdomenZ = 1.85F;
                    s.tailW = 0.34F; s.tailH = 0.34F; s.tailD = 4.60F; s.tailY = 22.25F; s.tailZ = 3.80F;
                    s.eyeW = 0.22F; s.eyeH = 0.26F; s.eyeD = 0.24F;
                    s.legLen = 2.75F; s.legDrop = 1.45F; s.legThick = 0.18F; s.legSpread = 0.38F;
                    s.frontLegZ = -1.75F; s.middleLegZ = -0.10F; s.backLegZ = 1.60F; s.frontLegYaw = 0.72F;
                    s.antennaLen = 3.50F; s.antennaThick = 0.16F; s.antennaSpread = 0.32F; s.antennaY = 21.40F; s.antennaZ = -4.22F; s.antennaYaw = 0.34F;
                }
                case PAPER_WASP -> {
                    s.headW = 1.86F; s.headH = 1.28F; s.headD = 1.12F; s.headY = 22.08F; s.headZ = -2.16F;
                    s.bodyW = 1.02F; s.bodyH = 0.86F; s.bodyD = 1.25F; s.bodyY = 22.32F; s.bodyZ = -0.52F;
                    s.abdomenW = 1.22F; s.abdomenH = 0.86F; s.abdomenD = 2.70F; s.abdomenY = 22.32F; s.abdomenZ = 0.88F;
                    s.eyeW = 0.50F; s.eyeH = 0.60F; s.eyeD = 0.50F;
                    s.wingStyle = 0; s.wingW = 1.90F; s.wingD = 2.05F; s.wingX = 0.24F; s.wingY = 21.24F; s.wingZ = -0.05F; s.wingXR = -0.38F; s.wingYR = 0.20F; s.wingZR = 0.12F;
                    s.glowW = 0.20F; s.glowH = 0.16F; s.glowD = 0.45F; s.glowY = 22.32F; s.glowZ = 2.42F;
                    s.legLen = 0.82F; s.legDrop = 0.50F; s.legThick = 0.28F; s.legSpread = 0.88F;
                    s.frontLegZ = -1.35F; s.backLegZ = 0.95F;
                    s.antennaLen = 0.85F; s.antennaThick = 0.18F; s.antennaSpread = 0.42F; s.antennaY = 21.45F; s.antennaZ = -2.58F; s.antennaYaw = 0.18F;
                }
                // The tail sizes are zeroed, and legY is lowered to 22.72. The thorax cap is 22.55
                // + 0.50 * 0.42 = 22.76 and the abdomen cap 22.742, so both leg groups pivot at
                // legY 22.72.
                case WATER_STRIDER -> {
                    s.headW = 1.35F; s.headH = 0.78F; s.headD = 0.90F; s.headY = 22.32F; s.headZ = -2.28F;
                    s.bodyW = 0.78F; s.bodyH = 0.50F; s.bodyD = 1.80F; s.bodyY = 22.55F; s.bodyZ = -0.68F;
                    s.abdomenW = 0.95F; s.abdomenH = 0.48F; s.abdomenD = 2.20F; s.abdomenY = 22.55F; s.abdomenZ = 0.80F;
                    s.tailW = 0.0F; s.tailH = 0.0F; s.tailD = 0.0F; s.tailY = 22.55F; s.tailZ = 1.65F;
                    s.eyeW = 0.24F; s.eyeH = 0.30F; s.eyeD = 0.28F;
                    s.legLen = 3.15F; s.legDrop = 0.28F; s.legThick = 0.14F; s.legSpread = 0.38F; s.legY = 22.72F;
                    s.frontLegZ = -1.15F; s.middleLegZ = -0.08F; s.backLegZ = 0.92F; s.frontLegYaw = 0.68F;
                    s.antennaLen = 1.20F; s.antennaThick = 0.16F; s.antennaSpread = 0.38F; s.antennaY = 21.55F; s.antennaZ = -3.18F; s.antennaYaw = 0.34F;
                }
                case CICADA -> {
                    s.headW = 2.90F; s.headH = 1.75F; s.headD = 1.45F; s.headY = 21.65F; s.headZ = -2.75F;
                    s.bodyW = 2.50F; s.bodyH = 1.50F; s.bodyD = 2.15F; s.bodyY = 22.00F; s.bodyZ = -0.80F;
                    s.abdomenW = 3.15F; s.abdomenH = 1.45F; s.abdomenD = 2.85F; s.abdomenY = 22.05F; s.abdomenZ = 0.90F;
                    s.eyeW = 0.58F; s.eyeH = 0.60F; s.eyeD = 0.52F;
                    // CICADA uses wingStyle 6. For 3.75 by 4.20 the front boxes run z -2.10 to
                    // 1.092 (width 3.375) and 0.504 to 1.932 (width 2.625, from x 0.30).
                    s.wingStyle = 6; s.wingW = 3.75F; s.wingD = 4.20F; s.wingX = 0.32F; s.wingY = 20.55F; s.wingZ = 0.10F; s.wingYR = 0.14F;
                    s.hindWingW = 3.10F; s.hindWingD = 3.45F; s.hindWingX = 0.24F; s.hindWingY = 20.72F; s.hindWingZ = 1.25F; s.hindWingYR = 0.10F;
                    s.legLen = 0.72F; s.legDrop = 0.46F; s.legThick = 0.26F; s.legSpread = 1.05F;
                    s.frontLegZ = -1.20F; s.backLegZ = 0.90F;
                    s.antennaLen = 1.20F; s.antennaThick = 0.20F; s.antennaSpread = 0.60F; s.antennaY = 20.90F; s.antennaZ = -3.25F; s.antennaYaw = 0.30F;
                }
                // Species without a case keep every default, so their dedicated mesh matches the
                // broad default body.
                default -> {
                }
            }
            return s;
        }
    }

    /**
     * Fixed leg for the shared mesh. A 1.82-long segment runs along +X, and a 0.58 drop box covers
     * x 1.48 to 1.90, overlapping the segment's outer 0.34 and reaching 0.08 past its end. m_6973_
     * resizes the leg per plan and species.
     */
    private static CubeListBuilder legBuilder() {
        return CubeListBuilder.m_171558_()
                .m_171514_(0, 96)
                .m_171481_(0.0F, -0.20F, -0.22F, 1.82F, 0.40F, 0.44F)
                .m_171481_(1.48F, 0.04F, -0.22F, 0.42F, 0.58F, 0.44F);
    }

    /**
     * Three boxes: a segment of the given length along +X, a drop box at its outer end, and a foot
     * from the same x whose length is the larger of 1.35 thickness and 0.24 length. HONEY_BEE
     * (0.78, 0.48, 0.30) gives a drop box at x 0.48 and a foot max(0.405, 0.187) = 0.405 long at y
     * 0.375, reaching x 0.885.
     */
    private static CubeListBuilder legBuilder(float length, float drop, float thickness) {
        float shinX = length - thickness;
        float footLength = Math.max(thickness * 1.35F, length * 0.24F);
        return CubeListBuilder.m_171558_()
                .m_171514_(0, 96)
                .m_171481_(0.0F, -thickness / 2.0F, -thickness / 2.0F, length, thickness, thickness)
                .m_171481_(shinX, 0.02F, -thickness / 2.0F, thickness, drop, thickness)
                .m_171481_(shinX, drop - thickness * 0.35F, -thickness / 2.0F, footLength, thickness, thickness);
    }

    /**
     * legBuilder() reflected across x 0: the segment spans -1.82 to 0 and the drop box -1.90 to
     * -1.48. It uses texture u 16 instead of 0.
     */
    private static CubeListBuilder mirroredLegBuilder() {
        return CubeListBuilder.m_171558_()
                .m_171514_(16, 96)
                .m_171481_(-1.82F, -0.20F, -0.22F, 1.82F, 0.40F, 0.44F)
                .m_171481_(-1.90F, 0.04F, -0.22F, 0.42F, 0.58F, 0.44F);
    }

    /**
     * Reflection of legBuilder(length, drop, thickness). The left foot spans [length - thickness,
     * length - thickness + foot], so here it spans [-length + thickness - foot, -length +
     * thickness]. Both formulas must be changed together to keep the pair symmetric.
     */
    private static CubeListBuilder mirroredLegBuilder(float length, float drop, float thickness) {
        float footLength = Math.max(thickness * 1.35F, length * 0.24F);
        return CubeListBuilder.m_171558_()
                .m_171514_(16, 96)
                .m_171481_(-length, -thickness / 2.0F, -thickness / 2.0F, length, thickness, thickness)
                .m_171481_(-length, 0.02F, -thickness / 2.0F, thickness, drop, thickness)
                .m_171481_(-length - footLength + thickness, drop - thickness * 0.35F, -thickness / 2.0F, footLength, thickness, thickness);
    }

    /**
     * Fixed jump leg for the shared mesh. A 2.75 segment has a 0.95 drop box from x 2.28 to 2.84,
     * extending 0.09 past the segment end.
     */
    private static CubeListBuilder jumpLegBuilder() {
        return CubeListBuilder.m_171558_()
                .m_171514_(32, 96)
                .m_171481_(0.0F, -0.26F, -0.26F, 2.75F, 0.52F, 0.52F)
                .m_171481_(2.28F, 0.08F, -0.26F, 0.56F, 0.95F, 0.52F);
    }

    /**
     * Like the walking leg, but the drop starts at y 0.06, and the foot starts 0.2 thickness
     * inside the drop box, with length the larger of 1.5 thickness and 0.32 length. GRASSHOPPER
     * (2.35, 0.78, 0.26) gives a drop box at x 2.09 and a foot max(0.39, 0.752) = 0.752 long from
     * x 2.038 at y 0.702.
     */
    private static CubeListBuilder jumpLegBuilder(float length, float drop, float thickness) {
        float shinX = length - thickness;
        float footLength = Math.max(thickness * 1.50F, length * 0.32F);
        return CubeListBuilder.m_171558_()
                .m_171514_(32, 96)
                .m_171481_(0.0F, -thickness / 2.0F, -thickness / 2.0F, length, thickness, thickness)
                .m_171481_(shinX, 0.06F, -thickness / 2.0F, thickness, drop, thickness)
                .m_171481_(shinX - thickness * 0.20F, drop - thickness * 0.30F, -thickness / 2.0F, footLength, thickness, thickness);
    }

    private static CubeListBuilder mirroredJumpLegBuilder() {
        return CubeListBuilder.m_171558_()
                .m_171514_(48, 96)
                .m_171481_(-2.75F, -0.26F, -0.26F, 2.75F, 0.52F, 0.52F)
                .m_171481_(-2.84F, 0.08F, -0.26F, 0.56F, 0.95F, 0.52F);
    }

    /**
     * -length - foot + 1.2 thickness is the reflected start of the left foot, which begins at
     * length - 1.2 thickness. The drop box at -length mirrors the left's box at length -
     * thickness.
     */
    private static CubeListBuilder mirroredJumpLegBuilder(float length, float drop, float thickness) {
        float footLength = Math.max(thickness * 1.50F, length * 0.32F);
        return CubeListBuilder.m_171558_()
                .m_171514_(48, 96)
                .m_171481_(-length, -thickness / 2.0F, -thickness / 2.0F, length, thickness, thickness)
                .m_171481_(-length, 0.06F, -thickness / 2.0F, thickness, drop, thickness)
                .m_171481_(-length - footLength + thickness * 1.2F, drop - thickness * 0.30F, -thickness / 2.0F, footLength, thickness, thickness);
    }

    /**
     * Fixed arm for the shared mesh: a 2.35 segment and a 1.18 drop box from x 1.92 to 2.44,
     * overlapping the segment's outer 0.43 and extending 0.09 beyond it.
     */
    private static CubeListBuilder armBuilder() {
        return CubeListBuilder.m_171558_()
                .m_171514_(64, 96)
                .m_171481_(0.0F, -0.22F, -0.22F, 2.35F, 0.44F, 0.44F)
                .m_171481_(1.92F, -0.16F, -0.22F, 0.52F, 1.18F, 0.44F);
    }

    /**
     * An arm has no foot, only a segment and one drop box at its outer end starting at y -0.16.
     * The drop box therefore begins 0.16 before the segment's centre line. PRAYING_MANTIS (2.00,
     * 1.00, 0.20) gives a drop box at x 1.80 to 2.00 and y -0.16 to 0.84.
     */
    private static CubeListBuilder armBuilder(float length, float drop, float thickness) {
        return CubeListBuilder.m_171558_()
                .m_171514_(64, 96)
                .m_171481_(0.0F, -thickness / 2.0F, -thickness / 2.0F, length, thickness, thickness)
                .m_171481_(length - thickness, -0.16F, -thickness / 2.0F, thickness, drop, thickness);
    }

    private static CubeListBuilder mirroredArmBuilder() {
        return CubeListBuilder.m_171558_()
                .m_171514_(80, 96)
                .m_171481_(-2.35F, -0.22F, -0.22F, 2.35F, 0.44F, 0.44F)
                .m_171481_(-2.44F, -0.16F, -0.22F, 0.52F, 1.18F, 0.44F);
    }

    /**
     * The drop box spans -length to -length + thickness, the mirror of the left arm's length -
     * thickness to length.
     */
    private static CubeListBuilder mirroredArmBuilder(float length, float drop, float thickness) {
        return CubeListBuilder.m_171558_()
                .m_171514_(80, 96)
                .m_171481_(-length, -thickness / 2.0F, -thickness / 2.0F, length, thickness, thickness)
                .m_171481_(-length, -0.16F, -thickness / 2.0F, thickness, drop, thickness);
    }

    /**
     * Fixed antenna for the shared mesh: a 0.32-square rod running from z -1.90 to 0.30, so 0.30
     * of it lies behind the pivot.
     */
    private static CubeListBuilder antennaBuilder() {
        return CubeListBuilder.m_171558_()
                .m_171514_(96, 96)
                .m_171481_(0.0F, -0.18F, -1.90F, 0.32F, 0.32F, 2.20F);
    }

    /**
     * A single rod of the given thickness running length toward -Z, ending at the pivot, with its
     * -X face on the pivot. The mirrored version puts its +X face there instead.
     */
    private static CubeListBuilder antennaBuilder(float length, float thickness) {
        return CubeListBuilder.m_171558_()
                .m_171514_(96, 96)
                .m_171481_(0.0F, -thickness / 2.0F, -length, thickness, thickness, length);
    }

    /**
     * Collects the thorax box, an optional neck, an optional waist and a thin plate into one
     * builder, so they all move and scale as the body part. All coordinates are local to the body
     * pivot, which is why the neck and waist bounds subtract bodyZ from the head and abdomen
     * values.
     */
    private static CubeListBuilder bodyBuilder(Shape s) {
        CubeListBuilder builder = CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(-s.bodyW / 2.0F, -s.bodyH / 2.0F, -s.bodyD / 2.0F, s.bodyW, s.bodyH, s.bodyD);

        // Bridge the gap between head and thorax with a neck segment
        float neckStart = s.headZ + s.headD / 2.0F - s.bodyZ;
        // neckStart is the head's rear face moved into body space, and neckEnd is the thorax front
        // face. GARDEN_ANT gives -2.25 + 0.86 + 0.72 = -0.67 and -0.59, a depth of 0.08. The neck
        // added is 0.69 wide and 0.4896 high, from z -0.71 with depth 0.16, overlapping 0.04 into
        // each neighbour.
        float neckEnd = -s.bodyD / 2.0F;
        float neckDepth = neckEnd - neckStart;
        // Only gaps over 0.04 get a neck. When the head reaches into the thorax the depth is zero
        // or negative and nothing is added. The default Shape gives -1.385 and -1.825, a depth of
        // -0.44, so it has no neck.
        if (neckDepth > 0.04F) {
            float neckW = Math.max(0.22F, Math.min(s.bodyW, s.headW) * 0.50F);
            float neckH = Math.max(0.18F, Math.min(s.bodyH, s.headH) * 0.48F);
            builder.m_171514_(12, 12)
                    .m_171481_(-neckW / 2.0F, -neckH / 2.0F, neckStart - 0.04F, neckW, neckH, neckDepth + 0.08F);
        }

        // Bridge the gap between thorax and abdomen with a waist segment
        float waistStart = s.bodyD / 2.0F;
        // waistEnd is the abdomen's front face in body space. The waist follows the neck rule,
        // with width 0.46 and height 0.44 of the narrower trunk part and floors of 0.20 and 0.16.
        // For GARDEN_ANT the abdomen front lands at 0.24, inside the thorax, which ends at 0.59,
        // so no waist is added.
        float waistEnd = s.abdomenZ - s.abdomenD / 2.0F - s.bodyZ;
        float waistDepth = waistEnd - waistStart;
        if (waistDepth > 0.04F) {
            float waistW = Math.max(0.20F, Math.min(s.bodyW, s.abdomenW) * 0.46F);
            float waistH = Math.max(0.16F, Math.min(s.bodyH, s.abdomenH) * 0.44F);
            builder.m_171514_(16, 12)
                    .m_171481_(-waistW / 2.0F, -waistH / 2.0F, waistStart - 0.04F, waistW, waistH, waistDepth + 0.08F);
        }

        // The plate is 0.58 of body width and 0.48 of depth, with height 0.16 of body height
        // clamped to 0.08 to 0.18. It sits on the -Y face, sunk 0.28 of its own height into the
        // body. The default body (3.8, 1.76, 3.65) gives 2.204 by 0.18 by 1.752.
        float plateW = Math.max(0.28F, s.bodyW * 0.58F);
        float plateD = Math.max(0.35F, s.bodyD * 0.48F);
        float plateH = Math.max(0.08F, Math.min(0.18F, s.bodyH * 0.16F));
        builder.m_171514_(16, 16)
                .m_171481_(-plateW / 2.0F, -s.bodyH / 2.0F - plateH * 0.72F, -plateD / 2.0F, plateW, plateH, plateD);
        return builder;
    }

    /**
     * Builds one side's front-wing box list from wingStyle. Box sizes are fractions of wingW and
     * wingD. Boxes within a style step their texture row by 10 (32, 42, 52) in column u 32 for
     * left or 80 for right, and addWingBoxRaw mirrors X for the right side.
     */
    private static CubeListBuilder wingBuilder(Shape s, boolean right) {
        CubeListBuilder builder = CubeListBuilder.m_171558_();
        int u = right ? 80 : 32;
        switch (s.wingStyle) {
            case 1 -> {
                addWingBoxRaw(builder, right, 0.0F, -s.wingD * 0.46F, s.wingW * 0.82F, s.wingD * 0.62F, u, 32);
                addWingBoxRaw(builder, right, s.wingW * 0.16F, s.wingD * 0.02F, s.wingW * 0.58F, s.wingD * 0.44F, u, 42);
            }
            case 2 -> {
                addWingBoxRaw(builder, right, 0.0F, -s.wingD * 0.50F, s.wingW * 0.86F, s.wingD * 0.50F, u, 32);
                addWingBoxRaw(builder, right, s.wingW * 0.14F, -s.wingD * 0.12F, s.wingW * 0.86F, s.wingD * 0.42F, u, 42);
                addWingBoxRaw(builder, right, s.wingW * 0.22F, s.wingD * 0.18F, s.wingW * 0.58F, s.wingD * 0.28F, u, 52);
            }
            case 3 -> {
                addWingBoxRaw(builder, right, 0.0F, -s.wingD * 0.48F, s.wingW * 0.92F, s.wingD * 0.48F, u, 32);
                addWingBoxRaw(builder, right, s.wingW * 0.08F, -s.wingD * 0.04F, s.wingW * 0.86F, s.wingD * 0.42F, u, 42);
                addWingBoxRaw(builder, right, s.wingW * 0.18F, s.wingD * 0.26F, s.wingW * 0.45F, s.wingD * 0.28F, u, 52);
            }
            case 4 -> {
                addWingBoxRaw(builder, right, 0.0F, -s.wingD * 0.42F, s.wingW * 0.86F, s.wingD * 0.42F, u, 32);
                addWingBoxRaw(builder, right, s.wingW * 0.22F, -s.wingD * 0.08F, s.wingW * 0.76F, s.wingD * 0.32F, u, 42);
            }
            case 5 -> {
                // Style 5 uses two boxes. The first covers 0.72 of the depth from the front edge,
                // and the second, inset 0.10 of the width, sits behind it.
                addWingBoxRaw(builder, right, 0.0F, -s.wingD * 0.50F, s.wingW * 0.78F, s.wingD * 0.72F, u, 32);
                addWingBoxRaw(builder, right, s.wingW * 0.10F, s.wingD * 0.08F, s.wingW * 0.55F, s.wingD * 0.36F, u, 42);
            }
            case 6 -> {
                // Style 6 uses a large first box 0.90 by 0.76 of the wing and a second box behind
                // it, with its depth starting 0.12 of wingD past the pivot.
                addWingBoxRaw(builder, right, 0.0F, -s.wingD * 0.50F, s.wingW * 0.90F, s.wingD * 0.76F, u, 32);
                addWingBoxRaw(builder, right, s.wingW * 0.08F, s.wingD * 0.12F, s.wingW * 0.70F, s.wingD * 0.34F, u, 42);
            }
            // For MONARCH_BUTTERFLY (8.10 by 5.85) the three boxes are 6.966 by 2.457 from z
            // -2.925, 6.318 by 2.106 from x 0.81 and z -0.585, and 3.888 by 1.404 from x 2.268 and
            // z 1.1115.
            case 7 -> {
                addWingBoxRaw(builder, right, 0.0F, -s.wingD * 0.50F, s.wingW * 0.86F, s.wingD * 0.42F, u, 32);
                addWingBoxRaw(builder, right, s.wingW * 0.10F, -s.wingD * 0.10F, s.wingW * 0.78F, s.wingD * 0.36F, u, 42);
                addWingBoxRaw(builder, right, s.wingW * 0.28F, s.wingD * 0.19F, s.wingW * 0.48F, s.wingD * 0.24F, u, 52);
            }
            case 8 -> {
                addWingBoxRaw(builder, right, 0.0F, -s.wingD * 0.50F, s.wingW * 0.92F, s.wingD * 0.48F, u, 32);
                addWingBoxRaw(builder, right, s.wingW * 0.08F, -s.wingD * 0.02F, s.wingW * 0.84F, s.wingD * 0.42F, u, 42);
                addWingBoxRaw(builder, right, s.wingW * 0.24F, s.wingD * 0.30F, s.wingW * 0.54F, s.wingD * 0.22F, u, 52);
            }
            case 9 -> {
                addWingBoxRaw(builder, right, 0.0F, -s.wingD * 0.46F, s.wingW * 0.70F, s.wingD * 0.52F, u, 32);
                addWingBoxRaw(builder, right, s.wingW * 0.08F, -s.wingD * 0.02F, s.wingW * 0.82F, s.wingD * 0.38F, u, 42);
            }
            // One box of the full wingW by wingD, centred on the pivot in Z. Style 0 species and
            // any style without a case get this.
            default -> addWingBoxRaw(builder, right, 0.0F, -s.wingD / 2.0F, s.wingW, s.wingD, u, 32);
        }
        return builder;
    }

    /**
     * The same scheme for hind wings, using hindWingW and hindWingD and texture rows 64, 74 and
     * 84. It has no case for styles 1 or 5, so those fall to the single default box.
     */
    private static CubeListBuilder hindWingBuilder(Shape s, boolean right) {
        CubeListBuilder builder = CubeListBuilder.m_171558_();
        int u = right ? 80 : 32;
        switch (s.wingStyle) {
            case 2 -> {
                addWingBoxRaw(builder, right, 0.0F, -s.hindWingD * 0.36F, s.hindWingW * 0.76F, s.hindWingD * 0.52F, u, 64);
                addWingBoxRaw(builder, right, s.hindWingW * 0.18F, s.hindWingD * 0.08F, s.hindWingW * 0.70F, s.hindWingD * 0.42F, u, 74);
            }
            case 3 -> {
                addWingBoxRaw(builder, right, 0.0F, -s.hindWingD * 0.34F, s.hindWingW * 0.82F, s.hindWingD * 0.52F, u, 64);
                addWingBoxRaw(builder, right, s.hindWingW * 0.14F, s.hindWingD * 0.14F, s.hindWingW * 0.58F, s.hindWingD * 0.52F, u, 74);
            }
            case 4 -> {
                addWingBoxRaw(builder, right, 0.0F, -s.hindWingD * 0.38F, s.hindWingW * 0.82F, s.hindWingD * 0.38F, u, 64);
                addWingBoxRaw(builder, right, s.hindWingW * 0.20F, -s.hindWingD * 0.05F, s.hindWingW * 0.68F, s.hindWingD * 0.30F, u, 74);
            }
            case 6 -> {
                addWingBoxRaw(builder, right, 0.0F, -s.hindWingD * 0.34F, s.hindWingW * 0.75F, s.hindWingD * 0.50F, u, 64);
                addWingBoxRaw(builder, right, s.hindWingW * 0.15F, s.hindWingD * 0.10F, s.hindWingW * 0.58F, s.hindWingD * 0.36F, u, 74);
            }
            case 7 -> {
                addWingBoxRaw(builder, right, 0.0F, -s.hindWingD * 0.42F, s.hindWingW * 0.80F, s.hindWingD * 0.46F, u, 64);
                addWingBoxRaw(builder, right, s.hindWingW * 0.16F, -s.hindWingD * 0.02F, s.hindWingW * 0.66F, s.hindWingD * 0.34F, u, 74);
                addWingBoxRaw(builder, right, s.hindWingW * 0.34F, s.hindWingD * 0.24F, s.hindWingW * 0.40F, s.hindWingD * 0.26F, u, 84);
            }
            case 8 -> {
                addWingBoxRaw(builder, right, 0.0F, -s.hindWingD * 0.36F, s.hindWingW * 0.84F, s.hindWingD * 0.46F, u, 64);
                addWingBoxRaw(builder, right, s.hindWingW * 0.14F, s.hindWingD * 0.03F, s.hindWingW * 0.70F, s.hindWingD * 0.36F, u, 74);
                addWingBoxRaw(builder, right, s.hindWingW * 0.36F, s.hindWingD * 0.30F, s.hindWingW * 0.36F, s.hindWingD * 0.22F, u, 84);
            }
            case 9 -> {
                addWingBoxRaw(builder, right, 0.0F, -s.hindWingD * 0.34F, s.hindWingW * 0.72F, s.hindWingD * 0.50F, u, 64);
                addWingBoxRaw(builder, right, s.hindWingW * 0.08F, s.hindWingD * 0.08F, s.hindWingW * 0.78F, s.hindWingD * 0.34F, u, 74);
                // For LUNA_MOTH (6.20 by 4.85) this narrow third box is 0.93 wide and 3.395 deep
                // from z 1.358, reaching z 4.753, well past the second box's rear edge at 2.037.
                addWingBoxRaw(builder, right, s.hindWingW * 0.52F, s.hindWingD * 0.28F, s.hindWingW * 0.15F, s.hindWingD * 0.70F, u, 84);
            }
            default -> addWingBoxRaw(builder, right, 0.0F, -s.hindWingD / 2.0F, s.hindWingW, s.hindWingD, u, 64);
        }
        return builder;
    }

    /**
     * Fixed right antenna: the same rod as antennaBuilder() shifted so its +X face sits on the
     * pivot, on texture u 104.
     */
    private static CubeListBuilder mirroredAntennaBuilder() {
        return CubeListBuilder.m_171558_()
                .m_171514_(104, 96)
                .m_171481_(-0.32F, -0.18F, -1.90F, 0.32F, 0.32F, 2.20F);
    }

    /**
     * Offsets x by -thickness so the rod lies on the -X side of the pivot, mirroring
     * antennaBuilder(length, thickness).
     */
    private static CubeListBuilder mirroredAntennaBuilder(float length, float thickness) {
        return CubeListBuilder.m_171558_()
                .m_171514_(104, 96)
                .m_171481_(-thickness, -thickness / 2.0F, -length, thickness, thickness, length);
    }

    /**
     * Returns the stored root. m_6973_ reaches every part through it and through the cached
     * fields, which point into the same tree.
     */
    @Override
    public ModelPart m_142109_() {
        return root;
    }

    /**
     * Poses the model for one entity and frame in a fixed order. It runs a pass over all parts,
     * sets flags by body plan, then shapes: runtime scaling on the shared mesh, flags only on a
     * dedicated mesh. After that come idle and walk motion, the generic wing flap, the species
     * final pose, flying extras and applyPolishedMotion. Steps mix += and =, so an assignment in a
     * later step discards what earlier steps added, and reordering steps changes the result.
     */
    @Override
    public void m_6973_(SimpleInsectEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Must stay first. Every later step adds to or multiplies the part fields, and this pass
        // applies m_233569_ to every part reachable from m_142109_() before any of them.
        m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // A dedicated model ignores the entity's species and uses the species its layer was baked
        // for.
        InsectSpecies species = fixedSpecies != null ? fixedSpecies : entity.species();
        InsectBodyPlan plan = species.bodyPlan();
        boolean flying = entity.isFlyingInsect();
        // wingOpen is read with argument 0.0F, so it does not vary with any partial-tick value. It
        // drives the front-wing flag below and scales the generic wing spread.
        float wingOpen = entity.getWingOpenAmount(0.0F);

        // Front wings are flagged on when wingOpen exceeds 0.05 or the entity has resting wings.
        // For example, 0.04 without resting wings gives false. The right wing copies the left, so
        // the pair always starts out matching.
        leftWing.f_104207_ = wingOpen > 0.05F || entity.hasRestingWings();
        rightWing.f_104207_ = leftWing.f_104207_;
        // Hind wings, tail, jump legs and arms follow the body plan alone. The species steps
        // further down may switch some of them on or off again, and those later writes win.
        leftHindWing.f_104207_ = plan == InsectBodyPlan.BUTTERFLY || plan == InsectBodyPlan.MOTH || plan == InsectBodyPlan.DRAGONFLY;
        rightHindWing.f_104207_ = leftHindWing.f_104207_;
        tail.f_104207_ = plan == InsectBodyPlan.DRAGONFLY || plan == InsectBodyPlan.STICK || plan == InsectBodyPlan.WATER_STRIDER;
        leftJumpLeg.f_104207_ = plan == InsectBodyPlan.HOPPER;
        rightJumpLeg.f_104207_ = plan == InsectBodyPlan.HOPPER;
        leftArm.f_104207_ = plan == InsectBodyPlan.MANTIS;
        rightArm.f_104207_ = plan == InsectBodyPlan.MANTIS;
        // Horn, mandibles and glowTail start false for every species. Only applySpeciesShape or
        // applyDedicatedVisibility turns them back on.
        horn.f_104207_ = false;
        leftMandible.f_104207_ = false;
        rightMandible.f_104207_ = false;
        glowTail.f_104207_ = false;

        // The shared mesh is reshaped at runtime; dedicated layers are already baked per species
        if (fixedSpecies == null) {
            // Plan shaping runs before the per-plan nudges and the species shaping. Because
            // scalePart multiplies, plan and species factors compound: factors of 0.86 and then
            // 1.42 on one axis give 1.2212.
            applyBodyPlanShape(plan);
            // Extra offsets for three plans, applied between plan and species shaping. They are
            // additions, so they stack with the offsets both shaping methods add to the same
            // fields.
            if (plan == InsectBodyPlan.STICK) {
                abdomen.f_104202_ += 1.05F;
                head.f_104202_ -= 0.35F;
                body.f_104201_ += 0.08F;
            } else if (plan == InsectBodyPlan.ANT) {
                body.f_104202_ -= 0.02F;
                abdomen.f_104202_ += 0.08F;
                head.f_104202_ -= 0.05F;
            } else if (plan == InsectBodyPlan.MANTIS) {
                head.f_104202_ -= 0.45F;
                body.f_104203_ += 0.10F;
            }
            applySpeciesShape(species, ageInTicks, wingOpen);
        } else {
            // Dedicated meshes already carry species proportions, so only flags change here.
            // Nothing on this path calls scalePart before applyDedicatedFinalPose and
            // applyPolishedMotion.
            applyDedicatedVisibility(species);
        }

        // The two antennas get the same idleFast term with opposite signs, so left and right move
        // as mirror images. idle also nudges root and head by small weights (0.06 and 0.025).
        float idle = Mth.m_14031_(ageInTicks * 0.17F);
        float idleFast = Mth.m_14031_(ageInTicks * 0.44F);
        root.f_104201_ += idle * 0.06F;
        // headPitch is multiplied by PI/180, so it is taken in degrees, and then damped to 0.18. A
        // 30-degree pitch adds about 30 * 0.017453 * 0.18 = 0.0942.
        head.f_104203_ += headPitch * ((float) Math.PI / 180F) * 0.18F + idle * 0.025F;
        head.f_104204_ += Mth.m_14031_(ageInTicks * 0.27F) * 0.07F;
        leftAntenna.f_104203_ += idleFast * 0.10F;
        rightAntenna.f_104203_ -= idleFast * 0.10F;

        // limbSwing is sped up 4.5 times for the gait phase. limbSwingAmount is capped at 1 but
        // not floored, so 1.6 counts as 1.0. bounce is subtracted from root, so stepping moves the
        // whole model.
        float walkCycle = limbSwing * 4.5F;
        float walkAmount = Math.min(limbSwingAmount, 1.0F);
        float walk = Mth.m_14089_(walkCycle) * 0.52F * walkAmount;
        float bounce = Math.abs(Mth.m_14031_(walkCycle)) * 0.62F * walkAmount;
        root.f_104201_ -= bounce;

        // Left front, left back and right middle share one sign, and the other three legs take the
        // opposite sign. This gives two alternating groups of three, with the middle legs weighted
        // 1.10 and the back legs 0.90.
        leftFrontLeg.f_104204_ += walk;
        leftMiddleLeg.f_104204_ -= walk * 1.10F;
        leftBackLeg.f_104204_ += walk * 0.90F;
        rightFrontLeg.f_104204_ -= walk;
        rightMiddleLeg.f_104204_ += walk * 1.10F;
        rightBackLeg.f_104204_ -= walk * 0.90F;
        // Jump legs swing in opposite directions with the gait. Arms follow ageInTicks instead, so
        // they move even when the entity stands still.
        leftJumpLeg.f_104203_ += Mth.m_14031_(walkCycle) * 0.40F * walkAmount;
        rightJumpLeg.f_104203_ -= Mth.m_14031_(walkCycle) * 0.40F * walkAmount;
        leftArm.f_104203_ += Mth.m_14031_(ageInTicks * 0.18F) * 0.12F;
        rightArm.f_104203_ -= Mth.m_14031_(ageInTicks * 0.18F) * 0.12F;

        // Generic flapping runs only on the shared-mesh path and only while the left wing flag is
        // on. The rate is 4.9 for the DRAGONFLY plan, 5.8 for BEE and 2.2 otherwise. The spread is
        // 1.05 for BUTTERFLY and MOTH and 0.65 for other plans, so at wingOpen 1 a resting
        // butterfly gets 1.05 plus a small term weighted 0.08.
        if (leftWing.f_104207_ && fixedSpecies == null) {
            float flapSpeed = plan == InsectBodyPlan.DRAGONFLY ? 4.9F : plan == InsectBodyPlan.BEE ? 5.8F : 2.2F;
            float flap = flying ? Mth.m_14031_(ageInTicks * flapSpeed) * 0.72F : Mth.m_14031_(ageInTicks * 0.18F) * 0.08F;
            float spread = plan == InsectBodyPlan.BUTTERFLY || plan == InsectBodyPlan.MOTH ? 1.05F : 0.65F;
            leftWing.f_104205_ = spread * wingOpen + flap;
            rightWing.f_104205_ = -spread * wingOpen - flap;
            // Hind wings take 0.78 of the front wings' value rather than flapping independently.
            // They follow the front pair even when their own flag is off.
            leftHindWing.f_104205_ = leftWing.f_104205_ * 0.78F;
            rightHindWing.f_104205_ = rightWing.f_104205_ * 0.78F;
            leftWing.f_104204_ = -0.16F - wingOpen * 0.45F;
            rightWing.f_104204_ = 0.16F + wingOpen * 0.45F;
            leftHindWing.f_104204_ = -0.10F - wingOpen * 0.35F;
            rightHindWing.f_104204_ = 0.10F + wingOpen * 0.35F;
        }

        // The species final pose comes after the generic flap, so species with fixed wing angles
        // can overwrite the flap with plain assignments.
        if (fixedSpecies == null) {
            applySpeciesFinalPose(species, flying, wingOpen, ageInTicks);
        } else {
            applyDedicatedFinalPose(species, flying, ageInTicks);
        }

        // While flying, the root gets an extra bob weighted 0.13, the head is raised by 0.10, and
        // the walking legs take fixed values by assignment, replacing the walk swing added above.
        if (flying) {
            root.f_104201_ += Mth.m_14031_(ageInTicks * 0.85F) * 0.13F;
            leftFrontLeg.f_104203_ = 0.35F;
            rightFrontLeg.f_104203_ = 0.35F;
            leftMiddleLeg.f_104203_ = 0.28F;
            rightMiddleLeg.f_104203_ = 0.28F;
            leftBackLeg.f_104203_ = 0.38F;
            rightBackLeg.f_104203_ = 0.38F;
            head.f_104203_ += 0.10F;
        }

        // Runs last, so its additions land on top of every earlier step. Its flight branch assigns
        // the walking legs again.
        applyPolishedMotion(species, plan, flying, wingOpen, ageInTicks, walkCycle, walkAmount);
    }

    /**
     * Adds a final layer of small motion shared by all species, then either walk or flight detail,
     * then one species flourish. step and counterStep come from the same walkCycle as the gait in
     * m_6973_, so this layer stays in phase with it.
     */
    private void applyPolishedMotion(InsectSpecies species, InsectBodyPlan plan, boolean flying, float wingOpen, float ageInTicks, float walkCycle, float walkAmount) {
        float idle = Mth.m_14031_(ageInTicks * 0.13F);
        float idleSoft = Mth.m_14031_(ageInTicks * 0.07F);
        float twitch = Mth.m_14031_(ageInTicks * 0.61F);
        float step = Mth.m_14031_(walkCycle);
        float counterStep = Mth.m_14089_(walkCycle);
        float move = Math.min(walkAmount, 1.0F);
        // grounded is 0 in flight and 1 otherwise. It removes the trunk idle terms, the head drift
        // and some species flourishes while flying, without a separate branch for each.
        float grounded = flying ? 0.0F : 1.0F;

        root.f_104205_ += step * 0.018F * move;
        body.f_104203_ += idle * 0.018F * grounded;
        abdomen.f_104203_ -= idle * 0.014F * grounded;
        head.f_104204_ += idleSoft * 0.055F + headYawDrift(ageInTicks, species) * grounded;
        leftAntenna.f_104204_ += twitch * 0.065F;
        rightAntenna.f_104204_ -= twitch * 0.065F;
        leftAntenna.f_104205_ += idle * 0.035F;
        rightAntenna.f_104205_ -= idle * 0.035F;

        // Exactly one of walk or flight detail runs per call, chosen by the same flying value
        // m_6973_ read from the entity.
        if (!flying) {
            applyPolishedWalk(plan, species, walkCycle, move);
        } else {
            applyPolishedFlight(species, ageInTicks, wingOpen);
        }

        // Species flourishes mostly use +=, so they combine with whatever final pose the species
        // got. Species without a case end here with no extra motion.
        switch (species) {
            case HONEY_BEE -> {
                abdomen.f_104203_ += Mth.m_14031_(ageInTicks * 0.20F) * 0.035F;
                head.f_104201_ += Mth.m_14031_(ageInTicks * 0.31F) * 0.025F;
            }
            case GARDEN_ANT -> {
                head.f_104204_ += Mth.m_14031_(ageInTicks * 0.43F) * 0.045F;
                leftMandible.f_104204_ += Mth.m_14031_(ageInTicks * 0.24F) * 0.035F;
                rightMandible.f_104204_ -= Mth.m_14031_(ageInTicks * 0.24F) * 0.035F;
            }
            case CRICKET -> {
                leftAntenna.f_104204_ += Mth.m_14031_(ageInTicks * 0.17F) * 0.12F;
                rightAntenna.f_104204_ -= Mth.m_14031_(ageInTicks * 0.17F) * 0.12F;
                // The cricket's jump legs are pulled by 0.32 only on the ground. In flight
                // grounded makes the term 0.
                leftJumpLeg.f_104203_ -= 0.32F * grounded;
                rightJumpLeg.f_104203_ -= 0.32F * grounded;
            }
            case GRASSHOPPER -> {
                // coil is 0.45 plus a term weighted 0.08, all times grounded, so in flight the
                // jump legs are not pulled at all. On the ground this stacks with the HOPPER
                // spring in applyPolishedWalk when the grasshopper uses that plan.
                float coil = (0.45F + Mth.m_14031_(ageInTicks * 0.12F) * 0.08F) * grounded;
                leftJumpLeg.f_104203_ -= coil;
                rightJumpLeg.f_104203_ -= coil;
                abdomen.f_104203_ += 0.04F * grounded;
            }
            case MONARCH_BUTTERFLY, BLUE_MORPHO -> {
                float restFlutter = flying ? 0.0F : Mth.m_14031_(ageInTicks * 0.11F) * 0.025F;
                leftWing.f_104205_ += restFlutter;
                rightWing.f_104205_ -= restFlutter;
                leftHindWing.f_104205_ += restFlutter * 0.75F;
                rightHindWing.f_104205_ -= restFlutter * 0.75F;
                body.f_104201_ += Mth.m_14031_(ageInTicks * 0.18F) * 0.020F;
            }
            case LUNA_MOTH -> {
                float slow = Mth.m_14031_(ageInTicks * 0.09F) * 0.035F;
                leftWing.f_104205_ += slow;
                rightWing.f_104205_ -= slow;
                leftHindWing.f_104203_ += Mth.m_14031_(ageInTicks * 0.10F) * 0.025F;
                rightHindWing.f_104203_ += Mth.m_14031_(ageInTicks * 0.10F) * 0.025F;
            }
            case FIREFLY -> {
                // On the shared-mesh path this multiplies on top of the pulse factors
                // applySpeciesShape applied to glowTail in the same call. That method's amplitude
                // is 0.16, this one's is 0.18, and the third factor here is 1.
                float pulse = 1.0F + Mth.m_14031_(ageInTicks * 0.18F) * 0.18F;
                scalePart(glowTail, pulse, pulse, 1.0F);
                abdomen.f_104203_ += Mth.m_14031_(ageInTicks * 0.16F) * 0.025F;
            }
            case DRAGONFLY, DAMSELFLY -> {
                // Odonate tails sway on two axes at different rates (0.21 and 0.34). The head adds
                // a faster 0.49-rate term.
                tail.f_104204_ += Mth.m_14031_(ageInTicks * 0.21F) * 0.045F;
                tail.f_104203_ += Mth.m_14031_(ageInTicks * 0.34F) * 0.025F;
                head.f_104204_ += Mth.m_14031_(ageInTicks * 0.49F) * 0.035F;
            }
            case STAG_BEETLE -> {
                leftMandible.f_104204_ += Mth.m_14031_(ageInTicks * 0.12F) * 0.045F;
                rightMandible.f_104204_ -= Mth.m_14031_(ageInTicks * 0.12F) * 0.045F;
                head.f_104203_ += Mth.m_14031_(ageInTicks * 0.09F) * 0.025F;
            }
            case RHINO_BEETLE -> {
                horn.f_104203_ += Mth.m_14031_(ageInTicks * 0.10F) * 0.025F;
                body.f_104205_ += step * 0.010F * move;
            }
            case JEWEL_BEETLE, ROSE_CHAFER -> {
                abdomen.f_104205_ += step * 0.025F * move;
                head.f_104204_ += counterStep * 0.035F * move;
            }
            case PRAYING_MANTIS -> {
                float sway = Mth.m_14031_(ageInTicks * 0.12F);
                head.f_104204_ += sway * 0.11F;
                // Each arm gets a constant 0.12 plus the shared sway, with opposite signs on each
                // side. The constant alone is 0.12 even when the sway term is zero.
                leftArm.f_104204_ += 0.12F + sway * 0.08F;
                rightArm.f_104204_ -= 0.12F + sway * 0.08F;
                leftArm.f_104203_ += Mth.m_14031_(ageInTicks * 0.19F) * 0.07F;
                rightArm.f_104203_ -= Mth.m_14031_(ageInTicks * 0.19F) * 0.07F;
                body.f_104205_ += sway * 0.025F;
            }
            case STICK_INSECT -> {
                float sway = Mth.m_14031_(ageInTicks * 0.06F);
                // One slow sway (rate 0.06) is applied to body, abdomen, tail and head with
                // weights 0.080 to 0.12, so the segments swing together by different amounts.
                body.f_104204_ += sway * 0.080F;
                abdomen.f_104204_ += sway * 0.10F;
                tail.f_104204_ += sway * 0.12F;
                head.f_104204_ += sway * 0.08F;
            }
            case PAPER_WASP -> {
                abdomen.f_104203_ += 0.08F + Mth.m_14031_(ageInTicks * 0.22F) * 0.04F;
                head.f_104204_ += Mth.m_14031_(ageInTicks * 0.38F) * 0.06F;
            }
            case WATER_STRIDER -> {
                root.f_104201_ += Mth.m_14031_(ageInTicks * 0.16F) * 0.025F;
                // The middle legs get a constant 0.12 offset plus a step term scaled by move, so
                // they stay set apart even when the strider is not walking.
                leftMiddleLeg.f_104204_ -= 0.12F + step * 0.06F * move;
                rightMiddleLeg.f_104204_ += 0.12F + step * 0.06F * move;
                leftFrontLeg.f_104205_ += Mth.m_14031_(ageInTicks * 0.18F) * 0.025F;
                rightFrontLeg.f_104205_ -= Mth.m_14031_(ageInTicks * 0.18F) * 0.025F;
            }
            case CICADA -> {
                abdomen.f_104203_ += Mth.m_14031_(ageInTicks * 0.19F) * 0.030F;
                leftWing.f_104205_ += Mth.m_14031_(ageInTicks * 0.23F) * 0.018F;
                rightWing.f_104205_ -= Mth.m_14031_(ageInTicks * 0.23F) * 0.018F;
            }
            default -> {
            }
        }
    }

    /**
     * Returns a per-species drift term. The phase adds species.ordinal() * 0.47, so species drift
     * out of step with one another, and reordering the InsectSpecies constants shifts every
     * species' timing. The amplitude comes from the body plan: 0.090 for MANTIS down to 0.025 for
     * STICK, 0.045 for plans without a case.
     */
    private static float headYawDrift(float ageInTicks, InsectSpecies species) {
        float driftScale = switch (species.bodyPlan()) {
            case DRAGONFLY -> 0.050F;
            case MANTIS -> 0.090F;
            case STICK -> 0.025F;
            case BUTTERFLY, MOTH -> 0.035F;
            default -> 0.045F;
        };
        return Mth.m_14031_(ageInTicks * 0.19F + species.ordinal() * 0.47F) * driftScale;
    }

    /**
     * Walk detail scaled by move, which is already capped at 1. swayScale damps trunk and head
     * sway for several plans, while the leg terms ignore it. For HOPPER (0.80) the body term is
     * step * 0.035 * move * 0.80, or 0.028 step at full move.
     */
    private void applyPolishedWalk(InsectBodyPlan plan, InsectSpecies species, float walkCycle, float move) {
        float step = Mth.m_14031_(walkCycle);
        float counterStep = Mth.m_14089_(walkCycle);
        float lift = Math.abs(step) * move;
        float swayScale = switch (plan) {
            case BUTTERFLY, MOTH, DRAGONFLY -> 0.32F;
            case STICK -> 0.45F;
            case HOPPER -> 0.80F;
            case WATER_STRIDER -> 0.45F;
            default -> 1.00F;
        };

        // lift is the absolute step, so root and head shift one way only, which adds to the bounce
        // already subtracted in m_6973_.
        root.f_104201_ -= lift * 0.080F * swayScale;
        body.f_104205_ += step * 0.035F * move * swayScale;
        abdomen.f_104205_ -= step * 0.028F * move * swayScale;
        head.f_104203_ -= lift * 0.06F * swayScale;
        head.f_104204_ += counterStep * 0.055F * move * swayScale;

        // Each left-right pair gets opposite signs. The middle pair follows counterStep instead of
        // step, unlike the front and back pairs.
        leftFrontLeg.f_104203_ += step * 0.22F * move;
        rightFrontLeg.f_104203_ -= step * 0.22F * move;
        leftMiddleLeg.f_104203_ -= counterStep * 0.18F * move;
        rightMiddleLeg.f_104203_ += counterStep * 0.18F * move;
        leftBackLeg.f_104203_ -= step * 0.20F * move;
        rightBackLeg.f_104203_ += step * 0.20F * move;

        leftFrontLeg.f_104205_ += step * 0.14F * move;
        rightFrontLeg.f_104205_ -= step * 0.14F * move;
        leftBackLeg.f_104205_ -= step * 0.12F * move;
        rightBackLeg.f_104205_ += step * 0.12F * move;

        // spring runs at half the walkCycle rate and is an absolute value, so it is never
        // negative. On the ground the jump legs are always pulled at least 0.28, up to 0.62 at
        // full move.
        if (plan == InsectBodyPlan.HOPPER) {
            float spring = Math.abs(Mth.m_14031_(walkCycle * 0.5F)) * move;
            leftJumpLeg.f_104203_ -= 0.28F + spring * 0.34F;
            rightJumpLeg.f_104203_ -= 0.28F + spring * 0.34F;
            root.f_104201_ -= spring * 0.22F;
            abdomen.f_104203_ += spring * 0.12F;
        } else if (plan == InsectBodyPlan.MANTIS) {
            leftArm.f_104203_ += step * 0.08F * move;
            rightArm.f_104203_ -= step * 0.08F * move;
            leftArm.f_104205_ += counterStep * 0.05F * move;
            rightArm.f_104205_ -= counterStep * 0.05F * move;
        } else if (species == InsectSpecies.WATER_STRIDER) {
            root.f_104205_ += step * 0.012F * move;
            leftMiddleLeg.f_104205_ += counterStep * 0.05F * move;
            rightMiddleLeg.f_104205_ -= counterStep * 0.05F * move;
        }
    }

    /**
     * Flight detail. It adds root oscillation on three fields, tilts body, abdomen and head by
     * fixed amounts, assigns fixed values to the walking legs, then applies a species wing
     * pattern.
     */
    private void applyPolishedFlight(InsectSpecies species, float ageInTicks, float wingOpen) {
        float bob = Mth.m_14031_(ageInTicks * 0.92F);
        root.f_104201_ += bob * 0.100F;
        root.f_104203_ += Mth.m_14031_(ageInTicks * 0.48F) * 0.035F;
        // Adding species.ordinal() to the phase makes different species sway out of step, and it
        // depends on the order of the InsectSpecies constants.
        root.f_104205_ += Mth.m_14031_(ageInTicks * 0.68F + species.ordinal()) * 0.045F;

        body.f_104203_ -= 0.04F;
        abdomen.f_104203_ += 0.05F;
        head.f_104203_ += 0.08F;

        // These plain assignments replace whatever the walking legs held, so flight poses never
        // depend on walk state. The += lines after them add side offsets with opposite signs per
        // side.
        leftFrontLeg.f_104203_ = 0.48F;
        rightFrontLeg.f_104203_ = 0.48F;
        leftMiddleLeg.f_104203_ = 0.36F;
        rightMiddleLeg.f_104203_ = 0.36F;
        leftBackLeg.f_104203_ = 0.46F;
        rightBackLeg.f_104203_ = 0.46F;
        leftFrontLeg.f_104205_ += 0.12F;
        leftMiddleLeg.f_104205_ += 0.08F;
        leftBackLeg.f_104205_ += 0.12F;
        rightFrontLeg.f_104205_ -= 0.12F;
        rightMiddleLeg.f_104205_ -= 0.08F;
        rightBackLeg.f_104205_ -= 0.12F;

        // HONEY_BEE, FIREFLY, DRAGONFLY, DAMSELFLY and PAPER_WASP assign some wing fields
        // outright, discarding the earlier flap and final pose for those fields.
        // MONARCH_BUTTERFLY, BLUE_MORPHO, LUNA_MOTH and CICADA add to the existing values instead.
        switch (species) {
            case HONEY_BEE -> {
                // buzz is scaled by wingOpen, so at wingOpen 0 the wings hold at ±0.26 with no
                // buzz, and at 1 the full 0.62-weighted term applies.
                float buzz = Mth.m_14031_(ageInTicks * 9.5F) * 0.62F;
                leftWing.f_104205_ = 0.26F + buzz * wingOpen;
                rightWing.f_104205_ = -0.26F - buzz * wingOpen;
                leftWing.f_104204_ = -0.68F;
                rightWing.f_104204_ = 0.68F;
                abdomen.f_104205_ += Mth.m_14031_(ageInTicks * 1.5F) * 0.05F;
            }
            case BLUE_MORPHO, MONARCH_BUTTERFLY -> {
                float flap = Mth.m_14031_(ageInTicks * 2.65F) * 0.42F;
                leftWing.f_104205_ += flap * wingOpen;
                rightWing.f_104205_ -= flap * wingOpen;
                leftHindWing.f_104205_ += flap * 0.72F * wingOpen;
                rightHindWing.f_104205_ -= flap * 0.72F * wingOpen;
                root.f_104201_ += Math.abs(flap) * 0.080F;
            }
            case LUNA_MOTH -> {
                float flap = Mth.m_14031_(ageInTicks * 2.00F) * 0.28F;
                leftWing.f_104205_ += flap * wingOpen;
                rightWing.f_104205_ -= flap * wingOpen;
                leftHindWing.f_104205_ += flap * 0.58F * wingOpen;
                rightHindWing.f_104205_ -= flap * 0.58F * wingOpen;
                root.f_104201_ += Math.abs(flap) * 0.060F;
            }
            case FIREFLY -> {
                float flutter = Mth.m_14031_(ageInTicks * 6.20F) * 0.34F;
                leftWing.f_104205_ = 0.12F + flutter * wingOpen;
                rightWing.f_104205_ = -0.12F - flutter * wingOpen;
                root.f_104201_ += Mth.m_14031_(ageInTicks * 0.55F) * 0.080F;
            }
            case DRAGONFLY, DAMSELFLY -> {
                // Front and hind pairs share rate 12 but the hind pair is offset by 1.20 in phase
                // and weighted 0.16 against 0.20, so the two pairs never beat together. Neither
                // term is scaled by wingOpen.
                float front = Mth.m_14031_(ageInTicks * 12.00F) * 0.20F;
                float rear = Mth.m_14031_(ageInTicks * 12.00F + 1.20F) * 0.16F;
                leftWing.f_104205_ = 0.12F + front;
                rightWing.f_104205_ = -0.12F - front;
                leftHindWing.f_104205_ = -0.04F + rear;
                rightHindWing.f_104205_ = 0.04F - rear;
                tail.f_104204_ += Mth.m_14031_(ageInTicks * 0.85F) * 0.09F;
                root.f_104203_ -= 0.05F;
            }
            case PAPER_WASP -> {
                float buzz = Mth.m_14031_(ageInTicks * 10.8F) * 0.54F;
                leftWing.f_104205_ = 0.18F + buzz * wingOpen;
                rightWing.f_104205_ = -0.18F - buzz * wingOpen;
                leftWing.f_104204_ = -0.62F;
                rightWing.f_104204_ = 0.62F;
                abdomen.f_104203_ += 0.12F;
            }
            case CICADA -> {
                float buzz = Mth.m_14031_(ageInTicks * 8.4F) * 0.18F;
                leftWing.f_104205_ += buzz;
                rightWing.f_104205_ -= buzz;
                leftHindWing.f_104205_ += buzz * 0.65F;
                rightHindWing.f_104205_ -= buzz * 0.65F;
                body.f_104205_ += Mth.m_14031_(ageInTicks * 1.1F) * 0.035F;
            }
            default -> {
            }
        }
    }

    /**
     * Turns on the extra parts a dedicated mesh was baked with. It runs after the plan-based
     * flags, so for MONARCH_BUTTERFLY, BLUE_MORPHO, LUNA_MOTH, DRAGONFLY, DAMSELFLY and CICADA all
     * four wings are forced on even when wingOpen is low.
     */
    private void applyDedicatedVisibility(InsectSpecies species) {
        switch (species) {
            case HONEY_BEE, FIREFLY, PAPER_WASP -> glowTail.f_104207_ = true;
            case GARDEN_ANT, STAG_BEETLE -> {
                leftMandible.f_104207_ = true;
                rightMandible.f_104207_ = true;
            }
            case MONARCH_BUTTERFLY, BLUE_MORPHO, LUNA_MOTH, DRAGONFLY, DAMSELFLY, CICADA -> {
                leftWing.f_104207_ = true;
                rightWing.f_104207_ = true;
                leftHindWing.f_104207_ = true;
                rightHindWing.f_104207_ = true;
            }
            case RHINO_BEETLE -> horn.f_104207_ = true;
            // The WATER_STRIDER plan sets the tail flag true, but the dedicated strider mesh has a
            // zero-size tail, so the flag is set back to false here.
            case WATER_STRIDER -> tail.f_104207_ = false;
            default -> {
            }
        }
    }

    /**
     * softFlutter uses rate 5.40 and weight 0.28 in flight, and rate 0.18 and weight 0.035 at
     * rest. Most cases then assign wing values from it, replacing the earlier generic values for
     * those fields.
     */
    private void applyDedicatedFinalPose(InsectSpecies species, boolean flying, float ageInTicks) {
        float softFlutter = flying ? Mth.m_14031_(ageInTicks * 5.40F) * 0.28F : Mth.m_14031_(ageInTicks * 0.18F) * 0.035F;
        switch (species) {
            case HONEY_BEE -> {
                head.f_104203_ += 0.03F;
                leftWing.f_104204_ = -0.58F;
                rightWing.f_104204_ = 0.58F;
                leftWing.f_104205_ = 0.24F + softFlutter * 0.75F;
                rightWing.f_104205_ = -0.24F - softFlutter * 0.75F;
                leftWing.f_104203_ = -0.48F;
                rightWing.f_104203_ = -0.48F;
                leftAntenna.f_104205_ += 0.08F;
                rightAntenna.f_104205_ -= 0.08F;
            }
            case GARDEN_ANT, STAG_BEETLE -> {
                leftMandible.f_104204_ -= 0.12F;
                rightMandible.f_104204_ += 0.12F;
            }
            case GRASSHOPPER, CRICKET -> {
                head.f_104203_ -= 0.04F;
                body.f_104203_ += 0.04F;
                abdomen.f_104203_ += 0.06F;
                // Turning the wing flags off here overrides the front-wing rule and any earlier
                // step, so dedicated grasshoppers and crickets never show wings.
                leftWing.f_104207_ = false;
                rightWing.f_104207_ = false;
                leftJumpLeg.f_104203_ -= 0.12F;
                rightJumpLeg.f_104203_ -= 0.12F;
                leftJumpLeg.f_104204_ -= 0.10F;
                rightJumpLeg.f_104204_ += 0.10F;
            }
            case MONARCH_BUTTERFLY -> {
                float flap = flying ? softFlutter * 0.75F : softFlutter * 0.25F;
                // scalePart multiplies, so these 0.52 factors shrink the dedicated mesh's already
                // species-sized wings further on the first and third axes, leaving the middle axis
                // at 1.
                scalePart(leftWing, 0.52F, 1.0F, 0.52F);
                scalePart(rightWing, 0.52F, 1.0F, 0.52F);
                scalePart(leftHindWing, 0.54F, 1.0F, 0.54F);
                scalePart(rightHindWing, 0.54F, 1.0F, 0.54F);
                leftWing.f_104204_ = -0.08F;
                rightWing.f_104204_ = 0.08F;
                leftWing.f_104205_ = 0.26F + flap;
                rightWing.f_104205_ = -0.26F - flap;
                leftHindWing.f_104205_ = -0.04F + flap * 0.48F;
                rightHindWing.f_104205_ = 0.04F - flap * 0.48F;
                leftHindWing.f_104204_ = -0.02F;
                rightHindWing.f_104204_ = 0.02F;
                leftWing.f_104202_ -= 0.12F;
                rightWing.f_104202_ -= 0.12F;
                leftHindWing.f_104202_ += 0.28F;
                rightHindWing.f_104202_ += 0.28F;
                leftHindWing.f_104201_ += 0.06F;
                rightHindWing.f_104201_ += 0.06F;
            }
            case BLUE_MORPHO -> {
                float flap = flying ? softFlutter * 0.75F : softFlutter * 0.25F;
                scalePart(leftWing, 0.55F, 1.0F, 0.55F);
                scalePart(rightWing, 0.55F, 1.0F, 0.55F);
                scalePart(leftHindWing, 0.56F, 1.0F, 0.56F);
                scalePart(rightHindWing, 0.56F, 1.0F, 0.56F);
                leftWing.f_104204_ = -0.06F;
                rightWing.f_104204_ = 0.06F;
                leftWing.f_104205_ = 0.24F + flap;
                rightWing.f_104205_ = -0.24F - flap;
                leftHindWing.f_104205_ = 0.0F + flap * 0.5F;
                rightHindWing.f_104205_ = 0.0F - flap * 0.5F;
                leftHindWing.f_104204_ = -0.025F;
                rightHindWing.f_104204_ = 0.025F;
                leftWing.f_104202_ -= 0.10F;
                rightWing.f_104202_ -= 0.10F;
                leftHindWing.f_104202_ += 0.24F;
                rightHindWing.f_104202_ += 0.24F;
                leftHindWing.f_104201_ += 0.04F;
                rightHindWing.f_104201_ += 0.04F;
            }
            case LUNA_MOTH -> {
                float flap = flying ? softFlutter * 0.60F : softFlutter * 0.18F;
                scalePart(leftWing, 0.52F, 1.0F, 0.52F);
                scalePart(rightWing, 0.52F, 1.0F, 0.52F);
                scalePart(leftHindWing, 0.56F, 1.0F, 0.56F);
                scalePart(rightHindWing, 0.56F, 1.0F, 0.56F);
                leftWing.f_104204_ = -0.04F;
                rightWing.f_104204_ = 0.04F;
                leftWing.f_104205_ = 0.20F + flap;
                rightWing.f_104205_ = -0.20F - flap;
                leftHindWing.f_104205_ = -0.02F + flap * 0.50F;
                rightHindWing.f_104205_ = 0.02F - flap * 0.50F;
                leftHindWing.f_104203_ += 0.06F;
                rightHindWing.f_104203_ += 0.06F;
                leftHindWing.f_104202_ += 0.36F;
                rightHindWing.f_104202_ += 0.36F;
                leftHindWing.f_104201_ += 0.06F;
                rightHindWing.f_104201_ += 0.06F;
            }
            case FIREFLY -> {
                leftWing.f_104204_ = -0.34F;
                rightWing.f_104204_ = 0.34F;
                leftWing.f_104205_ = 0.12F + softFlutter * 0.35F;
                rightWing.f_104205_ = -0.12F - softFlutter * 0.35F;
                leftWing.f_104203_ = -0.28F;
                rightWing.f_104203_ = -0.28F;
            }
            case DRAGONFLY, DAMSELFLY -> {
                float flap = flying ? Mth.m_14031_(ageInTicks * 6.20F) * 0.12F : 0.0F;
                leftWing.f_104204_ = -0.66F;
                rightWing.f_104204_ = 0.66F;
                leftWing.f_104205_ = 0.06F + flap;
                rightWing.f_104205_ = -0.06F - flap;
                leftHindWing.f_104204_ = -0.48F;
                rightHindWing.f_104204_ = 0.48F;
                leftHindWing.f_104205_ = -0.02F + flap * 0.65F;
                rightHindWing.f_104205_ = 0.02F - flap * 0.65F;
            }
            // The rhino horn gets a fixed -0.06 here. applyPolishedMotion later adds a small
            // periodic term on the same field.
            case RHINO_BEETLE -> horn.f_104203_ -= 0.06F;
            case JEWEL_BEETLE, ROSE_CHAFER -> {
                leftWing.f_104204_ = -0.10F;
                rightWing.f_104204_ = 0.10F;
                leftWing.f_104205_ = 0.06F;
                rightWing.f_104205_ = -0.06F;
                leftWing.f_104203_ = -0.14F;
                rightWing.f_104203_ = -0.14F;
            }
            // The mantis arms are held further out by 0.38 on two fields, and its wings are
            // flagged off, which wins over the front-wing rule in m_6973_.
            case PRAYING_MANTIS -> {
                head.f_104203_ -= 0.10F;
                leftArm.f_104203_ -= 0.38F;
                rightArm.f_104203_ -= 0.38F;
                leftArm.f_104204_ += 0.38F;
                rightArm.f_104204_ -= 0.38F;
                leftWing.f_104207_ = false;
                rightWing.f_104207_ = false;
            }
            case PAPER_WASP -> {
                abdomen.f_104203_ += 0.06F;
                leftWing.f_104204_ = -0.46F;
                rightWing.f_104204_ = 0.46F;
                leftWing.f_104205_ = 0.16F + softFlutter * 0.45F;
                rightWing.f_104205_ = -0.16F - softFlutter * 0.45F;
                leftWing.f_104203_ = -0.42F;
                rightWing.f_104203_ = -0.42F;
            }
            // Sets the tail flag false again, then spreads the legs: front legs out by 0.52, back
            // legs by 0.52 the other way, and middle legs by 0.34.
            case WATER_STRIDER -> {
                tail.f_104207_ = false;
                leftFrontLeg.f_104204_ += 0.52F;
                rightFrontLeg.f_104204_ -= 0.52F;
                leftMiddleLeg.f_104204_ -= 0.34F;
                rightMiddleLeg.f_104204_ += 0.34F;
                leftBackLeg.f_104204_ -= 0.52F;
                rightBackLeg.f_104204_ += 0.52F;
            }
            case CICADA -> {
                leftWing.f_104204_ = -0.26F;
                rightWing.f_104204_ = 0.26F;
                leftWing.f_104205_ = 0.24F + softFlutter * 0.10F;
                rightWing.f_104205_ = -0.24F - softFlutter * 0.10F;
                leftHindWing.f_104205_ = 0.16F;
                rightHindWing.f_104205_ = -0.16F;
            }
            default -> {
            }
        }
    }

    /**
     * Shared mesh only. Multiplies part factors and adds offsets by body plan, and plans without a
     * case are left unchanged. applySpeciesShape compounds on top of it, so a change here affects
     * every species of that plan.
     */
    private void applyBodyPlanShape(InsectBodyPlan plan) {
        switch (plan) {
            case BUTTERFLY -> {
                scalePart(body, 0.52F, 0.62F, 0.68F);
                scalePart(abdomen, 0.42F, 0.56F, 0.78F);
                scalePart(head, 0.58F, 0.64F, 0.66F);
                scalePart(leftWing, 1.64F, 1.00F, 1.22F);
                scalePart(rightWing, 1.64F, 1.00F, 1.22F);
                scalePart(leftHindWing, 1.34F, 1.00F, 1.14F);
                scalePart(rightHindWing, 1.34F, 1.00F, 1.14F);
                scaleWalkingLegs(0.36F, 0.72F, 0.72F);
                body.f_104201_ += 0.08F;
                abdomen.f_104201_ += 0.10F;
                leftWing.f_104201_ -= 0.28F;
                rightWing.f_104201_ -= 0.28F;
                leftHindWing.f_104201_ -= 0.18F;
                rightHindWing.f_104201_ -= 0.18F;
                leftWing.f_104202_ -= 0.48F;
                rightWing.f_104202_ -= 0.48F;
                leftHindWing.f_104202_ -= 0.10F;
                rightHindWing.f_104202_ -= 0.10F;
            }
            case MOTH -> {
                scalePart(body, 0.68F, 0.78F, 0.90F);
                scalePart(abdomen, 0.66F, 0.74F, 1.10F);
                scalePart(head, 0.62F, 0.66F, 0.68F);
                scalePart(leftWing, 1.46F, 1.00F, 1.34F);
                scalePart(rightWing, 1.46F, 1.00F, 1.34F);
                scalePart(leftHindWing, 1.22F, 1.00F, 1.28F);
                scalePart(rightHindWing, 1.22F, 1.00F, 1.28F);
                scaleWalkingLegs(0.38F, 0.72F, 0.72F);
                leftWing.f_104201_ -= 0.22F;
                rightWing.f_104201_ -= 0.22F;
                leftHindWing.f_104201_ -= 0.14F;
                rightHindWing.f_104201_ -= 0.14F;
            }
            case DRAGONFLY -> {
                scalePart(body, 0.48F, 0.52F, 0.82F);
                scalePart(abdomen, 0.36F, 0.42F, 0.72F);
                scalePart(head, 0.88F, 0.78F, 0.72F);
                // The tail's third factor of 2.15 multiplies with the species factor later, so a
                // species of this plan with factor 2.70 ends at 5.805.
                scalePart(tail, 0.44F, 0.36F, 2.15F);
                scalePart(leftWing, 1.42F, 1.00F, 0.54F);
                scalePart(rightWing, 1.42F, 1.00F, 0.54F);
                scalePart(leftHindWing, 1.28F, 1.00F, 0.50F);
                scalePart(rightHindWing, 1.28F, 1.00F, 0.50F);
                scaleWalkingLegs(0.38F, 0.62F, 0.62F);
                tail.f_104202_ += 1.05F;
                leftWing.f_104201_ -= 0.16F;
                rightWing.f_104201_ -= 0.16F;
                leftHindWing.f_104202_ += 0.28F;
                rightHindWing.f_104202_ += 0.28F;
            }
            case MANTIS -> {
                scalePart(body, 0.48F, 0.58F, 1.12F);
                scalePart(abdomen, 0.44F, 0.50F, 1.00F);
                scalePart(head, 1.02F, 0.88F, 0.64F);
                scaleWalkingLegs(0.62F, 0.70F, 0.70F);
                scalePart(leftArm, 1.18F, 1.05F, 1.00F);
                scalePart(rightArm, 1.18F, 1.05F, 1.00F);
                head.f_104201_ -= 0.18F;
                leftArm.f_104202_ += 0.28F;
                rightArm.f_104202_ += 0.28F;
            }
            // STICK stretches body and abdomen by 1.65 on the third axis while thinning the other
            // two, and lengthens the walking legs by 1.18.
            case STICK -> {
                scalePart(body, 0.28F, 0.34F, 1.65F);
                scalePart(abdomen, 0.28F, 0.34F, 1.65F);
                scalePart(head, 0.44F, 0.48F, 0.50F);
                scalePart(tail, 0.26F, 0.26F, 2.00F);
                scaleWalkingLegs(1.18F, 0.55F, 0.55F);
                body.f_104201_ += 0.12F;
                abdomen.f_104201_ += 0.12F;
            }
            // Each walking leg pair gets its own first-axis factor (1.65, 2.22, 1.95) instead of
            // going through scaleWalkingLegs, so the middle pair ends up longest.
            case WATER_STRIDER -> {
                scalePart(body, 0.42F, 0.34F, 0.72F);
                scalePart(abdomen, 0.46F, 0.36F, 0.86F);
                scalePart(head, 0.52F, 0.48F, 0.54F);
                scalePart(tail, 0.26F, 0.24F, 1.00F);
                scalePart(leftFrontLeg, 1.65F, 0.45F, 0.45F);
                scalePart(rightFrontLeg, 1.65F, 0.45F, 0.45F);
                scalePart(leftMiddleLeg, 2.22F, 0.48F, 0.48F);
                scalePart(rightMiddleLeg, 2.22F, 0.48F, 0.48F);
                scalePart(leftBackLeg, 1.95F, 0.45F, 0.45F);
                scalePart(rightBackLeg, 1.95F, 0.45F, 0.45F);
                root.f_104201_ += 0.16F;
            }
            // HOPPER enlarges the jump legs by 1.46 and 1.12, on top of which GRASSHOPPER and
            // CRICKET apply their own factors in applySpeciesShape.
            case HOPPER -> {
                scalePart(body, 0.72F, 0.64F, 0.98F);
                scalePart(abdomen, 0.78F, 0.62F, 1.28F);
                scalePart(head, 1.06F, 0.92F, 0.82F);
                scaleWalkingLegs(0.58F, 0.78F, 0.78F);
                scalePart(leftJumpLeg, 1.46F, 1.12F, 1.00F);
                scalePart(rightJumpLeg, 1.46F, 1.12F, 1.00F);
                head.f_104201_ -= 0.18F;
                head.f_104202_ -= 0.15F;
                body.f_104203_ += 0.14F;
                abdomen.f_104203_ += 0.22F;
                abdomen.f_104202_ += 0.12F;
                leftJumpLeg.f_104201_ += 0.1F;
                rightJumpLeg.f_104201_ += 0.1F;
            }
            case BEE -> {
                scalePart(body, 0.86F, 0.90F, 0.78F);
                scalePart(abdomen, 0.94F, 0.92F, 1.00F);
                scalePart(head, 0.86F, 0.88F, 0.78F);
                scalePart(leftWing, 0.78F, 1.00F, 0.72F);
                scalePart(rightWing, 0.78F, 1.00F, 0.72F);
                scaleWalkingLegs(0.62F, 0.82F, 0.82F);
                head.f_104202_ += 0.12F;
                abdomen.f_104202_ -= 0.08F;
                leftWing.f_104201_ -= 0.24F;
                rightWing.f_104201_ -= 0.24F;
                leftWing.f_104202_ += 0.18F;
                rightWing.f_104202_ += 0.18F;
            }
            case ANT -> {
                scalePart(body, 0.54F, 0.58F, 0.55F);
                scalePart(abdomen, 0.70F, 0.68F, 0.78F);
                scalePart(head, 0.76F, 0.76F, 0.62F);
                scaleWalkingLegs(0.58F, 0.72F, 0.72F);
                body.f_104202_ -= 0.05F;
                abdomen.f_104202_ -= 0.25F;
                head.f_104202_ += 0.10F;
            }
            case BEETLE -> {
                scalePart(body, 0.88F, 0.84F, 0.88F);
                scalePart(abdomen, 1.08F, 0.88F, 1.02F);
                scalePart(head, 0.82F, 0.78F, 0.70F);
                scaleWalkingLegs(0.58F, 0.76F, 0.76F);
                body.f_104201_ += 0.04F;
                abdomen.f_104202_ -= 0.12F;
            }
        }
    }

    /**
     * Shared mesh only. Applies per-species factors and offsets on top of the plan shaping, and
     * flags on optional parts the species needs: mandibles, horn, glowTail and some wings. A few
     * cases also add small ageInTicks-based motion here.
     */
    private void applySpeciesShape(InsectSpecies species, float ageInTicks, float wingOpen) {
        switch (species) {
            case HONEY_BEE -> {
                scalePart(head, 1.42F, 1.32F, 0.86F);
                scalePart(body, 0.82F, 0.92F, 0.82F);
                scalePart(abdomen, 0.92F, 0.86F, 1.18F);
                scalePart(leftWing, 0.62F, 1.00F, 0.82F);
                scalePart(rightWing, 0.62F, 1.00F, 0.82F);
                scaleWalkingLegs(0.52F, 0.82F, 0.82F);
                head.f_104201_ -= 0.22F;
                head.f_104202_ -= 0.28F;
                body.f_104202_ += 0.10F;
                abdomen.f_104202_ += 0.12F;
                leftWing.f_104201_ -= 0.36F;
                rightWing.f_104201_ -= 0.36F;
                leftWing.f_104202_ -= 0.28F;
                rightWing.f_104202_ -= 0.28F;
                // glowTail is flagged on, moved 0.36 along Z and shrunk by 0.18, 0.22 and 0.72. It
                // is the only species-added part for the bee.
                glowTail.f_104207_ = true;
                glowTail.f_104202_ += 0.36F;
                glowTail.f_104201_ += 0.08F;
                scalePart(glowTail, 0.18F, 0.22F, 0.72F);
            }
            case GARDEN_ANT -> {
                leftMandible.f_104207_ = true;
                rightMandible.f_104207_ = true;
                scalePart(head, 1.18F, 1.00F, 0.82F);
                scalePart(body, 0.64F, 0.68F, 0.58F);
                scalePart(abdomen, 1.06F, 0.86F, 0.98F);
                scalePart(leftMandible, 0.60F, 0.64F, 0.58F);
                scalePart(rightMandible, 0.60F, 0.64F, 0.58F);
                scaleWalkingLegs(0.56F, 0.68F, 0.68F);
                head.f_104201_ -= 0.04F;
                head.f_104202_ -= 0.08F;
                body.f_104202_ += 0.18F;
                abdomen.f_104202_ += 0.02F;
                leftMandible.f_104202_ += 0.18F;
                rightMandible.f_104202_ += 0.18F;
                // The only case in this method that adds periodic motion to head. Together with
                // the ant's flourish in applyPolishedMotion, the head gets two such terms, at
                // rates 0.15 and 0.43.
                head.f_104204_ += Mth.m_14031_(ageInTicks * 0.15F) * 0.06F;
            }
            case GRASSHOPPER -> {
                leftWing.f_104207_ = true;
                rightWing.f_104207_ = true;
                scalePart(head, 1.50F, 1.12F, 0.82F);
                scalePart(body, 0.78F, 0.72F, 1.08F);
                scalePart(abdomen, 0.86F, 0.62F, 1.42F);
                scalePart(leftWing, 0.54F, 1.00F, 1.08F);
                scalePart(rightWing, 0.54F, 1.00F, 1.08F);
                scalePart(leftJumpLeg, 1.62F, 1.18F, 1.00F);
                scalePart(rightJumpLeg, 1.62F, 1.18F, 1.00F);
                scalePart(leftAntenna, 1.00F, 1.00F, 1.20F);
                scalePart(rightAntenna, 1.00F, 1.00F, 1.20F);
                scaleWalkingLegs(0.44F, 0.68F, 0.68F);
                head.f_104201_ -= 0.20F;
                head.f_104202_ -= 0.28F;
                body.f_104203_ += 0.18F;
                abdomen.f_104203_ += 0.18F;
                abdomen.f_104202_ += 0.06F;
                leftWing.f_104202_ += 0.36F;
                rightWing.f_104202_ += 0.36F;
                leftJumpLeg.f_104202_ += 0.18F;
                rightJumpLeg.f_104202_ += 0.18F;
            }
            case CRICKET -> {
                scalePart(head, 1.18F, 0.98F, 0.72F);
                scalePart(body, 0.78F, 0.76F, 0.78F);
                scalePart(abdomen, 1.08F, 0.72F, 1.00F);
                scalePart(leftJumpLeg, 1.24F, 0.96F, 1.00F);
                scalePart(rightJumpLeg, 1.24F, 0.96F, 1.00F);
                scalePart(leftAntenna, 1.42F, 1.00F, 1.72F);
                scalePart(rightAntenna, 1.42F, 1.00F, 1.72F);
                scaleWalkingLegs(0.42F, 0.66F, 0.66F);
                head.f_104202_ -= 0.18F;
                body.f_104203_ += 0.12F;
                abdomen.f_104202_ += 0.12F;
            }
            case MONARCH_BUTTERFLY -> {
                scalePart(head, 0.54F, 0.58F, 0.62F);
                scalePart(body, 0.38F, 0.58F, 0.64F);
                scalePart(abdomen, 0.36F, 0.50F, 0.78F);
                scalePart(leftWing, 1.48F, 1.00F, 1.24F);
                scalePart(rightWing, 1.48F, 1.00F, 1.24F);
                scalePart(leftHindWing, 1.30F, 1.00F, 1.18F);
                scalePart(rightHindWing, 1.30F, 1.00F, 1.18F);
                scaleWalkingLegs(0.16F, 0.52F, 0.52F);
                leftWing.f_104201_ -= 0.22F;
                rightWing.f_104201_ -= 0.22F;
                leftHindWing.f_104201_ -= 0.16F;
                rightHindWing.f_104201_ -= 0.16F;
                leftWing.f_104202_ -= 0.12F;
                rightWing.f_104202_ -= 0.12F;
            }
            case BLUE_MORPHO -> {
                scalePart(head, 0.50F, 0.58F, 0.60F);
                scalePart(body, 0.34F, 0.56F, 0.64F);
                scalePart(abdomen, 0.32F, 0.48F, 0.82F);
                scalePart(leftWing, 1.62F, 1.00F, 1.26F);
                scalePart(rightWing, 1.62F, 1.00F, 1.26F);
                scalePart(leftHindWing, 1.36F, 1.00F, 1.18F);
                scalePart(rightHindWing, 1.36F, 1.00F, 1.18F);
                scaleWalkingLegs(0.14F, 0.50F, 0.50F);
                leftWing.f_104201_ -= 0.26F;
                rightWing.f_104201_ -= 0.26F;
            }
            case LUNA_MOTH -> {
                scalePart(head, 0.68F, 0.70F, 0.62F);
                scalePart(body, 0.50F, 0.72F, 0.78F);
                scalePart(abdomen, 0.62F, 0.74F, 1.02F);
                scalePart(leftWing, 1.32F, 1.00F, 1.34F);
                scalePart(rightWing, 1.32F, 1.00F, 1.34F);
                scalePart(leftHindWing, 1.10F, 1.00F, 1.72F);
                scalePart(rightHindWing, 1.10F, 1.00F, 1.72F);
                scaleWalkingLegs(0.18F, 0.54F, 0.54F);
                leftHindWing.f_104202_ += 0.42F;
                rightHindWing.f_104202_ += 0.42F;
                leftHindWing.f_104201_ += 0.10F;
                rightHindWing.f_104201_ += 0.10F;
            }
            case FIREFLY -> {
                glowTail.f_104207_ = true;
                float pulse = 1.0F + Mth.m_14031_(ageInTicks * 0.18F) * 0.16F;
                scalePart(head, 1.00F, 0.88F, 0.72F);
                scalePart(body, 0.82F, 0.76F, 0.90F);
                scalePart(abdomen, 0.98F, 0.84F, 1.36F);
                scalePart(leftWing, 0.70F, 1.00F, 0.86F);
                scalePart(rightWing, 0.70F, 1.00F, 0.86F);
                scaleWalkingLegs(0.46F, 0.68F, 0.68F);
                head.f_104202_ -= 0.12F;
                leftWing.f_104201_ -= 0.12F;
                rightWing.f_104201_ -= 0.12F;
                leftWing.f_104202_ += 0.28F;
                rightWing.f_104202_ += 0.28F;
                glowTail.f_104202_ += 0.60F;
                // The first two glowTail factors include pulse, so they vary with ageInTicks. The
                // third stays fixed at 1.16.
                scalePart(glowTail, 0.78F * pulse, 0.62F * pulse, 1.16F);
            }
            // DRAGONFLY and DAMSELFLY get separate cases here although they share one in
            // Shape.forSpecies. DAMSELFLY takes smaller factors throughout and moves its wings
            // further back (0.50 and 0.66 against 0.16).
            case DRAGONFLY -> {
                scalePart(head, 1.20F, 0.92F, 0.74F);
                scalePart(body, 0.66F, 0.66F, 0.78F);
                scalePart(abdomen, 0.30F, 0.34F, 0.48F);
                scalePart(tail, 0.72F, 0.62F, 2.70F);
                scalePart(leftWing, 1.38F, 1.00F, 0.86F);
                scalePart(rightWing, 1.38F, 1.00F, 0.86F);
                scalePart(leftHindWing, 1.26F, 1.00F, 0.78F);
                scalePart(rightHindWing, 1.26F, 1.00F, 0.78F);
                scaleWalkingLegs(0.18F, 0.52F, 0.52F);
                head.f_104202_ -= 0.18F;
                leftWing.f_104202_ += 0.16F;
                rightWing.f_104202_ += 0.16F;
                tail.f_104202_ += 0.42F;
            }
            case DAMSELFLY -> {
                scalePart(head, 1.04F, 0.86F, 0.68F);
                scalePart(body, 0.48F, 0.56F, 0.68F);
                scalePart(abdomen, 0.24F, 0.28F, 0.42F);
                scalePart(tail, 0.50F, 0.42F, 2.55F);
                scalePart(leftWing, 1.04F, 1.00F, 0.58F);
                scalePart(rightWing, 1.04F, 1.00F, 0.58F);
                scalePart(leftHindWing, 0.96F, 1.00F, 0.54F);
                scalePart(rightHindWing, 0.96F, 1.00F, 0.54F);
                scaleWalkingLegs(0.14F, 0.46F, 0.46F);
                leftWing.f_104202_ += 0.50F;
                rightWing.f_104202_ += 0.50F;
                leftHindWing.f_104202_ += 0.66F;
                rightHindWing.f_104202_ += 0.66F;
            }
            // The mandible wobble here, at rate 0.09, stacks with the 0.12-rate term in
            // applyPolishedMotion and the -0.18 and +0.18 offsets in applySpeciesFinalPose.
            case STAG_BEETLE -> {
                leftMandible.f_104207_ = true;
                rightMandible.f_104207_ = true;
                scalePart(head, 1.28F, 1.02F, 0.90F);
                scalePart(body, 0.92F, 0.90F, 0.82F);
                scalePart(abdomen, 1.28F, 0.98F, 1.08F);
                scalePart(leftMandible, 1.04F, 0.86F, 0.92F);
                scalePart(rightMandible, 1.04F, 0.86F, 0.92F);
                scaleWalkingLegs(0.50F, 0.76F, 0.76F);
                head.f_104201_ -= 0.04F;
                head.f_104202_ -= 0.28F;
                body.f_104202_ += 0.06F;
                leftMandible.f_104202_ -= 0.05F;
                rightMandible.f_104202_ -= 0.05F;
                leftMandible.f_104204_ += Mth.m_14031_(ageInTicks * 0.09F) * 0.06F;
                rightMandible.f_104204_ -= Mth.m_14031_(ageInTicks * 0.09F) * 0.06F;
            }
            // The horn's first field gets a periodic -0.03 term here, -0.08 in
            // applySpeciesFinalPose and a periodic +0.025 term in applyPolishedMotion, all added
            // within one call.
            case RHINO_BEETLE -> {
                horn.f_104207_ = true;
                scalePart(head, 1.04F, 0.96F, 0.82F);
                scalePart(body, 1.10F, 1.00F, 0.92F);
                scalePart(abdomen, 1.28F, 1.02F, 1.12F);
                scalePart(horn, 0.86F, 0.88F, 1.05F);
                scaleWalkingLegs(0.50F, 0.78F, 0.78F);
                horn.f_104202_ += 0.12F;
                horn.f_104201_ -= 0.06F;
                head.f_104202_ -= 0.18F;
                horn.f_104203_ -= Mth.m_14031_(ageInTicks * 0.08F) * 0.03F;
            }
            case JEWEL_BEETLE -> {
                scalePart(head, 0.90F, 0.78F, 0.58F);
                scalePart(body, 0.86F, 0.74F, 0.78F);
                scalePart(abdomen, 1.32F, 0.68F, 1.12F);
                scaleWalkingLegs(0.36F, 0.62F, 0.62F);
                head.f_104201_ += 0.04F;
                abdomen.f_104201_ += 0.14F;
                abdomen.f_104202_ -= 0.18F;
            }
            case ROSE_CHAFER -> {
                leftWing.f_104207_ = true;
                rightWing.f_104207_ = true;
                scalePart(head, 0.82F, 0.72F, 0.58F);
                scalePart(body, 0.86F, 0.76F, 0.72F);
                scalePart(abdomen, 1.18F, 0.76F, 0.98F);
                scalePart(leftWing, 0.58F, 1.00F, 0.78F);
                scalePart(rightWing, 0.58F, 1.00F, 0.78F);
                scaleWalkingLegs(0.36F, 0.62F, 0.62F);
                body.f_104201_ += 0.08F;
                leftWing.f_104201_ += 0.16F;
                rightWing.f_104201_ += 0.16F;
                leftWing.f_104202_ += 0.58F;
                rightWing.f_104202_ += 0.58F;
            }
            // Arm offsets are added before the arm factors are applied. Because those are
            // different fields, the order of these two kinds of steps within the case does not
            // change the result.
            case PRAYING_MANTIS -> {
                leftArm.f_104203_ -= 0.12F;
                rightArm.f_104203_ -= 0.12F;
                leftArm.f_104201_ += 0.08F;
                rightArm.f_104201_ += 0.08F;
                leftWing.f_104207_ = true;
                rightWing.f_104207_ = true;
                scalePart(head, 1.56F, 1.04F, 0.74F);
                scalePart(body, 0.46F, 0.74F, 1.18F);
                scalePart(abdomen, 0.54F, 0.62F, 1.22F);
                scalePart(leftWing, 0.48F, 1.00F, 1.12F);
                scalePart(rightWing, 0.48F, 1.00F, 1.12F);
                scalePart(leftArm, 1.34F, 1.10F, 1.00F);
                scalePart(rightArm, 1.34F, 1.10F, 1.00F);
                scalePart(leftAntenna, 1.00F, 1.00F, 1.32F);
                scalePart(rightAntenna, 1.00F, 1.00F, 1.32F);
                scaleWalkingLegs(0.58F, 0.62F, 0.62F);
                head.f_104201_ -= 0.30F;
                head.f_104202_ -= 0.46F;
                leftWing.f_104202_ += 0.44F;
                rightWing.f_104202_ += 0.44F;
            }
            case STICK_INSECT -> {
                scalePart(leftAntenna, 1.00F, 1.00F, 1.42F);
                scalePart(rightAntenna, 1.00F, 1.00F, 1.42F);
                scalePart(head, 0.82F, 0.72F, 0.62F);
                scalePart(body, 0.72F, 0.82F, 1.28F);
                scalePart(abdomen, 0.62F, 0.72F, 1.36F);
                scalePart(tail, 0.78F, 0.72F, 1.34F);
                scaleWalkingLegs(1.25F, 0.50F, 0.50F);
                head.f_104202_ -= 0.18F;
                abdomen.f_104202_ += 0.26F;
                tail.f_104202_ += 0.34F;
                body.f_104203_ += Mth.m_14031_(ageInTicks * 0.07F) * 0.025F;
            }
            case PAPER_WASP -> {
                scalePart(head, 1.22F, 1.04F, 0.72F);
                scalePart(body, 0.58F, 0.72F, 0.78F);
                scalePart(abdomen, 0.56F, 0.66F, 1.72F);
                scalePart(leftWing, 0.82F, 1.00F, 1.05F);
                scalePart(rightWing, 0.82F, 1.00F, 1.05F);
                scaleWalkingLegs(0.48F, 0.72F, 0.72F);
                head.f_104201_ -= 0.12F;
                head.f_104202_ -= 0.32F;
                body.f_104202_ += 0.12F;
                abdomen.f_104202_ += 0.42F;
                leftWing.f_104201_ -= 0.28F;
                rightWing.f_104201_ -= 0.28F;
                leftWing.f_104202_ -= 0.22F;
                rightWing.f_104202_ -= 0.22F;
                glowTail.f_104207_ = true;
                glowTail.f_104202_ += 0.78F;
                scalePart(glowTail, 0.14F, 0.18F, 0.90F);
            }
            // The leg factors compound with the WATER_STRIDER plan's own, so if this species uses
            // that plan the first-axis totals are 2.64 for front legs, 4.2624 for middle legs and
            // 3.276 for back legs.
            case WATER_STRIDER -> {
                scalePart(head, 1.02F, 0.86F, 0.74F);
                scalePart(body, 0.82F, 0.82F, 0.86F);
                scalePart(abdomen, 0.90F, 0.76F, 1.02F);
                scalePart(leftFrontLeg, 1.60F, 0.76F, 0.76F);
                scalePart(rightFrontLeg, 1.60F, 0.76F, 0.76F);
                scalePart(leftMiddleLeg, 1.92F, 0.76F, 0.76F);
                scalePart(rightMiddleLeg, 1.92F, 0.76F, 0.76F);
                scalePart(leftBackLeg, 1.68F, 0.76F, 0.76F);
                scalePart(rightBackLeg, 1.68F, 0.76F, 0.76F);
                root.f_104201_ += 0.24F;
                head.f_104202_ -= 0.10F;
            }
            // The hind wings are forced on because the plan-based flag is true only for BUTTERFLY,
            // MOTH and DRAGONFLY.
            case CICADA -> {
                leftHindWing.f_104207_ = true;
                rightHindWing.f_104207_ = true;
                scalePart(head, 1.46F, 1.22F, 0.76F);
                scalePart(body, 1.12F, 1.08F, 0.82F);
                scalePart(abdomen, 1.12F, 0.94F, 1.00F);
                scalePart(leftWing, 1.38F, 1.00F, 1.45F);
                scalePart(rightWing, 1.38F, 1.00F, 1.45F);
                scalePart(leftHindWing, 1.10F, 1.00F, 1.22F);
                scalePart(rightHindWing, 1.10F, 1.00F, 1.22F);
                scaleWalkingLegs(0.38F, 0.64F, 0.64F);
                head.f_104201_ -= 0.20F;
                head.f_104202_ -= 0.20F;
                leftWing.f_104201_ -= 0.32F;
                rightWing.f_104201_ -= 0.32F;
                leftWing.f_104202_ -= 0.24F;
                rightWing.f_104202_ -= 0.24F;
            }
        }
    }

    /**
     * Applies one factor set to all six walking legs. Jump legs and arms are never touched here
     * and are scaled separately.
     */
    private void scaleWalkingLegs(float x, float y, float z) {
        scalePart(leftFrontLeg, x, y, z);
        scalePart(leftMiddleLeg, x, y, z);
        scalePart(leftBackLeg, x, y, z);
        scalePart(rightFrontLeg, x, y, z);
        scalePart(rightMiddleLeg, x, y, z);
        scalePart(rightBackLeg, x, y, z);
    }

    /**
     * Shared-mesh counterpart of applyDedicatedFinalPose. flutter uses rate 5.20 and weight 0.55
     * in flight, and 0.16 and 0.035 at rest. Cases assign wing values from it, replacing the
     * generic flap in m_6973_ for those fields.
     */
    private void applySpeciesFinalPose(InsectSpecies species, boolean flying, float wingOpen, float ageInTicks) {
        float flutter = flying ? Mth.m_14031_(ageInTicks * 5.20F) * 0.55F : Mth.m_14031_(ageInTicks * 0.16F) * 0.035F;
        switch (species) {
            case HONEY_BEE -> {
                leftWing.f_104204_ = -0.78F;
                rightWing.f_104204_ = 0.78F;
                leftWing.f_104205_ = 0.34F + flutter;
                rightWing.f_104205_ = -0.34F - flutter;
                leftWing.f_104203_ = -0.18F;
                rightWing.f_104203_ = -0.18F;
                leftAntenna.f_104205_ += 0.10F;
                rightAntenna.f_104205_ -= 0.10F;
            }
            case GARDEN_ANT -> {
                leftMandible.f_104204_ -= 0.12F;
                rightMandible.f_104204_ += 0.12F;
            }
            case GRASSHOPPER, CRICKET -> {
                leftWing.f_104204_ = -0.18F;
                rightWing.f_104204_ = 0.18F;
                leftWing.f_104205_ = 0.06F;
                rightWing.f_104205_ = -0.06F;
                leftWing.f_104203_ = -0.12F;
                rightWing.f_104203_ = -0.12F;
            }
            case BLUE_MORPHO -> {
                // The spread is assigned near 0.98 whatever wingOpen is, so a morpho on the shared
                // mesh holds this spread even at rest. The hind wings take 0.82 of it.
                float open = 0.98F + flutter * 0.18F;
                leftWing.f_104204_ = -0.32F;
                rightWing.f_104204_ = 0.32F;
                leftWing.f_104205_ = open;
                rightWing.f_104205_ = -open;
                leftHindWing.f_104205_ = open * 0.82F;
                rightHindWing.f_104205_ = -open * 0.82F;
                leftHindWing.f_104204_ = -0.22F;
                rightHindWing.f_104204_ = 0.22F;
            }
            case MONARCH_BUTTERFLY -> {
                float open = 0.98F + flutter * 0.18F;
                leftWing.f_104204_ = -0.32F;
                rightWing.f_104204_ = 0.32F;
                leftWing.f_104205_ = open;
                rightWing.f_104205_ = -open;
                leftHindWing.f_104205_ = open * 0.82F;
                rightHindWing.f_104205_ = -open * 0.82F;
                leftHindWing.f_104204_ = -0.22F;
                rightHindWing.f_104204_ = 0.22F;
            }
            // LUNA_MOTH holds a lower spread of 0.72, with hind wings at 0.72 of that (0.5184),
            // and adds 0.12 to a second hind-wing field.
            case LUNA_MOTH -> {
                float open = 0.72F + flutter * 0.10F;
                leftWing.f_104204_ = -0.24F;
                rightWing.f_104204_ = 0.24F;
                leftWing.f_104205_ = open;
                rightWing.f_104205_ = -open;
                leftHindWing.f_104205_ = open * 0.72F;
                rightHindWing.f_104205_ = -open * 0.72F;
                leftHindWing.f_104203_ += 0.12F;
                rightHindWing.f_104203_ += 0.12F;
            }
            case FIREFLY -> {
                leftWing.f_104204_ = -0.28F;
                rightWing.f_104204_ = 0.28F;
                leftWing.f_104205_ = 0.16F + flutter * 0.35F;
                rightWing.f_104205_ = -0.16F - flutter * 0.35F;
            }
            // flap is exactly 0 when not flying, so resting odonates hold the fixed angles of
            // ±0.92, ±0.72, ±0.18 and ±0.06.
            case DRAGONFLY, DAMSELFLY -> {
                float flap = flying ? Mth.m_14031_(ageInTicks * 6.40F) * 0.22F : 0.0F;
                leftWing.f_104204_ = -0.92F;
                rightWing.f_104204_ = 0.92F;
                leftWing.f_104205_ = 0.18F + flap;
                rightWing.f_104205_ = -0.18F - flap;
                leftHindWing.f_104204_ = -0.72F;
                rightHindWing.f_104204_ = 0.72F;
                leftHindWing.f_104205_ = -0.06F + flap * 0.65F;
                rightHindWing.f_104205_ = 0.06F - flap * 0.65F;
            }
            case STAG_BEETLE -> {
                leftMandible.f_104204_ -= 0.18F;
                rightMandible.f_104204_ += 0.18F;
            }
            case RHINO_BEETLE -> horn.f_104203_ -= 0.08F;
            case PRAYING_MANTIS, ROSE_CHAFER -> {
                leftWing.f_104204_ = -0.10F;
                rightWing.f_104204_ = 0.10F;
                leftWing.f_104205_ = 0.08F;
                rightWing.f_104205_ = -0.08F;
                leftWing.f_104203_ = -0.18F;
                rightWing.f_104203_ = -0.18F;
            }
            case PAPER_WASP -> {
                leftWing.f_104204_ = -0.68F;
                rightWing.f_104204_ = 0.68F;
                leftWing.f_104205_ = 0.22F + flutter * 0.80F;
                rightWing.f_104205_ = -0.22F - flutter * 0.80F;
                abdomen.f_104203_ += 0.08F;
            }
            // These spreads are half of the dedicated mesh's values (0.25 against 0.52, 0.16
            // against 0.34), and the back legs are left as they are.
            case WATER_STRIDER -> {
                leftFrontLeg.f_104204_ += 0.25F;
                rightFrontLeg.f_104204_ -= 0.25F;
                leftMiddleLeg.f_104204_ -= 0.16F;
                rightMiddleLeg.f_104204_ += 0.16F;
            }
            case CICADA -> {
                leftWing.f_104204_ = -0.28F;
                rightWing.f_104204_ = 0.28F;
                leftWing.f_104205_ = 0.28F + flutter * 0.12F;
                rightWing.f_104205_ = -0.28F - flutter * 0.12F;
                leftHindWing.f_104205_ = 0.20F + flutter * 0.08F;
                rightHindWing.f_104205_ = -0.20F - flutter * 0.08F;
            }
            default -> {
            }
        }
    }

    /**
     * Multiplies the three fields rather than setting them, so repeated calls in one pass
     * compound: 0.5 twice gives 0.25, and a factor of 1 leaves that axis as it was.
     */
    private static void scalePart(ModelPart part, float x, float y, float z) {
        part.f_233553_ *= x;
        part.f_233554_ *= y;
        part.f_233555_ *= z;
    }

    private static void addWingBox(CubeListBuilder builder, boolean right, float x, float z, float w, float d, int u, int v) {
        builder.m_171514_(right ? Math.min(24, u + 24) : u, v)
                .m_171481_(right ? -x - w : x, -0.07F, z, w, 0.14F, d);
    }

    private static void addHindWingBox(CubeListBuilder builder, boolean right, float x, float z, float w, float d, int u, int v) {
        builder.m_171514_(right ? Math.min(24, u + 24) : u, v)
                .m_171481_(right ? -x - w : x, -0.07F, z, w, 0.14F, d);
    }

    /**
     * Adds one 0.14-thick box centred on y 0, with texture origin (u, v). For the right side it
     * spans [-x - w, -x], the mirror of the left's [x, x + w], so callers pass the same positive x
     * and w for both sides.
     */
    private static void addWingBoxRaw(CubeListBuilder builder, boolean right, float x, float z, float w, float d, int u, int v) {
        builder.m_171514_(u, v).m_171481_(right ? -x - w : x, -0.07F, z, w, 0.14F, d);
    }

    /**
     * Draws the whole tree from root with the caller's light, overlay and colour values. Parts are
     * not drawn one by one, so whatever m_6973_ left on each part is what this call passes to the
     * tree.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

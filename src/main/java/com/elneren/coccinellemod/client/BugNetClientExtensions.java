/*
 * Moves the first-person hand holding the bug net through a capture swing while
 * `ClientCaptureAnimation` reports the animation as running. Animation progress from 0 to 1 is
 * split into overlapping eased phases: windup, thrust, bring-back and a short recoil. Those
 * phases, together with the target's screen offset, drive the translation and the rotations.
 */
package com.elneren.coccinellemod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class BugNetClientExtensions implements IClientItemExtensions {
    /**
     * A single shared instance, since the class holds no state of its own.
     */
    public static final BugNetClientExtensions INSTANCE = new BugNetClientExtensions();

    private BugNetClientExtensions() {
    }

    @Override
    public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
        // Returning false leaves the default hand transform in place when no capture is running
        // for this arm and item.
        if (!ClientCaptureAnimation.shouldAnimate(player, arm, itemInHand)) {
            return false;
        }

        float t = ClientCaptureAnimation.progress(partialTick);
        Vec3 target = ClientCaptureAnimation.targetScreenOffset(player, partialTick);
        float side = arm == HumanoidArm.RIGHT ? 1.0F : -1.0F;

        // The phases overlap: windup spans progress 0 to 0.30, thrust 0.22 to 0.66 and bring-back
        // 0.66 to 1. The recoil is a sine bump over 0.48 to 0.82 that peaks at 0.08 near 0.65.
        float windup = ease(Mth.m_14036_(t / 0.30F, 0.0F, 1.0F));
        float thrust = ease(Mth.m_14036_((t - 0.22F) / 0.44F, 0.0F, 1.0F));
        float bring = ease(Mth.m_14036_((t - 0.66F) / 0.34F, 0.0F, 1.0F));
        float recoil = (float) Math.sin(Mth.m_14036_((t - 0.48F) / 0.34F, 0.0F, 1.0F) * Math.PI) * 0.08F;

        float horizontal = (float) target.f_82479_;
        float vertical = (float) target.f_82480_;
        float forward = (float) target.f_82481_;

        // Target offsets are multiplied by thrust, so the aim toward the insect only shows as the
        // net goes forward.
        poseStack.m_252880_(
                side * (0.62F - thrust * 0.18F + bring * 0.05F) + horizontal * thrust * 0.24F,
                -0.64F + windup * 0.06F + thrust * 0.15F + vertical * thrust * 0.24F - bring * 0.04F,
                -0.48F - thrust * (0.16F + forward * 0.10F) + recoil
        );
        poseStack.m_252781_(Axis.f_252436_.m_252977_(side * (18.0F - thrust * 24.0F + horizontal * 14.0F)));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(side * (-22.0F + windup * 16.0F + thrust * 34.0F - bring * 12.0F)));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-36.0F + windup * 8.0F + thrust * 42.0F - vertical * 12.0F));
        poseStack.m_85841_(0.46F, 0.46F, 0.46F);
        return true;
    }

    /**
     * Smoothstep: it maps 0 to 0 and 1 to 1 with zero slope at both ends, e.g. 0.25 gives 0.15625.
     */
    private static float ease(float value) {
        return value * value * (3.0F - 2.0F * value);
    }
}

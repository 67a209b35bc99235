/*
 * Keeps the client-side state of one bug-net capture animation. A call to `start` arms a 32-tick
 * countdown, and the client tick handler counts it down. While it runs, renderers ask which arm to
 * animate, how far along the animation is, and where the target entity sits relative to the
 * camera. The target is looked up by entity id in the client level every time it is needed. Its
 * last known ground position is cached for frames in which it cannot be found.
 */
package com.elneren.coccinellemod.client;

import com.elneren.coccinellemod.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "coccinellemod", value = Dist.CLIENT)
public final class ClientCaptureAnimation {
    /**
     * Length of the animation in client ticks.
     */
    private static final int DURATION = 32;
    private static int ticksLeft;
    /**
     * -1 means no target; every lookup method checks for a negative id before searching the level.
     */
    private static int targetEntityId = -1;
    private static InteractionHand animatedHand = InteractionHand.MAIN_HAND;
    /**
     * Kept between calls so that callers still get the last known point after the entity
     * disappears.
     */
    private static Vec3 lastTargetGroundPosition = Vec3.f_82478_;
    private static boolean hasTargetGroundPosition;

    private ClientCaptureAnimation() {
    }

    /**
     * Restarts the countdown even if an animation is already running, so a new capture replaces
     * the old one.
     */
    public static void start(InteractionHand hand, int entityId) {
        animatedHand = hand;
        targetEntityId = entityId;
        ticksLeft = DURATION;
        hasTargetGroundPosition = false;
    }

    /**
     * When the count reaches zero, the target id survives until the following tick, which clears
     * it.
     */
    public static void tick() {
        if (ticksLeft > 0) {
            ticksLeft--;
            return;
        }

        targetEntityId = -1;
        hasTargetGroundPosition = false;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Counts once per client tick, at the end phase, so the countdown matches 32 game ticks.
        if (event.phase == TickEvent.Phase.END) {
            tick();
        }
    }

    public static boolean isActive() {
        return ticksLeft > 0;
    }

    public static int targetEntityId() {
        return targetEntityId;
    }

    public static boolean hasTargetGroundPosition() {
        return hasTargetGroundPosition;
    }

    /**
     * Returns the interpolated entity position raised by 0.04 and caches it. With no level, no id,
     * or an entity that is not found, it returns the cached value.
     */
    public static Vec3 targetGroundPosition(float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || targetEntityId < 0) {
            return lastTargetGroundPosition;
        }

        Entity target = minecraft.f_91073_.m_6815_(targetEntityId);
        if (target != null) {
            Vec3 pos = target.m_20318_(partialTick);
            lastTargetGroundPosition = new Vec3(pos.f_82479_, pos.f_82480_ + 0.04D, pos.f_82481_);
            hasTargetGroundPosition = true;
        }
        return lastTargetGroundPosition;
    }

    /**
     * The main hand maps to the player's main arm and the off hand to the opposite arm, so
     * left-handed players animate the correct side.
     */
    public static boolean shouldAnimate(LocalPlayer player, HumanoidArm arm, ItemStack stack) {
        if (ticksLeft <= 0 || player == null || !stack.m_150930_(ModItems.BUG_NET.get())) {
            return false;
        }
        HumanoidArm animatedArm = animatedHand == InteractionHand.MAIN_HAND
                ? player.m_5737_()
                : player.m_5737_().m_20828_();
        return animatedArm == arm;
    }

    public static float progress(float partialTick) {
        // Adds the partial tick for smooth frames; e.g. 16 ticks left at partialTick 0.5 gives
        // (32-16+0.5)/32 = 0.515625.
        return Mth.m_14036_((DURATION - ticksLeft + partialTick) / DURATION, 0.0F, 1.0F);
    }

    /**
     * Builds a camera basis from the look vector and world up, then projects the direction to the
     * target onto it. The result is packed as (horizontal, vertical, forward) and is zero when no
     * offset can be worked out.
     */
    public static Vec3 targetScreenOffset(LocalPlayer player, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (player == null || minecraft.f_91073_ == null || targetEntityId < 0) {
            return Vec3.f_82478_;
        }

        Entity target = minecraft.f_91073_.m_6815_(targetEntityId);
        if (target == null) {
            return Vec3.f_82478_;
        }

        Vec3 eye = player.m_20299_(partialTick);
        Vec3 targetCenter = target.m_20191_().m_82399_();
        Vec3 toTarget = targetCenter.m_82546_(eye);
        // A target almost exactly at the eye has no usable direction, so no offset is applied.
        if (toTarget.m_82556_() < 0.001D) {
            return Vec3.f_82478_;
        }

        Vec3 direction = toTarget.m_82541_();
        Vec3 look = player.m_20252_(partialTick).m_82541_();
        Vec3 right = look.m_82537_(new Vec3(0.0D, 1.0D, 0.0D)).m_82541_();
        Vec3 up = right.m_82537_(look).m_82541_();
        if (!Double.isFinite(right.f_82479_) || !Double.isFinite(up.f_82480_)) {
            return Vec3.f_82478_;
        }

        // Horizontal is scaled by -1.80 and clamped to ±0.55. Vertical is scaled by 1.65 and
        // clamped to -0.45..0.38. Forward is distance divided by 6, clamped to 0..1, so a target 3
        // blocks away gives 0.5.
        double horizontal = Mth.m_14008_(direction.m_82526_(right) * -1.80D, -0.55D, 0.55D);
        double vertical = Mth.m_14008_(direction.m_82526_(up) * 1.65D, -0.45D, 0.38D);
        double forward = Mth.m_14008_(toTarget.m_82553_() / 6.0D, 0.0D, 1.0D);
        return new Vec3(horizontal, vertical, forward);
    }
}

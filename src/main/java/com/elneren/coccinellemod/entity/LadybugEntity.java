/*
 * Runs a small Animal whose server-side tick in m_8107_ picks one of three modes: a capture
 * countdown that ends in InsectCaptureHandler.finishCapture, a flight that steers toward nearby
 * targets which are picked again and again, or ground behaviour from the goals in m_8099_ plus a
 * periodic crop check. Size, flight and capture state live in synched accessors, which getters
 * such as sizeMm, getWingOpenAmount and getCaptureProgress read. On the server the private
 * flightTicks counter feeds FLIGHT_TICKS. startCapture must run before tickCapture has anything to
 * count down. Only the size is written to the tag, under CoccinelleSizeMm.
 */
package com.elneren.coccinellemod.entity;

import com.elneren.coccinellemod.insect.InsectMeasurements;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class LadybugEntity extends Animal {

    private static final EntityDataAccessor<Boolean> FLYING = SynchedEntityData.m_135353_(LadybugEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> FLIGHT_TICKS = SynchedEntityData.m_135353_(LadybugEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> FLIGHT_DURATION = SynchedEntityData.m_135353_(LadybugEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> SIZE_MM = SynchedEntityData.m_135353_(LadybugEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Counts down from CAPTURE_DURATION while a capture runs; any value above zero makes
     * isBeingCaptured true.
     */
    private static final EntityDataAccessor<Integer> CAPTURE_TICKS =
            SynchedEntityData.m_135353_(LadybugEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Shared by the TemptGoal and m_6898_, so editing this list changes both what the insect
     * follows and what m_6898_ accepts.
     */
    private static final Ingredient FOOD = Ingredient.m_43929_(
            Items.f_42404_, Items.f_42733_, Items.f_42578_, Items.f_42577_
    );

    /**
     * Server-side flight countdown that is copied into FLIGHT_TICKS on each flying tick; it is not
     * written to the tag.
     */
    private int flightTicks;
    /**
     * Steering point for flight; pickNewFlightTarget replaces it every fifth tick, when the insect
     * gets close to it, and after a collision.
     */
    private Vec3 flightTarget = Vec3.f_82478_;

    /**
     * Length of a capture in ticks, and also the divisor that turns the remaining ticks into
     * progress.
     */
    private static final int CAPTURE_DURATION = 24;

    /**
     * Set only by startCapture and handed to finishCapture when the countdown ends; it is not
     * saved.
     */
    @Nullable
    private ServerPlayer capturingPlayer;

    public LadybugEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
        // A random species size is rolled only when m_5776_ is false; otherwise SIZE_MM keeps the
        // average default set in m_8097_.
        if (!level.m_5776_()) {
            setSizeMm(InsectMeasurements.randomSize(InsectSpecies.LADYBUG, this.f_19796_));
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 6.0)
                .m_22268_(Attributes.f_22279_, 0.22)
                .m_22268_(Attributes.f_22277_, 12.0);
    }

    public static boolean checkNaturalSpawnRules(EntityType<? extends Animal> entityType, ServerLevelAccessor level,
                                                 MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Any spawn type other than NATURAL or CHUNK_GENERATION passes. For those two, the block
        // below must match the tag or one of two blocks, and the shape at the spawn position must
        // pass m_83281_.
        if (spawnType != MobSpawnType.NATURAL && spawnType != MobSpawnType.CHUNK_GENERATION) {
            return true;
        }
        BlockState below = level.m_8055_(pos.m_7495_());
        return (below.m_204336_(BlockTags.f_144274_)
                || below.m_60713_(Blocks.f_50440_)
                || below.m_60713_(Blocks.f_152544_))
                && level.m_8055_(pos).m_60812_(level, pos).m_83281_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(FLYING, false);
        this.f_19804_.m_135372_(FLIGHT_TICKS, 0);
        this.f_19804_.m_135372_(FLIGHT_DURATION, 0);
        // Average size as a placeholder, later replaced by the constructor roll or by a loaded
        // value.
        this.f_19804_.m_135372_(SIZE_MM, InsectSpecies.LADYBUG.averageSizeMm());
        this.f_19804_.m_135372_(CAPTURE_TICKS, 0);

    }

    /**
     * Normalizes on read as well as on write, so even a synched value that was never passed
     * through setSizeMm comes back normalized.
     */
    public float sizeMm() {
        return InsectMeasurements.normalizeSize(InsectSpecies.LADYBUG, this.f_19804_.m_135370_(SIZE_MM));
    }

    /**
     * Returns false while a countdown is already running, so a second player cannot take over a
     * capture. Otherwise it records the player, ends any flight, zeroes motion and starts the
     * countdown.
     */
    public boolean startCapture(ServerPlayer player) {
        if (isBeingCaptured()) {
            return false;
        }

        this.capturingPlayer = player;

        stopFlying();
        m_20256_(Vec3.f_82478_);
        m_21557_(true);

        this.f_19804_.m_135381_(CAPTURE_TICKS, CAPTURE_DURATION);
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.55F, 1.15F);
        return true;
    }

    public boolean isBeingCaptured() {
        return this.f_19804_.m_135370_(CAPTURE_TICKS) > 0;
    }

    public float getCaptureProgress(float partialTick) {
        int remaining = this.f_19804_.m_135370_(CAPTURE_TICKS);
        if (remaining <= 0) {
            return 0.0F;
        }
        // With remaining 12 and partialTick 0.5 this gives 1 − 11.5/24 ≈ 0.52; with remaining 24
        // and partialTick 0 it gives 0. The clamp keeps the result between 0 and 1.
        float progress = 1.0F - ((remaining - partialTick) / CAPTURE_DURATION);
        return Mth.m_14036_(progress, 0.0F, 1.0F);
    }

    private void setSizeMm(float sizeMm) {
        this.f_19804_.m_135381_(SIZE_MM, InsectMeasurements.normalizeSize(InsectSpecies.LADYBUG, sizeMm));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("CoccinelleSizeMm", sizeMm());
        // The capture countdown is not saved, so neither is the AI pause it set: a reloaded insect
        // is free again.
        if (isBeingCaptured()) {
            tag.m_128379_("NoAI", false);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without this key leaves the size rolled in the constructor in place.
        if (tag.m_128441_("CoccinelleSizeMm")) {
            setSizeMm(tag.m_128457_("CoccinelleSizeMm"));
        }
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.35));
        this.f_21345_.m_25352_(2, new TemptGoal(this, 1.0, FOOD, false));
        this.f_21345_.m_25352_(3, new FollowParentGoal(this, 1.1));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 5.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return FOOD.test(stack);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // The child is a fresh ladybug whose size comes from its own constructor roll, not from
        // either parent.
        return ModEntities.LADYBUG.get().m_20615_(level);
    }

    public boolean isFlyingLadybug() {
        return this.f_19804_.m_135370_(FLYING);
    }

    /**
     * Writes the same duration into FLIGHT_TICKS and FLIGHT_DURATION so that getWingOpenAmount can
     * measure elapsed flight as their difference.
     */
    private void startFlying(int duration) {
        this.flightTicks = duration;
        this.f_19804_.m_135381_(FLYING, true);
        this.f_19804_.m_135381_(FLIGHT_TICKS, duration);
        this.f_19804_.m_135381_(FLIGHT_DURATION, duration);
        pickNewFlightTarget();
    }

    /**
     * Also resets m_20242_, which m_8107_ sets to true on every flying tick.
     */
    private void stopFlying() {
        this.flightTicks = 0;
        this.f_19804_.m_135381_(FLYING, false);
        this.f_19804_.m_135381_(FLIGHT_TICKS, 0);
        this.f_19804_.m_135381_(FLIGHT_DURATION, 0);
        this.m_20242_(false);
    }

    public float getWingOpenAmount(float partialTick) {
        if (!isFlyingLadybug()) {
            return 0.0F;
        }

        int duration = this.f_19804_.m_135370_(FLIGHT_DURATION);
        int remaining = this.f_19804_.m_135370_(FLIGHT_TICKS);

        // A zero duration, seen before the duration has synched, shows the wings fully open.
        if (duration <= 0) {
            return 1.0F;
        }

        // For example, duration 100, remaining 97 and partialTick 0.5 give 3.5 airborne ticks, so
        // the wings are 0.4375 open; they reach fully open after 8 ticks.
        float airborneTicks = (duration - remaining) + partialTick;
        return Math.min(1.0F, airborneTicks / 8.0F);
    }

    private void pickNewFlightTarget() {
        // If every m_188500_ call returns 0.5, the target lies 3.5 blocks away horizontally and
        // 0.175 higher, or 0.925 higher when m_20096_ is true.
        double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
        double distance = 2.0D + this.f_19796_.m_188500_() * 3.0D;
        double height = -0.45D + this.f_19796_.m_188500_() * 1.25D;
        if (this.m_20096_()) {
            height += 0.75D;
        }

        this.flightTarget = this.m_20182_().m_82520_(
                Math.cos(angle) * distance,
                height,
                Math.sin(angle) * distance
        );
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        if (hurt && !this.m_9236_().f_46443_) {
            // Only a hit that super accepts starts a flight, and only when f_46443_ is false; for
            // example, m_188503_(60) returning 20 gives a 120-tick flight.
            startFlying(100 + this.f_19796_.m_188503_(60));
        }
        return hurt;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_9236_().f_46443_) {
            return;
        }

        // A capture overrides everything else, so the crop check and flight are skipped until it
        // ends.
        if (isBeingCaptured()) {
            tickCapture();
            return;
        }

        tickCropGrowthBoost();

        // For example, m_188503_(70) returning 10 starts an 80-tick flight.
        if (!isFlyingLadybug() && this.f_19796_.m_188503_(900) == 0) {
            startFlying(70 + this.f_19796_.m_188503_(70));
        }

        if (!isFlyingLadybug()) {
            this.m_20242_(false);
            return;
        }

        // Decrements first and then syncs, so the client sees the same remaining count that the
        // stop check below uses.
        this.flightTicks--;
        this.f_19804_.m_135381_(FLIGHT_TICKS, this.flightTicks);
        this.m_20242_(true);

        if (this.f_19797_ % 5 == 0 || this.flightTarget.m_82557_(this.m_20182_()) < 0.45D) {
            pickNewFlightTarget();
        }

        Vec3 direction = this.flightTarget.m_82546_(this.m_20182_());
        // The 0.001 threshold keeps m_82541_ away from a near-zero vector; a small upward nudge is
        // used in its place.
        if (direction.m_82556_() > 0.001D) {
            direction = direction.m_82541_();
        } else {
            direction = new Vec3(0.0D, 0.2D, 0.0D);
        }

        // For example, m_188500_ returning 0.5 gives a speed of 0.21.
        double speed = 0.17D + this.f_19796_.m_188500_() * 0.08D;
        Vec3 motion = direction.m_82490_(speed);

        // On the ground a fixed 0.18 lift is added. In the air, every even tick adds vertical
        // jitter; m_188500_ returning 0.75 adds 0.02.
        if (this.m_20096_()) {
            motion = motion.m_82520_(0.0D, 0.18D, 0.0D);
        } else if (this.f_19797_ % 2 == 0) {
            motion = motion.m_82520_(0.0D, (this.f_19796_.m_188500_() - 0.5D) * 0.08D, 0.0D);
        }

        // Without a collision, the new motion keeps 35% of the current motion: an old x of 0.2 and
        // a new x of 0.1 blend to 0.135. After a collision, a new target is picked and the motion
        // is passed through m_82548_, scaled and lifted by 0.08.
        if (!this.f_19862_ && !this.f_19863_) {
            motion = this.m_20184_().m_82490_(0.35D).m_82549_(motion.m_82490_(0.65D));
        } else {
            pickNewFlightTarget();
            motion = motion.m_82548_().m_82490_(0.65D).m_82520_(0.0D, 0.08D, 0.0D);
        }

        this.m_20256_(motion);
        this.m_146922_((float) (Mth.m_14136_(motion.f_82481_, motion.f_82479_) * 57.2957763671875D) - 90.0F);
        this.f_20883_ = this.m_146908_();

        // This is checked after the motion is set, so the last flight tick still moves the insect
        // before stopFlying clears the state.
        if (this.flightTicks <= 0 || this.m_20069_()) {
            stopFlying();
        }
    }

    /**
     * Holds the insect still on every tick of the countdown. The decrement is clamped at zero, so
     * finishCapture runs once, on the tick the count reaches zero; after that isBeingCaptured is
     * false.
     */
    private void tickCapture() {
        m_20256_(Vec3.f_82478_);
        this.m_20242_(false);

        int remaining = this.f_19804_.m_135370_(CAPTURE_TICKS) - 1;
        this.f_19804_.m_135381_(CAPTURE_TICKS, Math.max(0, remaining));

        if (remaining <= 0) {
            InsectCaptureHandler.finishCapture(this, capturingPlayer, InsectSpecies.LADYBUG, sizeMm());
        }
    }

    private void tickCropGrowthBoost() {
        // The check runs only on ticks where f_19797_ is a multiple of 170, and only when the
        // level is a ServerLevel.
        if (this.f_19797_ % 170 != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        BlockPos origin = this.m_20183_();
        // Tries up to 14 offsets; if m_188503_(7) yields 0 to 6, the horizontal offset spans −3 to
        // 3. The return after the first success means at most one crop is affected per check.
        for (int i = 0; i < 14; i++) {
            BlockPos pos = origin.m_7918_(this.f_19796_.m_188503_(7) - 3,
                    this.f_19796_.m_188503_(3) - 1,
                    this.f_19796_.m_188503_(7) - 3);
            BlockState state = serverLevel.m_8055_(pos);
            if (state.m_60734_() instanceof CropBlock crop && crop.m_7370_(serverLevel, pos, state, false)) {
                crop.m_214148_(serverLevel, this.f_19796_, pos, state);
                serverLevel.m_46796_(1505, pos, 0);
                return;
            }
        }
    }

    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        // While the flying flag is set the method returns false without calling super.
        return !isFlyingLadybug() && super.m_142535_(distance, damageMultiplier, source);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_11741_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11740_;
    }

    @Override
    protected float m_6121_() {
        return 0.25F;
    }
}

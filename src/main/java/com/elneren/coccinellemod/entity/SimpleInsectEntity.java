/*
 * Defines a mob for many insect species in one class, where the species enum picks spawn rules,
 * flight odds and speeds, and a per-species trait that runs each tick. The main tick method runs
 * trait effects, then random flight, hops and the flight steering. The server-side state is
 * mirrored into synced data so that the wing and capture values read by getWingOpenAmount and
 * getCaptureProgress stay current on the client. A capture begun by startCapture pauses all of
 * that for CAPTURE_DURATION ticks and then hands the insect to InsectCaptureHandler.finishCapture.
 */
package com.elneren.coccinellemod.entity;

import com.elneren.coccinellemod.insect.InsectBodyPlan;
import com.elneren.coccinellemod.insect.InsectMeasurements;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.registry.ModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class SimpleInsectEntity extends Animal {

    /**
     * These six values are synced so both sides see them. FLIGHT_TICKS and FLIGHT_DURATION
     * together give how far a flight has run, CAPTURE_TICKS counts a capture down, and SIZE_MM
     * holds the size already normalized for the species.
     */
    private static final EntityDataAccessor<Boolean> FLYING = SynchedEntityData.m_135353_(SimpleInsectEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> FLIGHT_TICKS = SynchedEntityData.m_135353_(SimpleInsectEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> FLIGHT_DURATION = SynchedEntityData.m_135353_(SimpleInsectEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> SIZE_MM = SynchedEntityData.m_135353_(SimpleInsectEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> CAPTURE_TICKS = SynchedEntityData.m_135353_(SimpleInsectEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> STICK_CAMOUFLAGED = SynchedEntityData.m_135353_(SimpleInsectEntity.class, EntityDataSerializers.f_135035_);
    /**
     * The same ingredient drives the tempt goal and the breeding-food check in m_6898_, so
     * changing it changes both behaviours.
     */
    private static final Ingredient FOOD = Ingredient.m_43929_(Items.f_42404_, Items.f_42733_, Items.f_42578_, Items.f_42577_);
    /**
     * Length of a capture in ticks: tickCapture removes one per tick, so the handler runs on the
     * 24th tick after startCapture.
     */
    private static final int CAPTURE_DURATION = 24;

    private final InsectSpecies species;
    /**
     * Counter for the current flight, kept only on the server and copied into FLIGHT_TICKS on each
     * flight tick. It is not saved.
     */
    private int flightTicks;
    private Vec3 flightTarget = Vec3.f_82478_;
    /**
     * Shared by the grasshopper leap and the wasp sting. It counts down once per free tick, so a
     * reaction can only repeat after the cooldown reaches zero.
     */
    private int reactionCooldown;
    /**
     * Set by startCapture and passed to finishCapture when the countdown ends. It is never cleared
     * and never saved.
     */
    @Nullable
    private ServerPlayer capturingPlayer;

    public SimpleInsectEntity(EntityType<? extends Animal> entityType, Level level, InsectSpecies species) {
        super(entityType, level);
        this.species = species;
        // Only the server rolls a size. The client keeps the synced value, and a load with a saved
        // size later replaces this roll.
        if (!level.m_5776_()) {
            setSizeMm(InsectMeasurements.randomSize(species, this.f_19796_));
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.21D)
                .m_22268_(Attributes.f_22277_, 12.0D);
    }

    @SuppressWarnings("unused")
    public static boolean checkNaturalSpawnRules(
            InsectSpecies species,
            EntityType<? extends Animal> type,
            ServerLevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random
    ) {
        // Spawns that are neither natural nor from chunk generation skip every test below and are
        // always allowed.
        if (spawnType != MobSpawnType.NATURAL && spawnType != MobSpawnType.CHUNK_GENERATION) {
            return true;
        }

        // Both the ground and the spawn block must pass before any species rule is tried. The
        // block below must be in the tag or be one of the two listed blocks, and the block at pos
        // must pass the shape test.
        if (!isSoftGroundSpawn(level, pos) || !level.m_8055_(pos).m_60812_(level, pos).m_83281_()) {
            return false;
        }

        // The time comes from the level data, since a ServerLevelAccessor is all that is passed
        // in. The static time helpers below read this value the same way the instance ones read
        // the level.
        long dayTime = level.m_6106_().m_6792_();
        return switch (species) {
            case MONARCH_BUTTERFLY -> isMonarchMigrationWindow(dayTime) && isDayTime(dayTime);
            case LUNA_MOTH -> isLunaNightWindow(dayTime);
            case FIREFLY -> isNightTime(dayTime);
            case DRAGONFLY -> hasWaterNearby(level, pos, 5);
            // Damselflies need water within 4 blocks and then pass only half the time, from the
            // nextInt(2) roll.
            case DAMSELFLY -> hasWaterNearby(level, pos, 4) && random.m_188503_(2) == 0;
            case WATER_STRIDER -> hasWaterNearby(level, pos, 2);
            case CICADA -> isDayTime(dayTime);
            default -> true;
        };
    }

    @Override
    protected void m_8097_() {
        // Each accessor must get its starting value here, before the constructor's setSizeMm or
        // any read of the synced data. Size starts at 0 until the server roll replaces it.
        super.m_8097_();
        this.f_19804_.m_135372_(FLYING, false);
        this.f_19804_.m_135372_(FLIGHT_TICKS, 0);
        this.f_19804_.m_135372_(FLIGHT_DURATION, 0);
        this.f_19804_.m_135372_(SIZE_MM, 0.0F);
        this.f_19804_.m_135372_(CAPTURE_TICKS, 0);
        this.f_19804_.m_135372_(STICK_CAMOUFLAGED, false);
    }

    @Override
    protected void m_8099_() {
        // A lower number gives a goal higher priority, so floating and panic win over tempting,
        // following a parent and wandering.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.35D));
        this.f_21345_.m_25352_(2, new TemptGoal(this, 0.95D, FOOD, false));
        this.f_21345_.m_25352_(3, new FollowParentGoal(this, 1.05D));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.78D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 5.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
    }

    public InsectSpecies species() {
        return species;
    }

    /**
     * Returns false while a countdown is already running, so a second player cannot take over a
     * capture. Otherwise it ends any flight, zeroes motion, pauses the AI and starts the 24-tick
     * countdown, which m_8107_ then hands to tickCapture.
     */
    public boolean startCapture(ServerPlayer player) {
        if (isBeingCaptured()) {
            return false;
        }
        capturingPlayer = player;
        stopFlying();
        this.m_20256_(Vec3.f_82478_);
        this.m_21557_(true);
        f_19804_.m_135381_(CAPTURE_TICKS, CAPTURE_DURATION);
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.55F, 1.15F);
        return true;
    }

    public boolean isBeingCaptured() {
        return f_19804_.m_135370_(CAPTURE_TICKS) > 0;
    }

    public boolean isStickCamouflaged() {
        return species == InsectSpecies.STICK_INSECT && f_19804_.m_135370_(STICK_CAMOUFLAGED);
    }

    public float getCaptureProgress(float partialTick) {
        int remaining = f_19804_.m_135370_(CAPTURE_TICKS);
        if (remaining <= 0) {
            return 0.0F;
        }
        // Progress goes from 0 to 1 as the countdown drains, smoothed by partialTick. For example,
        // with 12 ticks left and partialTick 0.5 it gives 1 - 11.5/24 ≈ 0.52.
        float progress = 1.0F - ((remaining - partialTick) / CAPTURE_DURATION);
        return Mth.m_14036_(progress, 0.0F, 1.0F);
    }

    /**
     * Normalizes on read as well as on write, so the 0 default left on a client before sync also
     * passes through InsectMeasurements.normalizeSize.
     */
    public float sizeMm() {
        return InsectMeasurements.normalizeSize(species, f_19804_.m_135370_(SIZE_MM));
    }

    private void setSizeMm(float value) {
        f_19804_.m_135381_(SIZE_MM, InsectMeasurements.normalizeSize(species, value));
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128350_("CoccinelleSizeMm", sizeMm());
        // The capture countdown is not saved, so neither is the AI pause it set: a reloaded insect
        // is free again.
        if (isBeingCaptured()) {
            nbt.m_128379_("NoAI", false);
        }
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // Older saves without the key keep the size rolled in the constructor.
        if (nbt.m_128441_("CoccinelleSizeMm")) {
            setSizeMm(nbt.m_128457_("CoccinelleSizeMm"));
        }
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return FOOD.test(stack);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // The offspring type is looked up from this insect's species, so a pair always breeds
        // their own species whatever the parent argument is.
        return ModEntities.entityType(species).m_20615_(level);
    }

    public boolean isFlyingInsect() {
        return f_19804_.m_135370_(FLYING);
    }

    /**
     * Resting wings stay 0.45 open when grounded. During a flight they open linearly over the
     * first 7 ticks. For example, with duration 80, 77 left and partialTick 0.5, passed is 3.5 and
     * the result is 0.5. A zero duration while flying is taken as fully open.
     */
    public float getWingOpenAmount(float partialTick) {
        if (!isFlyingInsect()) {
            return hasRestingWings() ? 0.45F : 0.0F;
        }
        int duration = f_19804_.m_135370_(FLIGHT_DURATION);
        int remaining = f_19804_.m_135370_(FLIGHT_TICKS);
        if (duration <= 0) {
            return 1.0F;
        }
        float passed = (duration - remaining) + partialTick;
        return Math.min(1.0F, passed / 7.0F);
    }

    public boolean hasRestingWings() {
        return switch (species.bodyPlan()) {
            case BUTTERFLY, MOTH, DRAGONFLY, BEE -> true;
            default -> false;
        };
    }

    /**
     * Species that cannot fly ignore every request, including the flight on being hurt and the
     * wasp's flight. Otherwise the server counter and both synced values start at ticks, and a
     * first target is picked.
     */
    private void startFlying(int ticks) {
        if (!species.canFly()) {
            return;
        }
        flightTicks = ticks;
        f_19804_.m_135381_(FLYING, true);
        f_19804_.m_135381_(FLIGHT_TICKS, ticks);
        f_19804_.m_135381_(FLIGHT_DURATION, ticks);
        pickNewFlightTarget();
    }

    /**
     * Clears the no-gravity flag that flight set. A water strider on water gets it back on its
     * next surface tick.
     */
    private void stopFlying() {
        flightTicks = 0;
        f_19804_.m_135381_(FLYING, false);
        f_19804_.m_135381_(FLIGHT_TICKS, 0);
        f_19804_.m_135381_(FLIGHT_DURATION, 0);
        this.m_20242_(false);
    }

    /**
     * The new target is a random point around the current position, 1.8 to 5.4 blocks away
     * horizontally and from 0.35 below to 0.95 above, plus 0.7 when m_20096_ holds. For example,
     * rolls of 0.25, 0.5 and 0.5 give the offset (0, 0.3, 3.6).
     */
    private void pickNewFlightTarget() {
        double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
        double distance = 1.8D + this.f_19796_.m_188500_() * 3.6D;
        double vertical = -0.35D + this.f_19796_.m_188500_() * 1.30D;
        if (this.m_20096_()) {
            vertical += 0.7D;
        }
        this.flightTarget = this.m_20182_().m_82520_(
                Math.cos(angle) * distance,
                vertical,
                Math.sin(angle) * distance
        );
    }

    /**
     * Replaces the velocity with a horizontal push straight away from the player plus an upward
     * part. When the two stand almost on the same spot, a random horizontal direction with
     * components in -0.5 to 0.5 is used instead, so normalization has a non-zero vector to work
     * on.
     */
    private void leapAwayFrom(Player player, double horizontal, double vertical) {
        Vec3 away = m_20182_().m_82546_(player.m_20182_());
        if (away.m_165925_() < 0.001D) {
            away = new Vec3(f_19796_.m_188500_() - 0.5D, 0.0D, f_19796_.m_188500_() - 0.5D);
        }
        away = new Vec3(away.f_82479_, 0.0D, away.f_82481_).m_82541_();
        m_20256_(away.m_82490_(horizontal).m_82520_(0.0D, vertical, 0.0D));
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12387_, SoundSource.NEUTRAL, 0.55F, 1.25F);
    }

    /**
     * Unlike leapAwayFrom, this adds the push to the current velocity instead of replacing it, and
     * makes no sound.
     */
    private void skitterAwayFrom(Player player, double speed) {
        Vec3 away = m_20182_().m_82546_(player.m_20182_());
        if (away.m_165925_() < 0.001D) {
            away = new Vec3(f_19796_.m_188500_() - 0.5D, 0.0D, f_19796_.m_188500_() - 0.5D);
        }
        away = new Vec3(away.f_82479_, 0.0D, away.f_82481_).m_82541_();
        m_20256_(m_20184_().m_82549_(away.m_82490_(speed)));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hit = super.m_6469_(source, amount);
        if (hit && !m_9236_().f_46443_) {
            // Only a hit that landed, and only on the server, starts a flight of 80 to 154 ticks.
            // Species that cannot fly are filtered out inside startFlying.
            startFlying(80 + f_19796_.m_188503_(75));
        }
        return hit;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Runs on every side, but the method itself returns at once unless the level is
        // client-side, so its particles never spawn on the server.
        tickClientTraitEffects();

        if (m_9236_().f_46443_) {
            return;
        }

        // A capture freezes everything else. Trait effects, flight and the cooldown all wait until
        // the countdown ends.
        if (isBeingCaptured()) {
            tickCapture();
            return;
        }

        if (reactionCooldown > 0) {
            reactionCooldown--;
        }

        tickServerTraitEffects();

        // Each tick a grounded flier rolls the species chance. For a dragonfly this is 1 in 155,
        // so it takes off on average about every 155 ticks.
        if (species.canFly() && !isFlyingInsect() && shouldStartRandomFlight()) {
            startFlying(randomFlightDuration());
        }

        // Hoppers that meet the m_20096_ test get a small random hop on average once per 95 ticks:
        // 0.22 up and up to ±0.11 sideways.
        if (species.bodyPlan() == InsectBodyPlan.HOPPER && m_20096_() && f_19796_.m_188503_(95) == 0) {
            this.m_20256_(m_20184_().m_82520_((f_19796_.m_188500_() - 0.5D) * 0.22D, 0.22D, (f_19796_.m_188500_() - 0.5D) * 0.22D));
        }

        // Outside flight, gravity is switched back on every tick, so a no-gravity state left from
        // flight cannot persist.
        if (!isFlyingInsect()) {
            // a water strider on water keeps the no-gravity state set by its surface tick
            if (species != InsectSpecies.WATER_STRIDER || !isTouchingWater()) {
                this.m_20242_(false);
            }
            return;
        }

        flightTicks--;
        f_19804_.m_135381_(FLIGHT_TICKS, flightTicks);
        this.m_20242_(true);

        // A new target is picked every few ticks by species, or sooner when the insect is within a
        // squared distance of 0.45 of the current one. This keeps the path zigzagging.
        if (f_19797_ % flightRetargetInterval() == 0 || flightTarget.m_82557_(m_20182_()) < 0.45D) {
            pickNewFlightTarget();
        }

        Vec3 direction = flightTarget.m_82546_(m_20182_());
        // When the target is too close to normalize, a small upward drift is used instead, so the
        // direction is never a zero vector.
        if (direction.m_82556_() > 0.001D) {
            direction = direction.m_82541_();
        } else {
            direction = new Vec3(0.0D, 0.2D, 0.0D);
        }

        double speed = flightSpeed();
        // The speed gets up to 0.07 of random extra. When m_20096_ holds, 0.18 up is added to take
        // off, and on even ticks in the air a vertical jitter of up to ±0.04 is added.
        Vec3 wanted = direction.m_82490_(speed + f_19796_.m_188500_() * 0.07D);
        if (m_20096_()) {
            wanted = wanted.m_82520_(0.0D, 0.18D, 0.0D);
        } else if (f_19797_ % 2 == 0) {
            wanted = wanted.m_82520_(0.0D, (f_19796_.m_188500_() - 0.5D) * 0.08D, 0.0D);
        }

        if (!f_19862_ && !f_19863_) {
            // Without a collision the new velocity blends 34% of the current motion with 66% of
            // the wanted motion, which smooths turns.
            wanted = m_20184_().m_82490_(0.34D).m_82549_(wanted.m_82490_(0.66D));
        } else {
            // bounce back off whatever was hit
            pickNewFlightTarget();
            // After a hit, the wanted motion is reversed, cut to 60% and lifted by 0.08, and a new
            // target is picked away from the blocked one.
            wanted = wanted.m_82548_().m_82490_(0.6D).m_82520_(0.0D, 0.08D, 0.0D);
        }

        this.m_20256_(wanted);
        // Turns the heading of the wanted motion from radians into degrees, less 90, and copies it
        // to the body rotation so the model faces where it flies.
        this.m_146922_((float) (Mth.m_14136_(wanted.f_82481_, wanted.f_82479_) * 57.2957763671875D) - 90.0F);
        this.f_20883_ = this.m_146908_();

        // A flight ends when its ticks run out or when m_20069_ holds.
        if (flightTicks <= 0 || m_20069_()) {
            stopFlying();
        }
    }

    /**
     * Runs instead of all other server logic while a capture lasts. It holds the insect still with
     * gravity on and clamps the countdown at 0, so isBeingCaptured turns false on the same tick
     * that finishCapture is called.
     */
    private void tickCapture() {
        this.m_20256_(Vec3.f_82478_);
        this.m_20242_(false);
        int remaining = f_19804_.m_135370_(CAPTURE_TICKS) - 1;
        f_19804_.m_135381_(CAPTURE_TICKS, Math.max(0, remaining));
        if (remaining <= 0) {
            InsectCaptureHandler.finishCapture(this, capturingPlayer, species, sizeMm());
        }
    }

    private void tickClientTraitEffects() {
        if (!m_9236_().f_46443_) {
            return;
        }

        // Fireflies emit a particle on about one tick in four, at night or where the light at the
        // insect's position is below 8.
        if (species == InsectSpecies.FIREFLY && f_19796_.m_188503_(4) == 0 && shouldGlowInDark()) {
            m_9236_().m_7106_(
                    ParticleTypes.f_123810_,
                    m_20185_() + (f_19796_.m_188500_() - 0.5D) * 0.12D,
                    m_20186_() + m_20206_() * 0.55D,
                    m_20189_() + (f_19796_.m_188500_() - 0.5D) * 0.12D,
                    0.0D,
                    0.012D,
                    0.0D
            );
        }

        // These three species show a rarer sparkle, on about one client tick in 22.
        if ((species == InsectSpecies.BLUE_MORPHO || species == InsectSpecies.JEWEL_BEETLE || species == InsectSpecies.ROSE_CHAFER)
                && f_19796_.m_188503_(22) == 0) {
            m_9236_().m_7106_(ParticleTypes.f_123748_, m_20185_(), m_20186_() + m_20206_() * 0.7D, m_20189_(), 0.0D, 0.015D, 0.0D);
        }
    }

    private void tickServerTraitEffects() {
        switch (species) {
            case HONEY_BEE -> tickBeePollination();
            case GARDEN_ANT -> tickAntColony();
            case GRASSHOPPER -> tickGrasshopperEscape();
            case CRICKET -> tickCricketSong();
            case CICADA -> tickCicadaSong();
            case PRAYING_MANTIS -> tickMantisPredation();
            case STICK_INSECT -> tickStickCamouflage();
            // Blue morphos and fireflies have no server trait beyond passing false to m_146915_ on
            // every tick.
            case BLUE_MORPHO, FIREFLY -> this.m_146915_(false);
            case PAPER_WASP -> tickWaspAggression();
            case WATER_STRIDER -> tickWaterStriderSurface();
            default -> {
            }
        }
    }

    private void tickBeePollination() {
        // Pollination is tried only once per 180 ticks, and only when the random flower sample
        // finds one. A grown crop uses up the attempt, and otherwise a flower is planted with a 1
        // in 3 chance.
        if (f_19797_ % 180 != 0 || !hasNearbyFlower(4)) {
            return;
        }
        if (!tryGrowNearbyCrop(4) && f_19796_.m_188503_(3) == 0) {
            tryPlantNearbyFlower(4);
        }
    }

    private void tickAntColony() {
        if (f_19797_ % 15 != 0) {
            return;
        }

        // Only the first item in the list is pulled, with its own motion kept at 55% and a pull of
        // 0.035 toward the ant. Items already within a squared distance of 0.05 are left alone so
        // that normalize gets a non-zero vector.
        List<ItemEntity> items = m_9236_().m_6443_(ItemEntity.class, m_20191_().m_82400_(2.8D), item -> !item.m_32055_().m_41619_());
        if (!items.isEmpty()) {
            ItemEntity item = items.get(0);
            Vec3 pull = m_20182_().m_82546_(item.m_20182_());
            if (pull.m_82556_() > 0.05D) {
                item.m_20256_(item.m_20184_().m_82490_(0.55D).m_82549_(pull.m_82541_().m_82490_(0.035D)));
            }
        }

        // Since 45 is a multiple of 15, this runs on every third item check. It steps toward the
        // first other garden ant within 5 blocks half of the time, and only when that ant is more
        // than 1 block away horizontally.
        if (f_19797_ % 45 == 0) {
            List<SimpleInsectEntity> ants = m_9236_().m_6443_(SimpleInsectEntity.class, m_20191_().m_82400_(5.0D),
                    ant -> ant != this && ant.species == InsectSpecies.GARDEN_ANT);
            if (!ants.isEmpty() && f_19796_.m_188499_()) {
                Vec3 toColony = ants.get(0).m_20182_().m_82546_(m_20182_());
                if (toColony.m_165925_() > 1.0D) {
                    Vec3 step = new Vec3(toColony.f_82479_, 0.0D, toColony.f_82481_).m_82541_().m_82490_(0.035D);
                    this.m_20256_(m_20184_().m_82549_(step));
                }
            }
        }
    }

    private void tickGrasshopperEscape() {
        // Only grounded grasshoppers off cooldown react. A player within 4.25 blocks sends one
        // leaping 0.82 away and 0.62 up, then locks the reaction for 42 ticks.
        if (!m_20096_() || reactionCooldown > 0) {
            return;
        }
        Player player = m_9236_().m_45930_(this, 4.25D);
        if (player != null) {
            reactionCooldown = 42;
            leapAwayFrom(player, 0.82D, 0.62D);
        }
    }

    private void tickCricketSong() {
        // At night a chirp plays on average once per 115 ticks.
        if (!isNightTime() || f_19796_.m_188503_(115) != 0) {
            return;
        }
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12210_.m_203334_(), SoundSource.NEUTRAL, 0.65F, 1.9F);
    }

    private void tickCicadaSong() {
        // By day the cicada plays a loud, low-pitched call, on average once per 72 ticks.
        if (!isDayTime() || f_19796_.m_188503_(72) != 0) {
            return;
        }
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12215_.m_203334_(), SoundSource.NEUTRAL, 1.35F, 0.45F);
    }

    private void tickMantisPredation() {
        // Every 38 ticks the mantis hits the first ladybug or other SimpleInsectEntity within 1.25
        // blocks, which can be another mantis, for 1.5 damage. It then lunges 0.08 toward that
        // prey horizontally.
        if (f_19797_ % 38 != 0) {
            return;
        }
        List<Animal> prey = m_9236_().m_6443_(Animal.class, m_20191_().m_82400_(1.25D),
                animal -> animal != this && (animal instanceof LadybugEntity || animal instanceof SimpleInsectEntity));
        if (!prey.isEmpty()) {
            Animal target = prey.get(0);
            target.m_6469_(m_269291_().m_269333_(this), 1.5F);
            Vec3 lunge = target.m_20182_().m_82546_(m_20182_());
            if (lunge.m_165925_() > 0.001D) {
                this.m_20256_(m_20184_().m_82549_(new Vec3(lunge.f_82479_, 0.0D, lunge.f_82481_).m_82541_().m_82490_(0.08D)));
            }
        }
    }

    private void tickStickCamouflage() {
        // Camouflage holds only while the horizontal squared speed is under 0.00035, no player is
        // within 1.4 blocks and more than 25 ticks have passed. Any of these failing clears the
        // synced flag again on the same tick.
        boolean still = this.m_20184_().m_165925_() < 0.00035D;
        boolean playerVeryClose = m_9236_().m_45930_(this, 1.4D) != null;
        this.m_6842_(false);
        f_19804_.m_135381_(STICK_CAMOUFLAGED, still && !playerVeryClose && f_19797_ > 25);
    }

    private void tickWaspAggression() {
        // A player within 3.1 blocks, when the wasp is off cooldown, is stung for 1 damage plus a
        // 50-tick effect. The wasp starts a flight of 85 to 139 ticks and dives at the player at
        // speed 0.2. The 48-tick cooldown keeps it from stinging every tick.
        Player player = m_9236_().m_45930_(this, 3.1D);
        if (player == null || reactionCooldown > 0) {
            return;
        }
        reactionCooldown = 48;
        startFlying(85 + f_19796_.m_188503_(55));
        player.m_6469_(m_269291_().m_269333_(this), 1.0F);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 50, 0));
        Vec3 towardPlayer = player.m_20182_().m_82546_(m_20182_());
        if (towardPlayer.m_165925_() > 0.001D) {
            this.m_20256_(new Vec3(towardPlayer.f_82479_, 0.05D, towardPlayer.f_82481_).m_82541_().m_82490_(0.2D));
        }
    }

    private void tickWaterStriderSurface() {
        if (!isTouchingWater()) {
            return;
        }
        // No gravity is set whenever water is in the insect's block or the one below, which lets
        // the surface tick keep it afloat.
        this.m_20242_(true);
        BlockPos pos = m_20183_();
        if (m_9236_().m_6425_(pos).m_192917_(Fluids.f_76193_)) {
            double targetY = pos.m_123342_() + 1.02D;
            // Only a strider inside a water block is lifted, to 1.02 above that block's floor, and
            // it is never pushed down.
            if (m_20186_() < targetY) {
                this.m_6034_(m_20185_(), targetY, m_20189_());
            }
        }
        Vec3 motion = m_20184_();
        // Downward motion is removed and upward motion cut to a quarter, so the strider cannot
        // sink or bounce off the surface.
        this.m_20334_(motion.f_82479_, Math.max(0.0D, motion.f_82480_) * 0.25D, motion.f_82481_);
    }

    /**
     * Samples 16 random positions in a (2r+1)×3×(2r+1) box instead of scanning it. With radius 4
     * that is 16 of 243 blocks, so a flower that is present can still be missed on a given call.
     */
    private boolean hasNearbyFlower(int radius) {
        BlockPos origin = m_20183_();
        for (int i = 0; i < 16; i++) {
            BlockPos pos = origin.m_7918_(f_19796_.m_188503_(radius * 2 + 1) - radius, f_19796_.m_188503_(3) - 1, f_19796_.m_188503_(radius * 2 + 1) - radius);
            if (m_9236_().m_8055_(pos).m_204336_(BlockTags.f_13041_)) {
                return true;
            }
        }
        return false;
    }

    private boolean tryGrowNearbyCrop(int radius) {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return false;
        }
        BlockPos origin = m_20183_();
        for (int i = 0; i < 16; i++) {
            BlockPos pos = origin.m_7918_(f_19796_.m_188503_(radius * 2 + 1) - radius, f_19796_.m_188503_(3) - 1, f_19796_.m_188503_(radius * 2 + 1) - radius);
            BlockState state = serverLevel.m_8055_(pos);
            // A crop counts only when the m_7370_ check passes. It is grown once, level event 1505
            // is sent, and the method returns after the first success.
            if (state.m_60734_() instanceof CropBlock crop && crop.m_7370_(serverLevel, pos, state, false)) {
                crop.m_214148_(serverLevel, f_19796_, pos, state);
                serverLevel.m_46796_(1505, pos, 0);
                return true;
            }
        }
        return false;
    }

    private boolean tryPlantNearbyFlower(int radius) {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return false;
        }
        Block[] flowers = new Block[]{Blocks.f_50111_, Blocks.f_50112_, Blocks.f_50120_, Blocks.f_50121_};
        BlockPos origin = m_20183_();
        for (int i = 0; i < 12; i++) {
            BlockPos ground = origin.m_7918_(f_19796_.m_188503_(radius * 2 + 1) - radius, f_19796_.m_188503_(3) - 1, f_19796_.m_188503_(radius * 2 + 1) - radius);
            BlockPos above = ground.m_7494_();
            // A flower needs the listed ground block with an empty space above it. A random one of
            // the four flowers is placed only if it survives at that spot, and up to 12 spots are
            // tried.
            if (serverLevel.m_8055_(ground).m_60713_(Blocks.f_50440_) && serverLevel.m_46859_(above)) {
                BlockState flower = flowers[f_19796_.m_188503_(flowers.length)].m_49966_();
                if (flower.m_60710_(serverLevel, above)) {
                    serverLevel.m_46597_(above, flower);
                    return true;
                }
            }
        }
        return false;
    }

    private boolean shouldStartRandomFlight() {
        int chance = switch (species) {
            case MONARCH_BUTTERFLY -> isMonarchMigrationWindow() ? 430 : 1200;
            case LUNA_MOTH -> isLunaNightWindow() ? 240 : 1800;
            case FIREFLY -> isNightTime() ? 260 : 900;
            case DRAGONFLY -> 155;
            case DAMSELFLY -> 260;
            case CICADA -> 420;
            case HONEY_BEE -> 430;
            case PAPER_WASP -> 320;
            default -> 940;
        };
        // A chance of N gives a 1 in N roll each tick. Monarchs, luna moths and fireflies fly much
        // more often inside their time windows: for example 430 against 1200 for a monarch.
        return f_19796_.m_188503_(chance) == 0;
    }

    private int randomFlightDuration() {
        return switch (species) {
            case LUNA_MOTH -> 100 + f_19796_.m_188503_(90);
            case FIREFLY -> 70 + f_19796_.m_188503_(55);
            case DRAGONFLY -> 120 + f_19796_.m_188503_(110);
            case DAMSELFLY -> 90 + f_19796_.m_188503_(75);
            // Each range is the base plus nextInt(n), so the default lies between 65 and 144
            // ticks.
            default -> 65 + f_19796_.m_188503_(80);
        };
    }

    private int flightRetargetInterval() {
        return switch (species) {
            case DRAGONFLY -> 2;
            case DAMSELFLY -> 4;
            case FIREFLY -> 6;
            case PAPER_WASP -> 3;
            // Lower values retarget more often, which makes dragonflies (every 2 ticks) dart more
            // than the default of every 5 ticks.
            default -> 5;
        };
    }

    private double flightSpeed() {
        return switch (species) {
            case DRAGONFLY -> 0.31D;
            case DAMSELFLY -> 0.19D;
            case PAPER_WASP -> 0.22D;
            case CICADA -> 0.20D;
            case HONEY_BEE -> 0.18D;
            case FIREFLY -> 0.13D;
            case LUNA_MOTH -> 0.14D;
            default -> 0.16D;
        };
    }

    private boolean shouldGlowInDark() {
        // The glow also shows by day wherever the light at the insect's position is below 8.
        return isNightTime() || m_9236_().m_46803_(m_20183_()) < 8;
    }

    private boolean isNightTime() {
        // Uses the time within the current day. For example, 37000 gives 13000, which is night.
        // Night and day both include their end values, and the gaps in between (for example 12001
        // to 12999) count as neither.
        long dayTime = m_9236_().m_46468_() % 24000L;
        return dayTime >= 13000L && dayTime <= 23000L;
    }

    private boolean isDayTime() {
        long dayTime = m_9236_().m_46468_() % 24000L;
        return dayTime >= 1000L && dayTime <= 12000L;
    }

    private boolean isMonarchMigrationWindow() {
        // Days are grouped in cycles of 16. Days 3 to 10 of each cycle, 8 days in all, form the
        // window. For example, time 100000 is day 4, which is inside it.
        long day = m_9236_().m_46468_() / 24000L;
        long seasonDay = day % 16L;
        return seasonDay >= 3L && seasonDay <= 10L;
    }

    private boolean isLunaNightWindow() {
        long day = m_9236_().m_46468_() / 24000L;
        // Days are grouped in cycles of 8. Only the first four days of each cycle, and only during
        // their night hours, count.
        long moonWindow = day % 8L;
        return isNightTime() && moonWindow <= 3L;
    }

    /**
     * Water in the block below also counts, so a strider standing on the surface is seen as
     * touching water.
     */
    private boolean isTouchingWater() {
        BlockPos pos = m_20183_();
        return m_9236_().m_6425_(pos).m_192917_(Fluids.f_76193_)
                || m_9236_().m_6425_(pos.m_7495_()).m_192917_(Fluids.f_76193_);
    }

    private static boolean isSoftGroundSpawn(ServerLevelAccessor level, BlockPos pos) {
        // Checks only the block directly below the spawn position.
        BlockState below = level.m_8055_(pos.m_7495_());
        return below.m_204336_(BlockTags.f_144274_)
                || below.m_60713_(Blocks.f_50440_)
                || below.m_60713_(Blocks.f_152544_);
    }

    private static boolean hasWaterNearby(ServerLevelAccessor level, BlockPos origin, int radius) {
        // Scans every block in a box from one below to one above the origin, out to radius
        // horizontally. Radius 5 is 11×3×11 = 363 blocks, and it stops at the first water found.
        for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-radius, -1, -radius), origin.m_7918_(radius, 1, radius))) {
            if (level.m_6425_(pos).m_192917_(Fluids.f_76193_)) {
                return true;
            }
        }
        return false;
    }

    /**
     * These static forms repeat the instance checks for a plain time value, so spawn rules and
     * live behaviour use the same windows. A change to one form must be copied to the other.
     */
    private static boolean isNightTime(long dayTime) {
        long time = dayTime % 24000L;
        return time >= 13000L && time <= 23000L;
    }

    private static boolean isDayTime(long dayTime) {
        long time = dayTime % 24000L;
        return time >= 1000L && time <= 12000L;
    }

    private static boolean isMonarchMigrationWindow(long dayTime) {
        long day = dayTime / 24000L;
        long seasonDay = day % 16L;
        return seasonDay >= 3L && seasonDay <= 10L;
    }

    private static boolean isLunaNightWindow(long dayTime) {
        long day = dayTime / 24000L;
        long moonWindow = day % 8L;
        return isNightTime(dayTime) && moonWindow <= 3L;
    }

    @Override
    public boolean m_203441_(FluidState fluidState) {
        // Water strider or not, any fluid state the super check accepts still counts.
        return species == InsectSpecies.WATER_STRIDER && fluidState.m_192917_(Fluids.f_76193_) || super.m_203441_(fluidState);
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // While flying, this returns false without reaching the super call.
        return !isFlyingInsect() && super.m_142535_(fallDistance, multiplier, source);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11741_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11740_;
    }

    @Override
    protected float m_6121_() {
        // Returns a fixed 0.2 for every species.
        return 0.2F;
    }

}

/*
 * Checks one species' behaviour per test. Each test builds the blocks, players and insects it
 * needs, ticks the game, then looks at block changes, positions, recorded sounds, particles,
 * health and effects. runUntil ticks up to a bound and reports whether a condition holds, and
 * played searches a level's recorded sounds. Sounds are read from the server level; particles are
 * read from the client level.
 */
package com.elneren.coccinellemod.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneren.coccinellemod.TestWorlds;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.registry.ModEntities;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.IntegratedGame;

/** The species' traits, each seen in ticks of a world built for it. */
class InsectTraitsTest {
    private final IntegratedGame game = TestWorlds.stoneWorld();
    private final ServerLevel level = game.level;

    private boolean runUntil(int maxTicks, BooleanSupplier done) {
        // The condition is tested before each tick, so no tick runs if it already holds. Checking
        // once more after the loop counts a condition met on the final tick.
        for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++) {
            game.tick();
        }
        return done.getAsBoolean();
    }

    private boolean played(Level in, net.minecraft.sounds.SoundEvent sound, float pitch) {
        // A match needs the same sound object and exactly the same float pitch.
        return in.sounds.stream().anyMatch(played -> played.sound() == sound && played.pitch() == pitch);
    }

    @Test
    void beeGrowsANearbyCropOrPlantsAFlowerOnGrass() {
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                // A checkerboard: an even x + z gets farmland with wheat, an odd one gets the
                // other pair of blocks. In Java, -3 % 2 is -1, which is still not 0, so negative
                // odd sums also get the other pair.
                boolean crop = (x + z) % 2 == 0;
                level.setBlock(new BlockPos(x, 63, z), (crop ? Blocks.FARMLAND : Blocks.f_50440_).m_49966_());
                level.setBlock(new BlockPos(x, 64, z), (crop ? Blocks.WHEAT : Blocks.f_50112_).m_49966_());
            }
        }
        TestWorlds.insect(level, InsectSpecies.HONEY_BEE, 0.5D, 0.5D);
        // The bee has up to 1800 ticks to cause its first level event, and that event's block must
        // then have an age above 0.
        assertTrue(runUntil(1800, () -> !level.levelEvents.isEmpty()));
        assertTrue(level.m_8055_(level.levelEvents.get(0).pos()).age() > 0);

        // A second, separate world with its own ticks, so no crops can be reached there.
        IntegratedGame meadow = TestWorlds.stoneWorld();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                meadow.level.setBlock(new BlockPos(x, 63, z), Blocks.f_50440_.m_49966_());
                // Even x and z (including negative ones, since -2 % 2 is 0) get an f_50111_ block
                // at y 64.
                if (x % 2 == 0 && z % 2 == 0) {
                    meadow.level.setBlock(new BlockPos(x, 64, z), Blocks.f_50111_.m_49966_());
                }
            }
        }
        TestWorlds.insect(meadow.level, InsectSpecies.HONEY_BEE, 1.5D, 1.5D);
        BooleanSupplier planted = () -> {
            for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-9, 64, -9), new BlockPos(9, 66, 9))) {
                // This mirrors the placement rule above, so only blocks the bee added count. The
                // scan covers y 64 to 66 and reaches one block past the placed area.
                boolean placedByTest = pos.m_123342_() == 64 && pos.m_123341_() % 2 == 0 && pos.m_123343_() % 2 == 0;
                // A new block counts if it is in the BlockTags.f_13041_ tag.
                if (!placedByTest && meadow.level.m_8055_(pos).m_204336_(BlockTags.f_13041_)) {
                    return true;
                }
            }
            return false;
        };
        // Up to 7200 ticks of the meadow world for a planting.
        for (int i = 0; i < 7200 && !planted.getAsBoolean(); i++) {
            meadow.tick();
        }
        assertTrue(planted.getAsBoolean(), "the bee planted no flower");
    }

    @Test
    void antsPullDroppedItemsAndDriftTowardsOtherAnts() {
        TestWorlds.insect(level, InsectSpecies.GARDEN_ANT, 0.5D, 0.5D);
        SimpleInsectEntity other = TestWorlds.insect(level, InsectSpecies.GARDEN_ANT, 4.5D, 0.5D);
        // The seeds are dropped at 2.5, between the ants at 0.5 and 4.5. After 30 ticks the item's
        // m_20189_ must be below 2.5.
        ItemEntity seeds = new ItemEntity(level, 2.5D, 64.0D, 2.5D, new ItemStack(Items.f_42404_));
        level.m_7967_(seeds);
        game.run(30);
        assertTrue(seeds.m_20189_() < 2.5D, "the item was not pulled");
        // Over 900 more ticks, the ant at 4.5 must move to a lower m_20185_, towards the ant at
        // 0.5.
        double before = other.m_20185_();
        game.run(900);
        assertTrue(other.m_20185_() < before, "the ant did not drift towards its colony");
    }

    @Test
    void grasshopperLeapsAwayFromAClosePlayer() {
        game.join("Walker", 0.5D, 64.0D, 0.5D);
        SimpleInsectEntity grasshopper = TestWorlds.insect(level, InsectSpecies.GRASSHOPPER, 3.5D, 0.5D);
        // With the player 3 blocks away, 3 ticks are enough. The grasshopper must end past 3.6 and
        // above 64.0, and f_12387_ must have played at pitch 1.25.
        game.run(3);
        assertTrue(grasshopper.m_20185_() > 3.6D && grasshopper.m_20186_() > 64.0D);
        assertTrue(played(level, SoundEvents.f_12387_, 1.25F));
    }

    @Test
    void cricketsSingAtNightAndCicadasByDay() {
        SimpleInsectEntity cricket = TestWorlds.insect(level, InsectSpecies.CRICKET, 0.5D, 0.5D);
        cricket.m_21557_(true);
        TestWorlds.insect(level, InsectSpecies.CICADA, 6.5D, 6.5D).m_21557_(true);
        // First period: 1200 ticks at the world's starting time. Only the pitch-0.45 sound may
        // play.
        game.run(1200);
        assertTrue(played(level, SoundEvents.f_12215_.m_203334_(), 0.45F));
        assertFalse(played(level, SoundEvents.f_12210_.m_203334_(), 1.9F));
        // Time is moved to 14000 and the earlier sounds are cleared, so the next checks see only
        // the second period, where the roles swap.
        level.setDayTime(14000L);
        level.sounds.clear();
        game.run(1200);
        assertTrue(played(level, SoundEvents.f_12210_.m_203334_(), 1.9F));
        assertFalse(played(level, SoundEvents.f_12215_.m_203334_(), 0.45F));
    }

    @Test
    void mantisStrikesANearbyInsect() {
        TestWorlds.insect(level, InsectSpecies.PRAYING_MANTIS, 0.5D, 0.5D);
        LadybugEntity prey = TestWorlds.spawn(level, ModEntities.LADYBUG.get(), 1.0D, 64.0D, 0.5D);
        // After 38 ticks, prey spawned half a block from the mantis must be at 4.5 health.
        game.run(38);
        assertEquals(4.5F, prey.getHealth());
    }

    @Test
    void stickInsectHidesWhenStillAndAlone() {
        SimpleInsectEntity stick = TestWorlds.insect(level, InsectSpecies.STICK_INSECT, 0.5D, 0.5D);
        // The player joins 8 blocks away on each axis, and the insect must be camouflaged on both
        // the server and the client copy after 30 ticks.
        ServerPlayer player = game.join("Walker", 8.5D, 64.0D, 8.5D);
        game.run(30);
        assertTrue(stick.isStickCamouflaged());
        assertTrue(((SimpleInsectEntity) game.client.f_91073_.m_6815_(stick.m_19879_())).isStickCamouflaged());
        // Moving the player next to it for a single tick must end the camouflage.
        player.m_6034_(1.5D, 64.0D, 0.5D);
        game.tick();
        assertFalse(stick.isStickCamouflaged());
    }

    @Test
    void waspStingsAPlayerWithPoisonThenFlies() {
        ServerPlayer player = game.join("Walker", 0.5D, 64.0D, 0.5D);
        SimpleInsectEntity wasp = TestWorlds.insect(level, InsectSpecies.PAPER_WASP, 2.5D, 0.5D);
        // One tick must be enough: the player drops to 19 health, gets poison of amplifier 0
        // lasting at least 49 ticks, and the wasp is flying.
        game.tick();
        assertEquals(19.0F, player.getHealth());
        MobEffectInstance poison = player.getEffect(MobEffects.f_19614_);
        assertEquals(0, poison.getAmplifier());
        assertTrue(poison.getDuration() >= 49);
        assertTrue(wasp.isFlyingInsect());
    }

    @Test
    void waterStriderStaysOnThePond() {
        // A 7x7 pool at y 63 under the spawn point.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.WATER.m_49966_());
            }
        }
        SimpleInsectEntity strider = TestWorlds.insect(level, InsectSpecies.WATER_STRIDER, 0.5D, 0.5D);
        game.run(200);
        // After 200 ticks it must still be on the surface, between 63.99 and just under 64.2.
        assertTrue(strider.m_20186_() >= 63.99D && strider.m_20186_() < 64.2D, "strider at " + strider.m_20186_());
    }

    @Test
    void fireflyGlowsOnTheClientAtNightAndMorphoShimmers() {
        // The time is set before spawning so both insects start out in night time.
        level.setDayTime(14000L);
        game.join("Walker", 10.5D, 64.0D, 10.5D);
        SimpleInsectEntity firefly = TestWorlds.insect(level, InsectSpecies.FIREFLY, 0.5D, 0.5D);
        SimpleInsectEntity morpho = TestWorlds.insect(level, InsectSpecies.BLUE_MORPHO, 4.5D, 0.5D);
        firefly.m_146915_(true);
        morpho.m_146915_(true);
        game.run(100);
        Level client = game.client.f_91073_;
        // Both particle types must show up on the client level, none on the server level, and
        // neither insect may have the glowing tag.
        assertTrue(client.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123810_));
        assertTrue(client.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123748_));
        assertTrue(level.particles.isEmpty());
        assertFalse(firefly.hasGlowingTag() || morpho.hasGlowingTag());
        level.setDayTime(1000L);
        game.tick();
        // After the switch to time 1000, the one tick runs before clearing, so particles from the
        // tick that changed the time are dropped. The next 100 ticks must show no f_123810_.
        client.particles.clear();
        game.run(100);
        assertTrue(client.particles.stream().noneMatch(p -> p.type() == ParticleTypes.f_123810_));
    }
}

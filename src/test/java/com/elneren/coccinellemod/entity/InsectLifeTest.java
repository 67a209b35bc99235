/*
 * Checks an insect's life on the server: its size roll and sync, damage and flight, flight ending
 * in water, crop growth by ladybugs, food items and breeding. Each test builds a new stone world,
 * spawns ladybugs through the helper or other species through TestWorlds.insect, ticks the game,
 * and reads entity state plus the level's recorded sounds and events. Only the tests that inspect
 * client copies join a player first.
 */
package com.elneren.coccinellemod.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneren.coccinellemod.TestWorlds;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.registry.ModEntities;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;

import org.junit.jupiter.api.Test;

import standin.IntegratedGame;

class InsectLifeTest {
    private final IntegratedGame game = TestWorlds.stoneWorld();
    private final ServerLevel level = game.level;

    private LadybugEntity ladybug(double x, double z) {
        // Ladybugs are spawned at the fixed height 64.0.
        return TestWorlds.spawn(level, ModEntities.LADYBUG.get(), x, 64.0D, z);
    }

    @Test
    void sizeIsRolledOnTheServerSyncedAndKeptThroughSaveAndLoad() {
        game.join("Watcher", 12.5D, 64.0D, 12.5D);
        Set<Float> sizes = new HashSet<>();
        // Twelve ladybugs at x = 0 to 11 must give more than one distinct size, so the size is
        // rolled for each entity.
        for (int i = 0; i < 12; i++) {
            sizes.add(ladybug(i, 0.5D).sizeMm());
        }
        assertTrue(sizes.size() > 1);
        SimpleInsectEntity bee = TestWorlds.insect(level, InsectSpecies.HONEY_BEE, 2.5D, 2.5D);
        // One tick before the client copy is read, so the copy must carry the server's rolled
        // size.
        game.tick();
        SimpleInsectEntity copy = (SimpleInsectEntity) game.client.f_91073_.m_6815_(bee.m_19879_());
        assertEquals(bee.sizeMm(), copy.sizeMm());

        CompoundTag saved = bee.saveWithoutId(new CompoundTag());
        // A newly created entity loaded from the saved tag must come back with the same size. The
        // ladybug is checked separately below because it has its own entity type.
        SimpleInsectEntity loaded = (SimpleInsectEntity) ModEntities.entityType(InsectSpecies.HONEY_BEE).m_20615_(level);
        loaded.load(saved);
        assertEquals(bee.sizeMm(), loaded.sizeMm());
        LadybugEntity original = ladybug(4.5D, 4.5D);
        LadybugEntity reloaded = ModEntities.LADYBUG.get().m_20615_(level);
        reloaded.load(original.saveWithoutId(new CompoundTag()));
        assertEquals(original.sizeMm(), reloaded.sizeMm());
    }

    @Test
    void aHitThatLandsHurtsAndStartsFlightForSpeciesThatFly() {
        LadybugEntity ladybug = ladybug(0.5D, 0.5D);
        // It starts at 6 health, and the 1.0 damage must be accepted and bring it to 5.
        assertEquals(6.0F, ladybug.getHealth());
        assertTrue(ladybug.m_6469_(level.damageSources().generic(), 1.0F));
        assertEquals(5.0F, ladybug.getHealth());
        assertTrue(ladybug.isFlyingLadybug());
        // This must be the first sound the level recorded: at the ladybug's block position, volume
        // 0.25, pitch 1.0.
        assertEquals(new Level.SoundPlayed(ladybug.m_20183_(), SoundEvents.f_11741_, net.minecraft.sounds.SoundSource.NEUTRAL, 0.25F, 1.0F),
                level.sounds.get(0));
        // While flying, the call with distance 12.0 and fall damage returns false and leaves
        // health at 5.
        assertFalse(ladybug.m_142535_(12.0F, 1.0F, level.damageSources().fall()));
        assertEquals(5.0F, ladybug.getHealth());
        // Counts the ticks until flight ends, which must be between 100 and 159 inclusive.
        int flightTicks = 0;
        while (ladybug.isFlyingLadybug()) {
            game.tick();
            flightTicks++;
        }
        assertTrue(flightTicks >= 100 && flightTicks <= 159, "flew " + flightTicks);

        // The ant gets the same hit but does not take off. The call with distance 10.0 then
        // returns true and m_6084_ reports false.
        SimpleInsectEntity ant = TestWorlds.insect(level, InsectSpecies.GARDEN_ANT, 3.5D, 3.5D);
        ant.m_6469_(level.damageSources().generic(), 1.0F);
        assertFalse(ant.isFlyingInsect());
        assertTrue(ant.m_142535_(10.0F, 1.0F, level.damageSources().fall()));
        assertFalse(ant.m_6084_());
        // The last recorded sound must be f_11740_ at volume 0.2.
        assertEquals(SoundEvents.f_11740_, level.sounds.get(level.sounds.size() - 1).sound());
        assertEquals(0.2F, level.sounds.get(level.sounds.size() - 1).volume());
    }

    @Test
    void flightLiftsOffWithoutGravityOpensTheWingsAndEndsInWater() {
        game.join("Watcher", 12.5D, 64.0D, 12.5D);
        SimpleInsectEntity dragonfly = TestWorlds.insect(level, InsectSpecies.DRAGONFLY, 0.5D, 0.5D);
        int ticks = 0;
        // The bound stops the wait after 3000 ticks, so a dragonfly that never takes off fails the
        // assertion below instead of looping forever.
        while (!dragonfly.isFlyingInsect() && ticks++ < 3000) {
            game.tick();
        }
        assertTrue(dragonfly.isFlyingInsect(), "a dragonfly takes off about once in 155 ticks");
        // The height is recorded, then 7 ticks pass. The dragonfly must have risen or be moving
        // with velocity length above 0.1.
        double startY = dragonfly.m_20186_();
        for (int i = 0; i < 7; i++) {
            game.tick();
        }
        assertTrue(dragonfly.isNoGravity());
        assertTrue(dragonfly.m_20186_() > startY || dragonfly.m_20184_().m_82553_() > 0.1D);
        assertEquals(1.0F, dragonfly.getWingOpenAmount(0.0F));
        // The client copy must agree that it is flying and has its wings at 1.0.
        SimpleInsectEntity copy = (SimpleInsectEntity) game.client.f_91073_.m_6815_(dragonfly.m_19879_());
        assertTrue(copy.isFlyingInsect());
        assertEquals(1.0F, copy.getWingOpenAmount(0.0F));

        // Fills the 5x5x5 cube around the dragonfly with water.
        for (BlockPos pos : BlockPos.m_121940_(dragonfly.m_20183_().m_7918_(-2, -2, -2), dragonfly.m_20183_().m_7918_(2, 2, 2))) {
            level.setBlock(pos, Blocks.WATER.m_49966_());
        }
        game.tick();
        // One tick in water must end flight and leave the wings at 0.45. A newly spawned ladybug
        // starts at 0.0 for comparison.
        assertFalse(dragonfly.isFlyingInsect());
        assertEquals(0.45F, dragonfly.getWingOpenAmount(0.0F));
        assertEquals(0.0F, ladybug(5.5D, 5.5D).getWingOpenAmount(0.0F));
    }

    @Test
    void ladybugGrowsOneNearbyCropEvery170Ticks() {
        // A 15x15 field of farmland with wheat on top, at x and z from -7 to 7.
        for (int x = -7; x <= 7; x++) {
            for (int z = -7; z <= 7; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.FARMLAND.m_49966_());
                level.setBlock(new BlockPos(x, 64, z), Blocks.WHEAT.m_49966_());
            }
        }
        ladybug(0.5D, 0.5D);
        // After 170 ticks the wheat ages must sum to exactly 1, meaning one crop has grown by one
        // stage.
        game.run(170);
        int grown = 0;
        for (int x = -7; x <= 7; x++) {
            for (int z = -7; z <= 7; z++) {
                grown += level.m_8055_(new BlockPos(x, 64, z)).age();
            }
        }
        assertEquals(1, grown);
        // The first level event must have type 1505 and sit on a crop block.
        assertEquals(1505, level.levelEvents.get(0).type());
        assertTrue(level.m_8055_(level.levelEvents.get(0).pos()).m_60734_() instanceof CropBlock);
    }

    @Test
    void insectsEatSeedsAndBreedTheirOwnType() {
        SimpleInsectEntity cricket = TestWorlds.insect(level, InsectSpecies.CRICKET, 0.5D, 0.5D);
        // Both the cricket and a newly spawned ladybug must accept each of the four items. A new
        // ladybug is spawned at the same spot on every iteration.
        for (ItemStack seeds : new ItemStack[] {new ItemStack(Items.f_42404_), new ItemStack(Items.f_42578_),
                new ItemStack(Items.f_42577_), new ItemStack(Items.f_42733_)}) {
            assertTrue(cricket.m_6898_(seeds));
            assertTrue(ladybug(2.5D, 2.5D).m_6898_(seeds));
        }
        // f_42398_ must be refused.
        assertFalse(cricket.m_6898_(new ItemStack(Items.f_42398_)));
        // Breeding the cricket with itself must give a new entity of the same type and species.
        AgeableMob baby = cricket.m_142606_(level, cricket);
        assertEquals(cricket.getType(), baby.getType());
        assertEquals(InsectSpecies.CRICKET, ((SimpleInsectEntity) baby).species());
        assertNotSame(cricket, baby);
        LadybugEntity parent = ladybug(4.5D, 4.5D);
        // A ladybug parent must likewise give a ladybug-type baby.
        assertEquals(parent.getType(), parent.m_142606_(level, parent).getType());
    }
}

/*
 * Runs a periodic natural spawn pass for insects: every 60 ticks of the level counter, in the one
 * dimension it accepts, each player may get one group placed 10 to 26 blocks away. A pass picks a
 * ring position, filters species by biome name, time of day and nearby water or flower checks,
 * makes a rarity-weighted choice, then spawns a small group around the spot. No state is kept
 * between ticks; a per-player cap and random skips throttle spawning.
 */
package com.elneren.coccinellemod.entity;

import com.elneren.coccinellemod.insect.InsectRarity;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "coccinellemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class InsectNaturalSpawner {
    private static final int SPAWN_INTERVAL = 60;
    /**
     * The cap counts SimpleInsectEntity and LadybugEntity together in the box around a player; at
     * 16 or more, that player is skipped.
     */
    private static final int LOCAL_CAP = 16;
    private static final int MIN_PLAYER_DISTANCE = 10;
    private static final int MAX_PLAYER_DISTANCE = 26;

    private InsectNaturalSpawner() {
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase on a server level, with key Level.f_46428_, proceeds, and only when
        // the counter divides by 60: a counter of 120 runs, 121 does not.
        if (event.phase != TickEvent.Phase.END
                || !(event.level instanceof ServerLevel level)
                || level.m_46472_() != Level.f_46428_
                || level.m_46467_() % SPAWN_INTERVAL != 0L) {
            return;
        }

        RandomSource random = level.f_46441_;
        for (ServerPlayer player : level.m_6907_()) {
            // A player is skipped when its own check passes, on about 28% of rolls (a float above
            // 0.72), or when the cap is reached.
            if (player.m_5833_() || random.m_188501_() > 0.72F || nearbyInsectCount(level, player) >= LOCAL_CAP) {
                continue;
            }

            // Up to 8 positions are tried. A null position or species, or a group that adds
            // nothing, moves on to the next try, and the first group that spawns ends this
            // player's pass.
            for (int attempt = 0; attempt < 8; attempt++) {
                BlockPos pos = findSpawnPosition(level, player, random);
                if (pos == null) {
                    continue;
                }
                InsectSpecies species = chooseSpecies(level, pos, random);
                if (species != null && spawnGroup(level, pos, species, random)) {
                    break;
                }
            }
        }
    }

    private static int nearbyInsectCount(ServerLevel level, ServerPlayer player) {
        AABB area = AABB.m_165882_(player.m_20182_(), 72.0D, 32.0D, 72.0D);
        return level.m_45976_(SimpleInsectEntity.class, area).size()
                + level.m_45976_(LadybugEntity.class, area).size();
    }

    private static BlockPos findSpawnPosition(ServerLevel level, ServerPlayer player, RandomSource random) {
        double angle = random.m_188500_() * Math.PI * 2.0D;
        // The bound passed is 26 - 10 + 1 = 17, so a draw from 0 to 16 puts the distance between
        // 10 and 26 inclusive.
        int distance = MIN_PLAYER_DISTANCE + random.m_188503_(MAX_PLAYER_DISTANCE - MIN_PLAYER_DISTANCE + 1);
        int x = (int) Math.floor(player.m_20185_() + Math.cos(angle) * distance);
        int z = (int) Math.floor(player.m_20189_() + Math.sin(angle) * distance);
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        BlockPos pos = new BlockPos(x, y, z);
        return level.m_46749_(pos) && isOpenGround(level, pos) ? pos : null;
    }

    private static boolean isOpenGround(ServerLevel level, BlockPos pos) {
        BlockState below = level.m_8055_(pos.m_7495_());
        // The block under pos must match the tag or be one of four listed blocks. Pos must also
        // pass the fluid check, and both pos and the block above must pass the shape check.
        boolean naturalGround = below.m_204336_(BlockTags.f_144274_)
                || below.m_60713_(Blocks.f_50440_)
                || below.m_60713_(Blocks.f_152544_)
                || below.m_60713_(Blocks.f_49992_)
                || below.m_60713_(Blocks.f_220864_);
        return naturalGround
                && level.m_6425_(pos).m_76178_()
                && level.m_8055_(pos).m_60812_(level, pos).m_83281_()
                && level.m_8055_(pos.m_7494_()).m_60812_(level, pos.m_7494_()).m_83281_();
    }

    private static InsectSpecies chooseSpecies(ServerLevel level, BlockPos pos, RandomSource random) {
        List<InsectSpecies> candidates = new ArrayList<>();
        int totalWeight = 0;
        for (InsectSpecies species : InsectSpecies.COLLECTION) {
            if (!isSuitableHabitat(species, level, pos)) {
                continue;
            }
            candidates.add(species);
            totalWeight += spawnWeight(species.rarity());
        }
        if (candidates.isEmpty()) {
            return null;
        }

        // With a COMMON (24) and a RARE (7) candidate, totalWeight is 31 and the roll runs from 0
        // to 30: rolls 0 to 23 return the COMMON species, 24 to 30 the RARE one. totalWeight is
        // positive here because candidates is non-empty and every weight exceeds zero.
        int roll = random.m_188503_(totalWeight);
        for (InsectSpecies species : candidates) {
            roll -= spawnWeight(species.rarity());
            if (roll < 0) {
                return species;
            }
        }
        return candidates.get(0);
    }

    private static int spawnWeight(InsectRarity rarity) {
        // When both are candidates, a COMMON species is picked 12 times as often as a LEGENDARY
        // one.
        return switch (rarity) {
            case COMMON -> 24;
            case UNCOMMON -> 13;
            case RARE -> 7;
            case EPIC -> 4;
            case LEGENDARY -> 2;
        };
    }

    private static boolean isSuitableHabitat(InsectSpecies species, ServerLevel level, BlockPos pos) {
        // Only the path of the biome key is matched, by substring; a biome without a key yields
        // "", which leaves every biome flag below false.
        String biome = level.m_204166_(pos).m_203543_()
                .map(key -> key.m_135782_().m_135815_())
                .orElse("");
        long time = Math.floorMod(level.m_46468_(), 24000L);
        // Taken modulo 24000, a time of 6000 counts as day, 18000 as night, and 23900 as day
        // again.
        boolean daytime = time < 12300L || time > 23850L;
        boolean forest = biome.contains("forest") || biome.contains("taiga") || biome.contains("grove");
        boolean jungle = biome.contains("jungle") || biome.contains("bamboo");
        boolean savanna = biome.contains("savanna");
        boolean meadow = biome.contains("plains") || biome.contains("meadow") || biome.contains("cherry");
        boolean swamp = biome.contains("swamp");
        boolean waterNearby = hasWaterNearby(level, pos, 5);
        boolean flowersNearby = hasFlowersNearby(level, pos, 5);

        // No default here either, so a new species will not compile until its habitat rule is
        // added.
        return switch (species) {
            case LADYBUG -> meadow || forest || flowersNearby;
            case HONEY_BEE -> daytime && (flowersNearby || meadow);
            case GARDEN_ANT -> true;
            case GRASSHOPPER -> meadow || savanna;
            case CRICKET -> !daytime && (meadow || forest);
            case MONARCH_BUTTERFLY -> daytime && (flowersNearby || meadow);
            case BLUE_MORPHO -> daytime && jungle;
            case LUNA_MOTH -> !daytime && (forest || jungle);
            case FIREFLY -> !daytime && (swamp || forest || waterNearby);
            case DRAGONFLY -> daytime && waterNearby;
            case DAMSELFLY -> waterNearby;
            case STAG_BEETLE -> forest;
            case RHINO_BEETLE -> jungle;
            case JEWEL_BEETLE -> jungle || forest;
            case ROSE_CHAFER -> daytime && (flowersNearby || meadow);
            case PRAYING_MANTIS -> jungle || savanna || meadow;
            case STICK_INSECT -> forest || jungle;
            case PAPER_WASP -> daytime && (forest || savanna || meadow);
            case WATER_STRIDER -> waterNearby;
            case CICADA -> daytime && (forest || jungle || savanna);
        };
    }

    private static boolean hasWaterNearby(ServerLevel level, BlockPos origin, int radius) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // With radius 5, the step of 2 samples x and z at -5, -3, -1, 1, 3 and 5. That gives 36
        // columns at 4 heights each, skipping the origin column, and the first hit ends the
        // search.
        for (int x = -radius; x <= radius; x += 2) {
            for (int z = -radius; z <= radius; z += 2) {
                for (int y = -2; y <= 1; y++) {
                    cursor.m_122178_(origin.m_123341_() + x, origin.m_123342_() + y, origin.m_123343_() + z);
                    if (!level.m_6425_(cursor).m_76178_()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean hasFlowersNearby(ServerLevel level, BlockPos origin, int radius) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = -radius; x <= radius; x += 2) {
            for (int z = -radius; z <= radius; z += 2) {
                // Same sparse grid as the water probe, but heights run from 1 below to 2 above the
                // origin.
                for (int y = -1; y <= 2; y++) {
                    cursor.m_122178_(origin.m_123341_() + x, origin.m_123342_() + y, origin.m_123343_() + z);
                    if (level.m_8055_(cursor).m_204336_(BlockTags.f_13041_)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean spawnGroup(ServerLevel level, BlockPos origin, InsectSpecies species, RandomSource random) {
        // Group sizes are 1 to 3 for the four listed species, 3 to 5 for ants, and otherwise 1, or
        // 2 on about 22% of rolls.
        int groupSize = switch (species) {
            case LADYBUG, HONEY_BEE, GRASSHOPPER, CRICKET -> 1 + random.m_188503_(3);
            case GARDEN_ANT -> 3 + random.m_188503_(3);
            default -> 1 + (random.m_188501_() < 0.22F ? 1 : 0);
        };
        boolean spawned = false;
        for (int index = 0; index < groupSize; index++) {
            // Each member lands within 2 blocks of origin on x and z and gets its own heightmap y,
            // so a failed spot skips only that member.
            int x = origin.m_123341_() + random.m_188503_(5) - 2;
            int z = origin.m_123343_() + random.m_188503_(5) - 2;
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos pos = new BlockPos(x, y, z);
            if (!isOpenGround(level, pos)) {
                continue;
            }
            Animal insect = ModEntities.entityType(species).m_20615_(level);
            if (insect == null) {
                continue;
            }
            // The +0.5 centres the insect on its block, the +0.05 lifts it just above the surface,
            // and yaw is random from 0 to 360.
            insect.m_7678_(x + 0.5D, y + 0.05D, z + 0.5D, random.m_188501_() * 360.0F, 0.0F);
            if (!level.m_45786_(insect)) {
                insect.m_146870_();
                continue;
            }
            insect.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
            // spawned turns true if any member's final call returns true, and that ends the
            // attempt loop in onLevelTick.
            spawned |= level.m_7967_(insect);
        }
        return spawned;
    }
}

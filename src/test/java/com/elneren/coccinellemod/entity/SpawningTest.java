/*
 * Checks natural insect spawning and the ladybug spawn egg in test worlds built by TestWorlds.
 * runSpawner ticks an IntegratedGame one tick at a time and compares the level's entities before
 * and after each tick, so each freshly spawned group can be checked; the habitat tests then match
 * the species it reports against the three fixed exclusion sets. The spawn-rule test calls
 * SpawnPlacements directly on one level and changes its day time partway, so the order of its
 * checks matters. The egg test uses the item on a block face, first as the client player and then
 * as the server player.
 */
package com.elneren.coccinellemod.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneren.coccinellemod.TestWorlds;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.registry.ModEntities;
import com.elneren.coccinellemod.registry.ModItems;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import standin.IntegratedGame;

class SpawningTest {
    /**
     * Species that must not turn up by day; the day test rejects any of them.
     */
    private static final Set<InsectSpecies> NIGHT_ONLY = EnumSet.of(InsectSpecies.CRICKET, InsectSpecies.FIREFLY, InsectSpecies.LUNA_MOTH);
    /**
     * Species that must not turn up at night; the night test rejects any of them.
     */
    private static final Set<InsectSpecies> DAY_ONLY = EnumSet.of(InsectSpecies.HONEY_BEE, InsectSpecies.MONARCH_BUTTERFLY,
            InsectSpecies.DRAGONFLY, InsectSpecies.ROSE_CHAFER, InsectSpecies.PAPER_WASP, InsectSpecies.CICADA);
    /**
     * Species rejected by both flat-world tests at any time; CICADA is in this set and also in
     * DAY_ONLY.
     */
    private static final Set<InsectSpecies> NOT_IN_PLAINS = EnumSet.of(InsectSpecies.BLUE_MORPHO, InsectSpecies.RHINO_BEETLE,
            InsectSpecies.JEWEL_BEETLE, InsectSpecies.STAG_BEETLE, InsectSpecies.STICK_INSECT, InsectSpecies.CICADA);

    /**
     * Maps an entity to its species, or null for anything that is not an insect, such as the
     * joined player; the other helpers use the null to skip non-insects. LadybugEntity is checked
     * first and always counts as LADYBUG.
     */
    static InsectSpecies speciesOf(Entity entity) {
        if (entity instanceof LadybugEntity) return InsectSpecies.LADYBUG;
        return entity instanceof SimpleInsectEntity insect ? insect.species() : null;
    }

    /** Runs the world and returns every spawned species, checking each group as it is added. */
    private static Set<InsectSpecies> runSpawner(IntegratedGame game, int ticks) {
        // One tick per pass, so each pass's new entities are the group spawned by that single
        // tick.
        for (int i = 0; i < ticks; i++) {
            // Records the m_19879_ values present before the tick; an entity whose value is absent
            // from this set counts as new.
            Set<Integer> before = game.level.entities().stream().map(Entity::m_19879_).collect(Collectors.toSet());
            game.tick();
            // Keeps only new insects; a tick that spawns nothing leaves the list empty, and the
            // checks below are skipped.
            List<Entity> group = game.level.entities().stream()
                    .filter(entity -> speciesOf(entity) != null && !before.contains(entity.m_19879_())).toList();
            for (Entity member : group) {
                // Each member is compared with the first: same species, at most 4 blocks away on x
                // and on z, and spawned as NATURAL. With a first member at x 10.5, the others may
                // sit anywhere from 6.5 to 14.5.
                assertEquals(speciesOf(group.get(0)), speciesOf(member));
                assertTrue(Math.abs(member.m_20185_() - group.get(0).m_20185_()) <= 4.0D);
                assertTrue(Math.abs(member.m_20189_() - group.get(0).m_20189_()) <= 4.0D);
                assertEquals(MobSpawnType.NATURAL, ((Mob) member).spawnType());
            }
        }
        // The result comes from the entities still in the level after the last tick, with the
        // nulls from non-insects dropped.
        return game.level.entities().stream().map(SpawningTest::speciesOf).filter(s -> s != null).collect(Collectors.toSet());
    }

    /**
     * A flat world by day with one player at the origin; after 1800 ticks at least one species
     * must be present, and none may be night-only or outside the plains. The species id is the
     * failure message.
     */
    @Test
    void spawnerFillsThePlainsByDayWithSpeciesOfThatHabitat() {
        IntegratedGame game = TestWorlds.flatWorld();
        game.join("Player", 0.5D, 64.0D, 0.5D);
        Set<InsectSpecies> seen = runSpawner(game, 1800);
        assertFalse(seen.isEmpty());
        seen.forEach(species -> assertFalse(NIGHT_ONLY.contains(species) || NOT_IN_PLAINS.contains(species), species.id()));
    }

    @Test
    void spawnerKeepsDaySpeciesAwayAtNight() {
        IntegratedGame game = TestWorlds.flatWorld();
        // Day time is set to 14000 before the player joins, so the spawner sees night from the
        // first tick.
        game.level.setDayTime(14000L);
        game.join("Player", 0.5D, 64.0D, 0.5D);
        Set<InsectSpecies> seen = runSpawner(game, 1200);
        assertFalse(seen.isEmpty());
        seen.forEach(species -> assertFalse(DAY_ONLY.contains(species) || NOT_IN_PLAINS.contains(species), species.id()));
    }

    @Test
    void spawnerAddsNothingOnceSixteenInsectsAreNear() {
        IntegratedGame game = TestWorlds.flatWorld();
        game.join("Player", 0.5D, 64.0D, 0.5D);
        // Sixteen ants in one row at z -20.5, spaced 2 blocks apart from x -20.5 to 9.5, each with
        // m_21557_(true) called on it.
        for (int i = 0; i < 16; i++) {
            TestWorlds.insect(game.level, InsectSpecies.GARDEN_ANT, -20.5D + i * 2, -20.5D).m_21557_(true);
        }
        // After 600 ticks there must still be exactly 16 insects: nothing new has spawned and none
        // of the placed ants is gone.
        game.run(600);
        assertEquals(16, game.level.entities().stream().filter(entity -> speciesOf(entity) != null).count());
    }

    @Test
    void spawnRulesNeedSoftGroundThenTheSpeciesWindowOrWater() {
        ServerLevel level = TestWorlds.flatWorld().level;
        RandomSource random = RandomSource.create(1L);
        // stone is at the same height as grass, 30 blocks away; the block at stone.m_7495_() is
        // then replaced with stone.
        BlockPos grass = new BlockPos(0, 64, 0);
        BlockPos stone = new BlockPos(0, 64, 30);
        level.setBlock(stone.m_7495_(), Blocks.STONE.m_49966_());
        EntityType<LadybugEntity> ladybug = ModEntities.LADYBUG.get();
        // The ladybug passes at grass but fails at the stone spot for NATURAL, yet passes there
        // for SPAWN_EGG, so the ground check does not apply to egg spawns.
        assertTrue(SpawnPlacements.checkSpawnRules(ladybug, level, MobSpawnType.NATURAL, grass, random));
        assertFalse(SpawnPlacements.checkSpawnRules(ladybug, level, MobSpawnType.NATURAL, stone, random));
        assertTrue(SpawnPlacements.checkSpawnRules(ladybug, level, MobSpawnType.SPAWN_EGG, stone, random));
        // CHUNK_GENERATION at y 63, one below grass, must fail.
        assertFalse(SpawnPlacements.checkSpawnRules(ladybug, level, MobSpawnType.CHUNK_GENERATION, new BlockPos(0, 63, 0), random));

        EntityType<?> firefly = ModEntities.entityType(InsectSpecies.FIREFLY);
        // The firefly fails at grass by day and passes at the same spot once day time is 14000.
        // Moving the setDayTime call earlier would break the first assertion.
        assertFalse(SpawnPlacements.checkSpawnRules(firefly, level, MobSpawnType.NATURAL, grass, random));
        level.setDayTime(14000L);
        assertTrue(SpawnPlacements.checkSpawnRules(firefly, level, MobSpawnType.NATURAL, grass, random));

        // The water strider fails on grass but passes at (-4, 64, 9), so its rule depends on that
        // spot rather than on the ground the others need.
        EntityType<?> strider = ModEntities.entityType(InsectSpecies.WATER_STRIDER);
        assertFalse(SpawnPlacements.checkSpawnRules(strider, level, MobSpawnType.NATURAL, grass, random));
        assertTrue(SpawnPlacements.checkSpawnRules(strider, level, MobSpawnType.NATURAL, new BlockPos(-4, 64, 9), random));
    }

    @Test
    void spawnEggSpawnsItsSpeciesOnTheClickedFace() {
        IntegratedGame game = TestWorlds.flatWorld();
        ServerPlayer player = game.join("Player", 0.5D, 64.0D, 0.5D);
        ItemStack eggs = new ItemStack(ModItems.LADYBUG_SPAWN_EGG.get(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, eggs);
        // A hit on the UP face of the block at (2, 63, 2) at the point (2.5, 64.0, 2.5), where the
        // ladybug is expected to appear.
        BlockHitResult top = new BlockHitResult(new Vec3(2.5D, 64.0D, 2.5D), Direction.UP, new BlockPos(2, 63, 2), false);

        // Used as game.client.player, the egg returns SUCCESS; only the server player's use
        // returns CONSUME, and the stack then holds 2 of its 3 eggs, so the client call took none.
        assertEquals(InteractionResult.SUCCESS, eggs.m_41720_().m_6225_(new UseOnContext(game.client.player, InteractionHand.MAIN_HAND, top)));
        assertEquals(InteractionResult.CONSUME, eggs.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, top)));
        // No ticks have run, so the only LadybugEntity in the level is the one from the egg.
        LadybugEntity ladybug = (LadybugEntity) game.level.entities().stream().filter(e -> e instanceof LadybugEntity).findFirst().orElseThrow();
        assertEquals(new Vec3(2.5D, 64.0D, 2.5D).toString(), ladybug.m_20182_().toString());
        assertEquals(MobSpawnType.SPAWN_EGG, ladybug.spawnType());
        // An egg spawn gets SPAWN_EGG as its spawn type and is marked persistence-required.
        assertTrue(ladybug.isPersistenceRequired());
        assertEquals(2, eggs.m_41613_());

        // With this f_35937_ flag set on the player's m_150110_(), a further use leaves the count
        // at 2.
        player.m_150110_().f_35937_ = true;
        eggs.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, top));
        assertEquals(2, eggs.m_41613_());
    }
}

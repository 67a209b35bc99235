/*
 * Checks how insects are drawn on the client. Each test spawns insects in the server world, ticks
 * the game, looks up the client's copy and renders it. It then inspects the single buffer that
 * rendering wrote: its render type and its vertex list. The helpers chain as spawn, then copy,
 * then draw or model. The viewer joins in the constructor before any spawn, and every test ticks
 * the game before its first copy lookup.
 */
package com.elneren.coccinellemod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneren.coccinellemod.TestWorlds;
import com.elneren.coccinellemod.entity.LadybugEntity;
import com.elneren.coccinellemod.entity.SimpleInsectEntity;
import com.elneren.coccinellemod.insect.InsectMeasurements;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.registry.ModEntities;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import standin.EntityRendering;
import standin.IntegratedGame;

class RenderingTest {
    /**
     * JUnit builds a new instance for each test method by default, so every test gets its own
     * world and its own joined viewer.
     */
    private final IntegratedGame game = TestWorlds.stoneWorld();

    RenderingTest() {
        // The viewer stands at 12.5, 12.5, away from the spawn points near 0.5 that most tests
        // use.
        game.join("Viewer", 12.5D, 64.0D, 12.5D);
    }

    private Entity spawn(InsectSpecies species, double x, double z) {
        // Spawns one block above GROUND_Y, and the entity type is chosen by species.
        return TestWorlds.spawn(game.level, ModEntities.entityType(species), x, IntegratedGame.GROUND_Y + 1, z);
    }

    /** The client's mirror of a server entity, which is what the game draws. */
    private <T extends Entity> T copy(T entity) {
        @SuppressWarnings("unchecked")
        T copy = (T) game.client.f_91073_.m_6815_(entity.m_19879_());
        return copy;
    }

    /** Renders the entity as the client does; it must draw into one buffer: its render type and vertices. */
    private static Map.Entry<RenderType, VertexConsumer> draw(Entity entity) {
        Map<RenderType, VertexConsumer> buffers = EntityRendering.render(entity, 0.5F).buffers();
        // Rendering that used no buffer, or more than one, fails here. The failure message lists
        // the render types used, and it is only built on failure.
        assertEquals(1, buffers.size(), () -> "buffers " + buffers.keySet());
        return buffers.entrySet().iterator().next();
    }

    private static List<Vector3f> model(Entity entity) {
        return draw(entity).getValue().vertices();
    }

    @Test
    void everyInsectTypeDrawsItsModelWithItsOwnTextureThroughItsRegisteredRenderer() {
        // Places the species on a 5-wide grid 3 blocks apart. For example, ordinal 7 gives x =
        // -12.5 + 2*3 = -6.5 and z = -12.5 + 1*3 = -9.5. Later lookups use
        // insects.get(species.ordinal()), so COLLECTION must be listed in ordinal order.
        List<Entity> insects = Arrays.stream(InsectSpecies.COLLECTION)
                .map(species -> spawn(species, -12.5D + species.ordinal() % 5 * 3, -12.5D + species.ordinal() / 5 * 3))
                .toList();
        // A single tick lets the client receive copies of every spawned insect before any is
        // drawn.
        game.tick();
        for (InsectSpecies species : InsectSpecies.COLLECTION) {
            // The ladybug's texture sits directly under textures/entity; every other species uses
            // textures/entity/insects/<id>.png.
            String texture = species == InsectSpecies.LADYBUG ? "textures/entity/ladybug.png"
                    : "textures/entity/insects/" + species.id() + ".png";
            Map.Entry<RenderType, VertexConsumer> drawn = draw(copy(insects.get(species.ordinal())));
            assertEquals(RenderType.m_110473_(new ResourceLocation("coccinellemod", texture)), drawn.getKey(), species.id());
            // Checks that the texture file actually ships on the classpath under
            // assets/coccinellemod, not just that the render type names it.
            assertNotNull(getClass().getClassLoader().getResource("assets/coccinellemod/" + texture), texture);
            assertFalse(drawn.getValue().vertices().isEmpty(), species.id());
        }
    }

    @Test
    void aFlyingLadybugDrawsItsOpenWingsThatARestingOneHides() {
        LadybugEntity ladybug;
        do { // a ladybug takes off on its own about once in 900 ticks: use one that is still resting
            // Each retry spawns a new ladybug at the same spot, and the earlier ones stay in the
            // world.
            ladybug = (LadybugEntity) spawn(InsectSpecies.LADYBUG, 0.5D, 0.5D);
            game.tick();
        } while (copy(ladybug).isFlyingLadybug());
        // The resting vertex count is the baseline that the flying model must exceed.
        int resting = model(copy(ladybug)).size();

        // A generic damage of 1.0 is applied, then 8 ticks pass so the client copy shows the wings
        // fully open (1.0).
        ladybug.m_6469_(game.level.damageSources().generic(), 1.0F);
        game.run(8);
        assertEquals(1.0F, copy(ladybug).getWingOpenAmount(0.0F));
        assertTrue(model(copy(ladybug)).size() > resting);
    }

    @Test
    void aBiggerSpecimenIsDrawnBiggerByItsSizeFactor() {
        // Map.of gives no iteration order, which does not matter here because each species is
        // checked on its own.
        Map<InsectSpecies, Entity> insects = Map.of(InsectSpecies.LADYBUG, spawn(InsectSpecies.LADYBUG, 0.5D, 0.5D),
                InsectSpecies.STAG_BEETLE, spawn(InsectSpecies.STAG_BEETLE, 4.5D, 0.5D));
        game.tick();
        insects.forEach((species, insect) -> {
            // the same client copy in the same frame, drawn at two sizes of its species
            float small = species.averageSizeMm() * 0.8F, big = species.averageSizeMm() * 1.2F;
            // Both sizes are applied to the same client copy. The smaller model is captured before
            // the copy is resized again, so the order of these calls matters.
            List<Vector3f> smaller = model(withSize(copy(insect), small)), bigger = model(withSize(copy(insect), big));
            float ratio = InsectMeasurements.visualScale(species, big) / InsectMeasurements.visualScale(species, small);
            // The visual scale must grow by more than 1.2 between the two sizes.
            assertTrue(ratio > 1.2F, "ratio " + ratio);
            // Vertex i at the bigger size must equal vertex i at the smaller size times ratio, so
            // scaling happens about the model's origin. For example, with ratio 1.5, a vertex at
            // (0.1, 0.2, 0) must be drawn at (0.15, 0.3, 0).
            for (int i = 0; i < smaller.size(); i++) {
                // Multiplying into a new vector leaves the smaller list's vectors unchanged.
                Vector3f expected = smaller.get(i).mul(ratio, new Vector3f());
                assertTrue(expected.distance(bigger.get(i)) < 1.0E-4F, species.id() + " vertex " + i);
            }
        });
    }

    private static Entity withSize(Entity entity, float sizeMm) {
        // The size goes through a save-and-load round trip under "CoccinelleSizeMm", the same path
        // a saved world takes. The passed entity itself is changed and then returned.
        CompoundTag tag = entity.saveWithoutId(new CompoundTag());
        tag.m_128350_("CoccinelleSizeMm", sizeMm);
        entity.load(tag);
        return entity;
    }

    @Test
    void aCamouflagedStickInsectIsDrawnAsAStickItemInsteadOfItsModel() {
        SimpleInsectEntity stickInsect = (SimpleInsectEntity) spawn(InsectSpecies.STICK_INSECT, 0.5D, 0.5D);
        // Thirty ticks with the viewer standing 12 blocks away give the stick insect time to
        // become camouflaged.
        game.run(30);
        assertTrue(copy(stickInsect).isStickCamouflaged());
        Map.Entry<RenderType, VertexConsumer> drawn = draw(copy(stickInsect));
        // Camouflage replaces the model's texture with an "item" render type whose texture is the
        // registry key of Items.f_42398_.
        assertEquals("item", drawn.getKey().name());
        assertEquals(ForgeRegistries.ITEMS.getKey(Items.f_42398_), drawn.getKey().texture());
    }

    @Test
    void eachFrameIsPosedFromTheBakedPoseSoTheSameFrameDrawsTheSameVertices() {
        Entity ladybug = spawn(InsectSpecies.LADYBUG, 0.5D, 0.5D);
        Entity monarch = spawn(InsectSpecies.MONARCH_BUTTERFLY, 4.5D, 0.5D);
        game.tick();
        for (Entity insect : List.of(ladybug, monarch)) {
            // Two renders of the same copy with no tick between them must give element-wise equal
            // vertex lists.
            assertTrue(model(copy(insect)).equals(model(copy(insect))), insect.getType().toString());
        }
    }
}

/*
 * Sets up the mod when the loader builds it: it registers the mod's deferred registries (blocks,
 * entities, items, enchantments, creative tabs) on the mod event bus, hooks common setup and sets
 * up networking. During common setup it gives the ladybug and every species in
 * `ModEntities.INSECTS` a ground spawn rule. The ladybug uses its own spawn check, while each
 * other insect's check is given the species it belongs to.
 */
package com.elneren.coccinellemod;

import com.elneren.coccinellemod.entity.LadybugEntity;
import com.elneren.coccinellemod.entity.SimpleInsectEntity;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.network.ModNetwork;
import com.elneren.coccinellemod.registry.ModBlocks;
import com.elneren.coccinellemod.registry.ModCreativeTabs;
import com.elneren.coccinellemod.registry.ModEnchantments;
import com.elneren.coccinellemod.registry.ModEntities;
import com.elneren.coccinellemod.registry.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(CoccinelleMod.MOD_ID)
public class CoccinelleMod {
    public static final String MOD_ID = "coccinellemod";

    public CoccinelleMod() {
        // The mod bus exists only during loading, so every deferred register must be attached here
        // in the constructor or its entries are never created.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.BLOCKS.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModEnchantments.ENCHANTMENTS.register(modBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modBus);
        modBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);
        ModNetwork.register();
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Spawn placements are written on the main thread through `enqueueWork`, not directly in
        // the event handler, which may run in parallel with other mods' setup.
        event.enqueueWork(() -> {
            registerInsectSpawn(ModEntities.LADYBUG.get());
            // Each map entry pairs a species with its entity supplier, so the species captured
            // here is the one the spawn predicate later checks.
            ModEntities.INSECTS.forEach((species, entity) -> registerInsectSpawn(entity.get(), species));
        });
    }

    private static void registerInsectSpawn(EntityType<? extends Animal> entityType) {
        // Binds the type to ground placement on the motion-blocking-no-leaves heightmap, so spawns
        // sit on top of solid ground, not on leaves.
        SpawnPlacements.m_21754_(
                entityType,
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                LadybugEntity::checkNaturalSpawnRules
        );
    }

    private static void registerInsectSpawn(EntityType<? extends Animal> entityType, InsectSpecies species) {
        // The lambda adapts the species-aware check to the five-argument predicate shape that the
        // placement registration expects.
        SpawnPlacements.m_21754_(
                entityType,
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, spawnType, pos, random) ->
                        SimpleInsectEntity.checkNaturalSpawnRules(species, type, level, spawnType, pos, random)
        );
    }
}

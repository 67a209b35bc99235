/*
 * Registers the items: three fixed items plus, for each insect species, a captured-insect item and
 * a spawn egg, indexed in two maps that the creative tab and capturedItem read. The ladybug
 * entries are registered first through fields, because its entity type comes from
 * ModEntities.LADYBUG rather than the INSECTS map. The static block then handles every other
 * species.
 */
package com.elneren.coccinellemod.registry;

import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.item.BugNetItem;
import com.elneren.coccinellemod.item.CapturedInsectItem;
import com.elneren.coccinellemod.item.EntomologistJournalItem;
import com.elneren.coccinellemod.item.InsectSpawnEggItem;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "coccinellemod");

    /**
     * These maps must stay above CAPTURED_LADYBUG: static fields initialise in source order and
     * registerCaptured writes to them, so declaring them later would leave them null and throw.
     */
    public static final Map<InsectSpecies, RegistryObject<Item>> CAPTURED_INSECTS = new EnumMap<>(InsectSpecies.class);
    public static final Map<InsectSpecies, RegistryObject<Item>> SPAWN_EGGS = new EnumMap<>(InsectSpecies.class);

    public static final RegistryObject<Item> ENTOMOLOGIST_JOURNAL = ITEMS.register(
            "entomologist_journal",
            () -> new EntomologistJournalItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> BUG_NET = ITEMS.register(
            "bug_net",
            () -> new BugNetItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> INSECT_MARKET_TABLE = ITEMS.register(
            "insect_market_table",
            () -> new BlockItem(ModBlocks.INSECT_MARKET_TABLE.get(), new Item.Properties()));

    private static RegistryObject<Item> registerCaptured(InsectSpecies species) {
        RegistryObject<Item> item = ITEMS.register(species.capturedItemId(),
                () -> new CapturedInsectItem(species, new Item.Properties().m_41487_(64)));
        CAPTURED_INSECTS.put(species, item);
        return item;
    }

    private static RegistryObject<Item> registerSpawnEgg(
            InsectSpecies species,
            Supplier<? extends EntityType<? extends Mob>> typeSupplier) {
        RegistryObject<Item> item = ITEMS.register(
                species.spawnEggId(),
                () -> new InsectSpawnEggItem(
                        typeSupplier,
                        species.primaryColor(),
                        species.secondaryColor(),
                        new Item.Properties()));
        SPAWN_EGGS.put(species, item);
        return item;
    }

    public static final RegistryObject<Item> CAPTURED_LADYBUG = registerCaptured(InsectSpecies.LADYBUG);
    /**
     * Reading ModEntities.LADYBUG initialises ModEntities, whose static block fills INSECTS before
     * the loop below reads it.
     */
    public static final RegistryObject<Item> LADYBUG_SPAWN_EGG = registerSpawnEgg(InsectSpecies.LADYBUG, ModEntities.LADYBUG);

    static {
        for (InsectSpecies species : InsectSpecies.COLLECTION) {
            // LADYBUG has no INSECTS entry and already got both items from the fields above.
            if (species == InsectSpecies.LADYBUG) {
                continue;
            }
            registerCaptured(species);
            registerSpawnEgg(species, ModEntities.INSECTS.get(species));
        }
    }

    public static Item capturedItem(InsectSpecies species) {
        // Throws a NullPointerException for a species without an entry; every species in
        // COLLECTION gets one, LADYBUG included.
        return CAPTURED_INSECTS.get(species).get();
    }
}

/*
 * Creates an entity type for every insect species. The ladybug gets its own entity class, and each
 * other species shares SimpleInsectEntity bound to its species. entityType hides that split so
 * callers resolve any species the same way.
 */
package com.elneren.coccinellemod.registry;

import com.elneren.coccinellemod.entity.LadybugEntity;
import com.elneren.coccinellemod.entity.SimpleInsectEntity;
import com.elneren.coccinellemod.insect.InsectSpecies;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "coccinellemod");

    /**
     * The static block below fills this map for every species except LADYBUG, which is reached
     * only through the LADYBUG field.
     */
    public static final Map<InsectSpecies, RegistryObject<EntityType<SimpleInsectEntity>>> INSECTS = new EnumMap<>(InsectSpecies.class);
    /**
     * Same builder calls as the loop below, where the first sizing call takes the species width
     * and height; here both are fixed numbers.
     */
    public static final RegistryObject<EntityType<LadybugEntity>> LADYBUG = ENTITY_TYPES.register("ladybug",
            () -> EntityType.Builder.<LadybugEntity>m_20704_(LadybugEntity::new, MobCategory.AMBIENT)
                    .m_20699_(0.26F, 0.17F)
                    .m_20702_(8)
                    .m_20712_("ladybug"));

    static {
        for (InsectSpecies species : InsectSpecies.COLLECTION) {
            if (species == InsectSpecies.LADYBUG) {
                continue;
            }
            INSECTS.put(species, ENTITY_TYPES.register(species.id(),
                    () -> EntityType.Builder.<SimpleInsectEntity>m_20704_((type, level) -> new SimpleInsectEntity(type, level, species), MobCategory.AMBIENT)
                            .m_20699_(species.entityWidth(), species.entityHeight())
                            .m_20702_(8)
                            .m_20712_(species.id())));
        }
    }

    public static EntityType<? extends Animal> entityType(InsectSpecies species) {
        // A non-ladybug species without a map entry throws a NullPointerException, and get() also
        // throws before registration.
        return species == InsectSpecies.LADYBUG ? LADYBUG.get() : INSECTS.get(species).get();
    }
}

/*
 * Registers entity attributes on the mod event bus: the ladybug gets LadybugEntity's attribute
 * set, and each entry of ModEntities.INSECTS gets the shared SimpleInsectEntity set.
 */
package com.elneren.coccinellemod.event;

import com.elneren.coccinellemod.entity.LadybugEntity;
import com.elneren.coccinellemod.entity.SimpleInsectEntity;
import com.elneren.coccinellemod.registry.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "coccinellemod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.LADYBUG.get(), LadybugEntity.createAttributes().m_22265_());
        // All map values share one attribute recipe, so an insect entity added to INSECTS gets
        // these attributes unless it is handled separately.
        ModEntities.INSECTS.values().forEach(entity -> event.put(entity.get(), SimpleInsectEntity.createAttributes().m_22265_()));
    }
}

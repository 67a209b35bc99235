// Stand-in for Forge's EntityAttributeCreationEvent: collects the default attributes per entity type.
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<?>, AttributeSupplier> target;

    public EntityAttributeCreationEvent(Map<EntityType<?>, AttributeSupplier> target) {
        this.target = target;
    }

    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier attributes) {
        // Only this map's entries count as duplicates; Forge also rejects vanilla-default types.
        if (target.put(type, attributes) != null) {
            throw new IllegalStateException("Duplicate attributes for " + type);
        }
    }
}

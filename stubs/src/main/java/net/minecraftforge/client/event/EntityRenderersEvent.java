// Stand-in for Forge's EntityRenderersEvent: the client events that register model layers and
// entity renderers.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> target;

        public RegisterLayerDefinitions(Map<ModelLayerLocation, Supplier<LayerDefinition>> target) {
            this.target = target;
        }

        public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
            if (target.containsKey(location)) {
                throw new IllegalStateException("Duplicate layer definition for " + location);
            }
            target.put(location, definition);
        }
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> target;

        public RegisterRenderers(Map<EntityType<?>, EntityRendererProvider<?>> target) {
            this.target = target;
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            target.put(type, provider);
        }
    }
}

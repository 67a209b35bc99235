// Stand-in for the game's EntityRendererProvider: makes the renderer of an entity type from a
// context that bakes model layers and gives the item renderer.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers;
        private final ItemRenderer itemRenderer;

        public Context(Map<ModelLayerLocation, Supplier<LayerDefinition>> layers, ItemRenderer itemRenderer) {
            this.layers = layers;
            this.itemRenderer = itemRenderer;
        }

        /** A fresh ModelPart tree baked from the layer's registered definition. */
        public ModelPart m_174023_(ModelLayerLocation location) {
            Supplier<LayerDefinition> definition = layers.get(location);
            if (definition == null) {
                throw new IllegalArgumentException("No model for layer " + location);
            }
            return definition.get().bakeRoot();
        }

        public ItemRenderer m_174025_() {
            return itemRenderer;
        }
    }
}

// Stand-in for the game's HierarchicalModel: an entity model that is one tree of parts under a root.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    public HierarchicalModel(Function<ResourceLocation, RenderType> renderTypeFactory) {
        super(renderTypeFactory);
    }

    public abstract ModelPart m_142109_();
}

// Stand-in for the game's Model: something drawn into a vertex consumer with a render type made
// from a texture.
package net.minecraft.client.model;

import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Model {
    private final Function<ResourceLocation, RenderType> renderTypeFactory;

    public Model(Function<ResourceLocation, RenderType> renderTypeFactory) {
        this.renderTypeFactory = renderTypeFactory;
    }

    /** The render type this model draws the texture with. */
    public RenderType renderType(ResourceLocation texture) {
        return renderTypeFactory.apply(texture);
    }

    public abstract void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                                 float red, float green, float blue, float alpha);
}

/*
 * Draws the ladybug with one fixed model and one fixed texture; unlike InsectRenderer it has no
 * species field and no camouflage branch.
 */
package com.elneren.coccinellemod.client.renderer;

import com.elneren.coccinellemod.client.model.LadybugModel;
import com.elneren.coccinellemod.entity.LadybugEntity;
import com.elneren.coccinellemod.insect.InsectMeasurements;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class LadybugRenderer extends MobRenderer<LadybugEntity, LadybugModel> {
    /**
     * Built once and returned for every ladybug, so all of them share one texture.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("coccinellemod", "textures/entity/ladybug.png");

    public LadybugRenderer(EntityRendererProvider.Context context) {
        super(context, new LadybugModel(context.m_174023_(LadybugModel.LAYER_LOCATION)), 0.055F);
    }

    @Override
    protected void m_7546_(LadybugEntity entity, PoseStack poseStack, float partialTickTime) {
        // Only the measured size varies this factor, with a 0.55 base and no per-species
        // multiplier; a size factor of 1.2 gives 0.66.
        float scale = 0.55F * InsectMeasurements.visualScale(InsectSpecies.LADYBUG, entity.sizeMm());
        poseStack.m_85841_(scale, scale, scale);
    }

    @Override
    public void m_7392_(LadybugEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        // Delegates unchanged to the parent.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(LadybugEntity entity) {
        return TEXTURE;
    }
}

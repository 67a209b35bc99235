/*
 * Ties the rose chafer to the shared InsectModel: the constructor passes ROSE_CHAFER, and
 * createBodyLayer delegates to the base builder with that same species.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class RoseChaferModel extends InsectModel {
	public static final ModelLayerLocation LAYER_LOCATION = layer("rose_chafer");

	public RoseChaferModel(ModelPart root) {
		super(root, InsectSpecies.ROSE_CHAFER);
	}

	/**
	 * Static, so it needs no model instance.
	 */
	public static LayerDefinition createBodyLayer() {
		return InsectModel.createBodyLayer(InsectSpecies.ROSE_CHAFER);
	}
}

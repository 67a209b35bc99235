/*
 * Ties the stag beetle to the shared InsectModel: the constructor passes STAG_BEETLE, and
 * createBodyLayer delegates to the base builder with that same species.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class StagBeetleModel extends InsectModel {

	public static final ModelLayerLocation LAYER_LOCATION = layer("stag_beetle");

	public StagBeetleModel(ModelPart root) {
		super(root, InsectSpecies.STAG_BEETLE);
	}

	/**
	 * Static, so it needs no model instance.
	 */
	public static LayerDefinition createBodyLayer() {
		return InsectModel.createBodyLayer(InsectSpecies.STAG_BEETLE);
	}
}

/*
 * Ties the rhino beetle to the shared InsectModel: the constructor passes RHINO_BEETLE, and
 * createBodyLayer delegates to the base builder with that same species.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class RhinoBeetleModel extends InsectModel {
	public static final ModelLayerLocation LAYER_LOCATION = layer("rhino_beetle");

	public RhinoBeetleModel(ModelPart root) {
		super(root, InsectSpecies.RHINO_BEETLE);
	}

	/**
	 * Static, so it needs no model instance.
	 */
	public static LayerDefinition createBodyLayer() {
		return InsectModel.createBodyLayer(InsectSpecies.RHINO_BEETLE);
	}
}

/*
 * Ties the water strider to the shared InsectModel: the constructor passes WATER_STRIDER, and
 * createBodyLayer delegates to the base builder with that same species.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class WaterStriderModel extends InsectModel {
	public static final ModelLayerLocation LAYER_LOCATION = layer("water_strider");

	public WaterStriderModel(ModelPart root) {
		super(root, InsectSpecies.WATER_STRIDER);
	}

	/**
	 * Static, so it needs no model instance.
	 */
	public static LayerDefinition createBodyLayer() {
		return InsectModel.createBodyLayer(InsectSpecies.WATER_STRIDER);
	}
}

/*
 * Ties the stick insect to the shared InsectModel: the constructor passes STICK_INSECT, and
 * createBodyLayer delegates to the base builder with that same species.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class StickInsectModel extends InsectModel {
	public static final ModelLayerLocation LAYER_LOCATION = layer("stick_insect");

	public StickInsectModel(ModelPart root) {
		super(root, InsectSpecies.STICK_INSECT);
	}

	/**
	 * Static, so it needs no model instance.
	 */
	public static LayerDefinition createBodyLayer() {
		return InsectModel.createBodyLayer(InsectSpecies.STICK_INSECT);
	}
}

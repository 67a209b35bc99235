/*
 * Binds the shared InsectModel to InsectSpecies.LUNA_MOTH: the constructor and createBodyLayer
 * both pass that species, and LAYER_LOCATION is built from the name luna_moth.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class LunaMothModel extends InsectModel {
    public static final ModelLayerLocation LAYER_LOCATION = layer("luna_moth");

    public LunaMothModel(ModelPart root) {
        super(root, InsectSpecies.LUNA_MOTH);
    }

    public static LayerDefinition createBodyLayer() {
        return InsectModel.createBodyLayer(InsectSpecies.LUNA_MOTH);
    }
}

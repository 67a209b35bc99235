/*
 * Declares the garden ant model and its layer key, made from the name garden_ant. Construction and
 * layer building both delegate to InsectModel with InsectSpecies.GARDEN_ANT.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class GardenAntModel extends InsectModel {
    public static final ModelLayerLocation LAYER_LOCATION = layer("garden_ant");

    public GardenAntModel(ModelPart root) {
        super(root, InsectSpecies.GARDEN_ANT);
    }

    public static LayerDefinition createBodyLayer() {
        return createBodyLayer(InsectSpecies.GARDEN_ANT);
    }
}

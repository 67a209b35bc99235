/*
 * Ties the shared InsectModel to InsectSpecies.MONARCH_BUTTERFLY: the same species reaches both
 * the constructor and createBodyLayer, and LAYER_LOCATION comes from the name monarch_butterfly.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class MonarchButterflyModel extends InsectModel {
    public static final ModelLayerLocation LAYER_LOCATION = layer("monarch_butterfly");

    public MonarchButterflyModel(ModelPart root) {
        super(root, InsectSpecies.MONARCH_BUTTERFLY);
    }

    public static LayerDefinition createBodyLayer() {
        return InsectModel.createBodyLayer(InsectSpecies.MONARCH_BUTTERFLY);
    }
}

/*
 * Declares the jewel beetle model and its layer key. Geometry and part handling come from
 * InsectModel, with both the constructor and createBodyLayer passing InsectSpecies.JEWEL_BEETLE.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class JewelBeetleModel extends InsectModel {
    public static final ModelLayerLocation LAYER_LOCATION = layer("jewel_beetle");

    public JewelBeetleModel(ModelPart root) {
        super(root, InsectSpecies.JEWEL_BEETLE);
    }

    public static LayerDefinition createBodyLayer() {
        return createBodyLayer(InsectSpecies.JEWEL_BEETLE);
    }
}

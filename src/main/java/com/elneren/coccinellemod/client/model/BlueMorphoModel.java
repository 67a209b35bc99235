/*
 * Ties the blue morpho species to the shared InsectModel. The constructor hands the baked root
 * part and InsectSpecies.BLUE_MORPHO to the parent, and createBodyLayer reuses the parent's
 * species-driven layer builder.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class BlueMorphoModel extends InsectModel {
    public static final ModelLayerLocation LAYER_LOCATION = layer("blue_morpho");

    public BlueMorphoModel(ModelPart root) {
        super(root, InsectSpecies.BLUE_MORPHO);
    }

    public static LayerDefinition createBodyLayer() {
        return createBodyLayer(InsectSpecies.BLUE_MORPHO);
    }
}

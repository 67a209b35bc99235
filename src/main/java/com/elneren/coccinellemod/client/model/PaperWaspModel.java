/*
 * Specializes InsectModel for InsectSpecies.PAPER_WASP by passing that species to both the
 * constructor and createBodyLayer, with LAYER_LOCATION built from the name paper_wasp.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class PaperWaspModel extends InsectModel {
    public static final ModelLayerLocation LAYER_LOCATION = layer("paper_wasp");

    public PaperWaspModel(ModelPart root) {
        super(root, InsectSpecies.PAPER_WASP);
    }

    public static LayerDefinition createBodyLayer() {
        return InsectModel.createBodyLayer(InsectSpecies.PAPER_WASP);
    }
}

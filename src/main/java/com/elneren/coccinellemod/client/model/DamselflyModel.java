/*
 * Binds the damselfly layer name to a model whose mesh and part handling stay in InsectModel. Each
 * call passes InsectSpecies.DAMSELFLY as its only species-specific input.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class DamselflyModel extends InsectModel {
    public static final ModelLayerLocation LAYER_LOCATION = layer("damselfly");

    public DamselflyModel(ModelPart root) {
        super(root, InsectSpecies.DAMSELFLY);
    }

    public static LayerDefinition createBodyLayer() {
        return createBodyLayer(InsectSpecies.DAMSELFLY);
    }
}

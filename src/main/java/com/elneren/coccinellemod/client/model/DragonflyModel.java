/*
 * Declares the dragonfly model class and its layer key. The constructor and createBodyLayer both
 * delegate to InsectModel, passing InsectSpecies.DRAGONFLY so the shared code builds and wraps the
 * mesh.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class DragonflyModel extends InsectModel {
    public static final ModelLayerLocation LAYER_LOCATION = layer("dragonfly");

    public DragonflyModel(ModelPart root) {
        super(root, InsectSpecies.DRAGONFLY);
    }

    public static LayerDefinition createBodyLayer() {
        return createBodyLayer(InsectSpecies.DRAGONFLY);
    }
}

/*
 * Declares the cricket model and its layer key but holds no geometry. The constructor and
 * createBodyLayer both forward InsectSpecies.CRICKET to the matching InsectModel members.
 */
package com.elneren.coccinellemod.client.model;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class CricketModel extends InsectModel {
    public static final ModelLayerLocation LAYER_LOCATION = layer("cricket");

    public CricketModel(ModelPart root) {
        super(root, InsectSpecies.CRICKET);
    }

    public static LayerDefinition createBodyLayer() {
        return createBodyLayer(InsectSpecies.CRICKET);
    }
}

/*
 * On the client mod bus, registers the baked model layer of each insect model, then the entity
 * renderers. The ladybug gets its dedicated renderer, and each entity type in
 * `ModEntities.INSECTS` gets an `InsectRenderer` built for its species.
 */
package com.elneren.coccinellemod.client;

import com.elneren.coccinellemod.CoccinelleMod;
import com.elneren.coccinellemod.client.model.BlueMorphoModel;
import com.elneren.coccinellemod.client.model.CicadaModel;
import com.elneren.coccinellemod.client.model.CricketModel;
import com.elneren.coccinellemod.client.model.DamselflyModel;
import com.elneren.coccinellemod.client.model.DragonflyModel;
import com.elneren.coccinellemod.client.model.FireflyModel;
import com.elneren.coccinellemod.client.model.GardenAntModel;
import com.elneren.coccinellemod.client.model.GrasshopperModel;
import com.elneren.coccinellemod.client.model.HoneyBeeModel;
import com.elneren.coccinellemod.client.model.JewelBeetleModel;
import com.elneren.coccinellemod.client.model.LadybugModel;
import com.elneren.coccinellemod.client.model.LunaMothModel;
import com.elneren.coccinellemod.client.model.MonarchButterflyModel;
import com.elneren.coccinellemod.client.model.PaperWaspModel;
import com.elneren.coccinellemod.client.model.PrayingMantisModel;
import com.elneren.coccinellemod.client.model.RhinoBeetleModel;
import com.elneren.coccinellemod.client.model.RoseChaferModel;
import com.elneren.coccinellemod.client.model.StagBeetleModel;
import com.elneren.coccinellemod.client.model.StickInsectModel;
import com.elneren.coccinellemod.client.model.WaterStriderModel;
import com.elneren.coccinellemod.client.renderer.InsectRenderer;
import com.elneren.coccinellemod.client.renderer.LadybugRenderer;
import com.elneren.coccinellemod.registry.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listens on the mod bus and only on the physical client, so these render classes are never
 * touched on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = CoccinelleMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(LadybugModel.LAYER_LOCATION, LadybugModel::createBodyLayer);
        event.registerLayerDefinition(HoneyBeeModel.LAYER_LOCATION, HoneyBeeModel::createBodyLayer);
        event.registerLayerDefinition(GardenAntModel.LAYER_LOCATION, GardenAntModel::createBodyLayer);
        event.registerLayerDefinition(GrasshopperModel.LAYER_LOCATION, GrasshopperModel::createBodyLayer);
        event.registerLayerDefinition(CricketModel.LAYER_LOCATION, CricketModel::createBodyLayer);
        event.registerLayerDefinition(MonarchButterflyModel.LAYER_LOCATION, MonarchButterflyModel::createBodyLayer);
        event.registerLayerDefinition(BlueMorphoModel.LAYER_LOCATION, BlueMorphoModel::createBodyLayer);
        event.registerLayerDefinition(LunaMothModel.LAYER_LOCATION, LunaMothModel::createBodyLayer);
        event.registerLayerDefinition(FireflyModel.LAYER_LOCATION, FireflyModel::createBodyLayer);
        event.registerLayerDefinition(DragonflyModel.LAYER_LOCATION, DragonflyModel::createBodyLayer);
        event.registerLayerDefinition(DamselflyModel.LAYER_LOCATION, DamselflyModel::createBodyLayer);
        event.registerLayerDefinition(StagBeetleModel.LAYER_LOCATION, StagBeetleModel::createBodyLayer);
        event.registerLayerDefinition(RhinoBeetleModel.LAYER_LOCATION, RhinoBeetleModel::createBodyLayer);
        event.registerLayerDefinition(JewelBeetleModel.LAYER_LOCATION, JewelBeetleModel::createBodyLayer);
        event.registerLayerDefinition(RoseChaferModel.LAYER_LOCATION, RoseChaferModel::createBodyLayer);
        event.registerLayerDefinition(PrayingMantisModel.LAYER_LOCATION, PrayingMantisModel::createBodyLayer);
        event.registerLayerDefinition(StickInsectModel.LAYER_LOCATION, StickInsectModel::createBodyLayer);
        event.registerLayerDefinition(PaperWaspModel.LAYER_LOCATION, PaperWaspModel::createBodyLayer);
        event.registerLayerDefinition(WaterStriderModel.LAYER_LOCATION, WaterStriderModel::createBodyLayer);
        event.registerLayerDefinition(CicadaModel.LAYER_LOCATION, CicadaModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The ladybug has its own entity type and renderer and is not part of the INSECTS map.
        event.registerEntityRenderer(ModEntities.LADYBUG.get(), LadybugRenderer::new);
        // Each lambda captures its own species, so every entity type gets a renderer set up for
        // that species even though they share one renderer class.
        ModEntities.INSECTS.forEach((species, entity) ->
                event.registerEntityRenderer(entity.get(), ctx -> new InsectRenderer(ctx, species)));
    }
}

/*
 * Draws every insect species except the ladybug. The constructor picks one model class per species
 * from the context. One override turns the entity's species and measured size into a single size
 * factor. Another either draws an item in the GROUND context for stick-camouflaged insects or
 * defers to the parent renderer. The texture location is built from the species given at
 * construction, so each species needs its own renderer instance.
 */
package com.elneren.coccinellemod.client.renderer;

import com.elneren.coccinellemod.client.model.BlueMorphoModel;
import com.elneren.coccinellemod.client.model.CicadaModel;
import com.elneren.coccinellemod.client.model.CricketModel;
import com.elneren.coccinellemod.client.model.DamselflyModel;
import com.elneren.coccinellemod.client.model.DragonflyModel;
import com.elneren.coccinellemod.client.model.FireflyModel;
import com.elneren.coccinellemod.client.model.GardenAntModel;
import com.elneren.coccinellemod.client.model.GrasshopperModel;
import com.elneren.coccinellemod.client.model.HoneyBeeModel;
import com.elneren.coccinellemod.client.model.InsectModel;
import com.elneren.coccinellemod.client.model.JewelBeetleModel;
import com.elneren.coccinellemod.client.model.LunaMothModel;
import com.elneren.coccinellemod.client.model.MonarchButterflyModel;
import com.elneren.coccinellemod.client.model.PaperWaspModel;
import com.elneren.coccinellemod.client.model.PrayingMantisModel;
import com.elneren.coccinellemod.client.model.RhinoBeetleModel;
import com.elneren.coccinellemod.client.model.RoseChaferModel;
import com.elneren.coccinellemod.client.model.StagBeetleModel;
import com.elneren.coccinellemod.client.model.StickInsectModel;
import com.elneren.coccinellemod.client.model.WaterStriderModel;
import com.elneren.coccinellemod.entity.SimpleInsectEntity;
import com.elneren.coccinellemod.insect.InsectMeasurements;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class InsectRenderer extends MobRenderer<SimpleInsectEntity, InsectModel> {
    /**
     * Fixed at construction and read only by the texture lookup; the size override reads
     * entity.species() instead.
     */
    private final InsectSpecies species;
    /**
     * Taken from the context once, so the camouflage branch can draw an item without fetching a
     * renderer on each call.
     */
    private final ItemRenderer itemRenderer;

    public InsectRenderer(EntityRendererProvider.Context context, InsectSpecies species) {
        // The model is built in a static helper because nothing on the instance may run before the
        // super call; 0.055F matches the value LadybugRenderer passes.
        super(context, createModel(context, species), 0.055F);
        this.species = species;
        this.itemRenderer = context.m_174025_();
    }

    private static InsectModel createModel(EntityRendererProvider.Context context, InsectSpecies species) {
        // The switch expression has no default, so adding an InsectSpecies constant will not
        // compile until a case is added here. Each case hands that model's own LAYER_LOCATION to
        // the context and passes the result to the model's constructor.
        return switch (species) {
            case HONEY_BEE -> new HoneyBeeModel(context.m_174023_(HoneyBeeModel.LAYER_LOCATION));
            case GARDEN_ANT -> new GardenAntModel(context.m_174023_(GardenAntModel.LAYER_LOCATION));
            case GRASSHOPPER -> new GrasshopperModel(context.m_174023_(GrasshopperModel.LAYER_LOCATION));
            case CRICKET -> new CricketModel(context.m_174023_(CricketModel.LAYER_LOCATION));
            case MONARCH_BUTTERFLY -> new MonarchButterflyModel(context.m_174023_(MonarchButterflyModel.LAYER_LOCATION));
            case BLUE_MORPHO -> new BlueMorphoModel(context.m_174023_(BlueMorphoModel.LAYER_LOCATION));
            case LUNA_MOTH -> new LunaMothModel(context.m_174023_(LunaMothModel.LAYER_LOCATION));
            case FIREFLY -> new FireflyModel(context.m_174023_(FireflyModel.LAYER_LOCATION));
            case DRAGONFLY -> new DragonflyModel(context.m_174023_(DragonflyModel.LAYER_LOCATION));
            case DAMSELFLY -> new DamselflyModel(context.m_174023_(DamselflyModel.LAYER_LOCATION));
            case STAG_BEETLE -> new StagBeetleModel(context.m_174023_(StagBeetleModel.LAYER_LOCATION));
            case RHINO_BEETLE -> new RhinoBeetleModel(context.m_174023_(RhinoBeetleModel.LAYER_LOCATION));
            case JEWEL_BEETLE -> new JewelBeetleModel(context.m_174023_(JewelBeetleModel.LAYER_LOCATION));
            case ROSE_CHAFER -> new RoseChaferModel(context.m_174023_(RoseChaferModel.LAYER_LOCATION));
            case PRAYING_MANTIS -> new PrayingMantisModel(context.m_174023_(PrayingMantisModel.LAYER_LOCATION));
            case STICK_INSECT -> new StickInsectModel(context.m_174023_(StickInsectModel.LAYER_LOCATION));
            case PAPER_WASP -> new PaperWaspModel(context.m_174023_(PaperWaspModel.LAYER_LOCATION));
            case WATER_STRIDER -> new WaterStriderModel(context.m_174023_(WaterStriderModel.LAYER_LOCATION));
            case CICADA -> new CicadaModel(context.m_174023_(CicadaModel.LAYER_LOCATION));
            // Constructing this renderer with LADYBUG ends in this exception, so that species must
            // be registered with LadybugRenderer.
            case LADYBUG -> throw new IllegalArgumentException("Ladybug uses LadybugRenderer");
        };
    }

    @Override
    protected void m_7546_(SimpleInsectEntity entity, PoseStack poseStack, float partialTickTime) {
        // Three factors multiply into one value used on all three axes. With both species factors
        // at 1.0 the result is 0.56; a species factor of 1.5 and a size factor of 0.8 give 0.56 ×
        // 1.5 × 0.8 = 0.672.
        float scale = 0.56F
                * entity.species().visualScale()
                * InsectMeasurements.visualScale(entity.species(), entity.sizeMm());
        poseStack.m_85841_(scale, scale, scale);
    }

    @Override
    public void m_7392_(SimpleInsectEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        if (entity.isStickCamouflaged()) {
            // Camouflaged insects are drawn as a plain stick item lying on the ground
            poseStack.m_85836_();
            poseStack.m_85837_(0.0D, 0.035D, 0.0D);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(entityYaw));
            poseStack.m_85841_(0.72F, 0.72F, 0.72F);
            // The item uses the insect's own packed light, so it is lit like the spot the insect
            // occupies.
            itemRenderer.m_269128_(new ItemStack(Items.f_42398_), ItemDisplayContext.GROUND,
                    packedLight, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
            poseStack.m_85849_();
            // Returning here skips the parent's render entirely, so none of the insect model is
            // drawn while the flag is set; the flag is re-read on every render call.
            return;
        }
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(SimpleInsectEntity entity) {
        // The path depends only on the species field and never on the entity. For a species whose
        // id() returns "cicada", it resolves to coccinellemod:textures/entity/insects/cicada.png.
        return new ResourceLocation("coccinellemod", "textures/entity/insects/" + species.id() + ".png");
    }
}

/*
 * Completes a capture by building the species' captured item with the measured size written into
 * it. It hands the stack to the player when one is present and passes the check, otherwise to the
 * entity's own call. Last, it plays a sound at the entity's position.
 */
package com.elneren.coccinellemod.entity;

import com.elneren.coccinellemod.collection.InsectCollection;
import com.elneren.coccinellemod.insect.InsectMeasurements;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.network.ModNetwork;
import com.elneren.coccinellemod.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class InsectCaptureHandler {
    private InsectCaptureHandler() {
    }

    public static void finishCapture(LivingEntity entity, ServerPlayer player, InsectSpecies species, float sizeMm) {
        ItemStack capturedStack = new ItemStack(ModItems.capturedItem(species));
        // The size goes onto the stack before it is handed anywhere, so every path receives the
        // measured value.
        InsectMeasurements.writeCapturedSize(capturedStack, species, sizeMm);

        if (player != null && player.m_6084_()) {
            player.m_5810_();
            // When the inventory call returns false, the same stack goes to the player's second
            // call instead.
            if (!player.m_150109_().m_36054_(capturedStack)) {
                player.m_36176_(capturedStack, false);
            }
            // Discovery and the collection sync run only in the player branch; the other branch
            // records nothing.
            InsectCollection.discover(player, species);
            ModNetwork.sendCollection(player);
        } else {
            entity.m_19983_(capturedStack);
        }

        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 0.65F, 1.25F);
        entity.m_146870_();
    }
}

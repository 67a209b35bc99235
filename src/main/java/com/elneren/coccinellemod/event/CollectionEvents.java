/*
 * Listens on the Forge event bus for two player events: when a player object is cloned, the old
 * and new objects go to InsectCollection.copy, and on login the player's collection is sent
 * through ModNetwork.
 */
package com.elneren.coccinellemod.event;

import com.elneren.coccinellemod.collection.InsectCollection;
import com.elneren.coccinellemod.network.ModNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "coccinellemod")
public class CollectionEvents {
    @SubscribeEvent
    public static void copyCollection(PlayerEvent.Clone event) {
        InsectCollection.copy(event.getOriginal(), event.getEntity());
    }

    @SubscribeEvent
    public static void syncCollection(PlayerEvent.PlayerLoggedInEvent event) {
        // The login event's entity is a general player type, so only ServerPlayer instances are
        // sent anything.
        if (event.getEntity() instanceof ServerPlayer player) {
            ModNetwork.sendCollection(player);
        }
    }
}

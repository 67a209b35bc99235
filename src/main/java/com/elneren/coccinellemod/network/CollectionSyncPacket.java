/*
 * Sends the player's discovery mask from the server to the client, where ClientInsectCollection
 * keeps it. ModNetwork.sendCollection builds the packet; its handler does its work only on the
 * client dist.
 */
package com.elneren.coccinellemod.network;

import com.elneren.coccinellemod.client.ClientInsectCollection;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record CollectionSyncPacket(int discoveryMask) {
    public static void encode(CollectionSyncPacket packet, FriendlyByteBuf buffer) {
        // The whole collection state travels as a single int, so only 32 bits of discovery can be
        // sent.
        buffer.writeInt(packet.discoveryMask);
    }

    public static CollectionSyncPacket decode(FriendlyByteBuf buffer) {
        return new CollectionSyncPacket(buffer.readInt());
    }

    public static void handle(CollectionSyncPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        ClientInsectCollection.setDiscoveryMask(packet.discoveryMask)));
        context.get().setPacketHandled(true);
    }
}

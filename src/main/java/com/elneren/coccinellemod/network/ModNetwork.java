/*
 * Sets up the mod's single SimpleChannel and registers its four packet types. It also offers a
 * helper that sends a player their collection mask. register must run before any packet is sent,
 * because the ids and codecs are attached there.
 */
package com.elneren.coccinellemod.network;

import com.elneren.coccinellemod.collection.InsectCollection;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * Both the client and server predicates accept only this exact string, so both sides must
     * share the same version.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static int packetId;

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("coccinellemod", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * Ids come from a counter in registration order, so the first call gives CollectionSync 0,
     * OpenCaptureQte 1, CaptureResult 2 and StartNetCaptureAnimation 3. Reordering these calls
     * changes the ids, which both sides must agree on.
     */
    public static void register() {
        CHANNEL.messageBuilder(CollectionSyncPacket.class, nextId())
                .encoder(CollectionSyncPacket::encode)
                .decoder(CollectionSyncPacket::decode)
                .consumerMainThread(CollectionSyncPacket::handle)
                .add();
        CHANNEL.messageBuilder(OpenCaptureQtePacket.class, nextId())
                .encoder(OpenCaptureQtePacket::encode)
                .decoder(OpenCaptureQtePacket::decode)
                .consumerMainThread(OpenCaptureQtePacket::handle)
                .add();
        CHANNEL.messageBuilder(CaptureResultPacket.class, nextId())
                .encoder(CaptureResultPacket::encode)
                .decoder(CaptureResultPacket::decode)
                .consumerMainThread(CaptureResultPacket::handle)
                .add();
        CHANNEL.messageBuilder(StartNetCaptureAnimationPacket.class, nextId())
                .encoder(StartNetCaptureAnimationPacket::encode)
                .decoder(StartNetCaptureAnimationPacket::decode)
                .consumerMainThread(StartNetCaptureAnimationPacket::handle)
                .add();
    }

    public static void sendCollection(ServerPlayer player) {
        // The mask is read from InsectCollection at send time and sent only to the given player.
        CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new CollectionSyncPacket(InsectCollection.discoveryMask(player)));
    }

    private static int nextId() {
        // The counter increases after each read, so each call hands out the next unused id,
        // starting at 0.
        return packetId++;
    }
}

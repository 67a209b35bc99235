/*
 * Tells one client to open the capture minigame screen for a given insect. The server builds it in
 * BugNetItem with the difficulty, game kind and seed it chose. On the client the species id is
 * turned back into an InsectSpecies and everything is passed to ClientScreens.openCaptureQte.
 */
package com.elneren.coccinellemod.network;

import com.elneren.coccinellemod.client.ClientScreens;
import com.elneren.coccinellemod.insect.InsectSpecies;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record OpenCaptureQtePacket(int entityId, String speciesId, int difficulty, int gameKind, long seed) {
    public static void encode(OpenCaptureQtePacket packet, FriendlyByteBuf buffer) {
        // Fields are written as an int, a string, two values through m_130130_ and a long; decode
        // reads them back with the matching methods in the same order.
        buffer.writeInt(packet.entityId);
        buffer.m_130070_(packet.speciesId);
        buffer.m_130130_(packet.difficulty);
        buffer.m_130130_(packet.gameKind);
        buffer.writeLong(packet.seed);
    }

    public static OpenCaptureQtePacket decode(FriendlyByteBuf buffer) {
        return new OpenCaptureQtePacket(
                buffer.readInt(),
                buffer.m_130277_(),
                buffer.m_130242_(),
                buffer.m_130242_(),
                buffer.readLong());
    }

    public static void handle(OpenCaptureQtePacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        ClientScreens.openCaptureQte(
                                packet.entityId,
                                InsectSpecies.byId(packet.speciesId),
                                packet.difficulty,
                                packet.gameKind,
                                packet.seed)));
        context.get().setPacketHandled(true);
    }
}

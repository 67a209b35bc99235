/*
 * Tells the client which hand and target entity to use for the net-swing animation, and starts it
 * through ClientCaptureAnimation. The server sends it from CaptureResultPacket after it accepts a
 * successful capture.
 */
package com.elneren.coccinellemod.network;

import com.elneren.coccinellemod.client.ClientCaptureAnimation;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record StartNetCaptureAnimationPacket(InteractionHand hand, int targetEntityId) {
    public static void encode(StartNetCaptureAnimationPacket packet, FriendlyByteBuf buffer) {
        // The hand goes first as an enum and the entity id second; decode reads them in the same
        // order and names InteractionHand.class for the enum.
        buffer.m_130068_(packet.hand);
        buffer.writeInt(packet.targetEntityId);
    }

    public static StartNetCaptureAnimationPacket decode(FriendlyByteBuf buffer) {
        return new StartNetCaptureAnimationPacket(buffer.m_130066_(InteractionHand.class), buffer.readInt());
    }

    public static void handle(StartNetCaptureAnimationPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> ClientCaptureAnimation.start(packet.hand, packet.targetEntityId)));
        context.get().setPacketHandled(true);
    }
}

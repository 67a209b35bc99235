/*
 * Carries the result of a capture minigame from the client to the server. On the server the named
 * insect is either scared away, on failure, or has its capture started with the bug net, on
 * success. Each result is checked again against the server's own state before anything happens.
 */
package com.elneren.coccinellemod.network;

import com.elneren.coccinellemod.entity.LadybugEntity;
import com.elneren.coccinellemod.entity.SimpleInsectEntity;
import com.elneren.coccinellemod.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public record CaptureResultPacket(int entityId, boolean success) {
    /**
     * The field order written here must match the order read in decode: the int id first, then the
     * boolean.
     */
    public static void encode(CaptureResultPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.entityId);
        buffer.writeBoolean(packet.success);
    }

    public static CaptureResultPacket decode(FriendlyByteBuf buffer) {
        return new CaptureResultPacket(buffer.readInt(), buffer.readBoolean());
    }

    public static void handle(CaptureResultPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            if (player == null) return;
            Entity entity = player.m_9236_().m_6815_(packet.entityId);
            boolean supportedInsect = entity instanceof LadybugEntity || entity instanceof SimpleInsectEntity;
            // A missing entity fails both instanceof tests, so the method returns before m_6084_
            // is ever called on null.
            if (!supportedInsect || !entity.m_6084_()) return;
            if (!packet.success) {
                // A failed capture makes the insect flee with a puff of particles.
                if (player.m_20280_(entity) > 256.0D) return;
                if (entity.m_9236_() instanceof ServerLevel level) {
                    // Both particle bursts are centred halfway up the insect's height, with 10 and
                    // then 6 particles.
                    double particleY = entity.m_20186_() + entity.m_20206_() * 0.5D;
                    level.m_8767_(ParticleTypes.f_123759_, entity.m_20185_(), particleY, entity.m_20189_(),
                            10, 0.18D, 0.12D, 0.18D, 0.025D);
                    level.m_8767_(ParticleTypes.f_123762_, entity.m_20185_(), particleY, entity.m_20189_(),
                            6, 0.14D, 0.10D, 0.14D, 0.015D);
                }
                // The insect is removed once the particles are sent, and the handler stops, so no
                // net checks run.
                entity.m_146870_();
                return;
            }

            InteractionHand activeHand;
            // The main hand is checked first, so if both hands hold a net, the main-hand net is
            // the one used.
            if (player.m_21205_().m_150930_(ModItems.BUG_NET.get())) {
                activeHand = InteractionHand.MAIN_HAND;
            } else if (player.m_21206_().m_150930_(ModItems.BUG_NET.get())) {
                activeHand = InteractionHand.OFF_HAND;
            } else {
                return;
            }
            // The success path uses a tighter limit of 49.0 than the failure path, and it also
            // drops the result if the insect is already being captured.
            if (player.m_20280_(entity) > 49.0D) return;
            if (entity instanceof LadybugEntity ladybug && ladybug.isBeingCaptured()) return;
            if (entity instanceof SimpleInsectEntity insect && insect.isBeingCaptured()) return;

            player.m_6672_(activeHand);
            player.m_21011_(activeHand, true);
            // The 26 tick timer matches the net's m_8105_ value.
            player.m_36335_().m_41524_(ModItems.BUG_NET.get(), 26);
            // The animation packet goes back to the same player before startCapture runs on the
            // insect.
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new StartNetCaptureAnimationPacket(activeHand, entity.m_19879_()));
            if (entity instanceof LadybugEntity ladybug) {
                ladybug.startCapture(player);
            } else if (entity instanceof SimpleInsectEntity insect) {
                insect.startCapture(player);
            }
        });
        // This is called outside the queued lambda, so the packet is marked handled at once,
        // before the work runs.
        context.get().setPacketHandled(true);
    }
}

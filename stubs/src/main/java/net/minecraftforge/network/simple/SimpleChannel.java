// Stand-in for Forge's SimpleChannel: a loopback between this process's server and its client.
// A message is encoded with its index into a FriendlyByteBuf, decoded again and handed to its
// handler, with the connected ServerPlayer as sender on the server and none on the client.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final List<MessageBuilder<?>> messages = new ArrayList<>();
    /** Every message this channel delivered, in order, as its receiver decoded it. */
    public final List<Object> delivered = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public int messageCount() {
        return messages.size();
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id);
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Minecraft client = Minecraft.m_91087_();
        // Packets for any other player are silently dropped; Forge would send them to that player.
        if (target.target() == client.connectedPlayer()) {
            deliver(message, null);
        }
    }

    public <MSG> void sendToServer(MSG message) {
        deliver(message, Minecraft.m_91087_().connectedPlayer());
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, ServerPlayer sender) {
        MessageBuilder<MSG> sent = (MessageBuilder<MSG>) messages.stream()
                .filter(entry -> entry.type == message.getClass())
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.m_130130_(sent.id);
        sent.encoder.accept(message, buffer);
        int id = buffer.m_130242_();
        MessageBuilder<Object> received = (MessageBuilder<Object>) messages.stream()
                .filter(entry -> entry.id == id)
                .findFirst()
                .orElseThrow();
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        Object decoded = received.decoder.apply(buffer);
        delivered.add(decoded);
        // The handler runs inside the send call on the sender's thread, not later on the
        // receiver's side as in Forge.
        received.handler.accept(decoded, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            if (channel.messages.stream().anyMatch(entry -> entry.id == id)) {
                throw new IllegalStateException("Duplicate message id " + id + " on " + channel.name);
            }
            channel.messages.add(this);
        }
    }
}

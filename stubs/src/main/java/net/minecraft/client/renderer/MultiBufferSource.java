// Stand-in for the game's MultiBufferSource: one vertex consumer per render type, made on first use.
package net.minecraft.client.renderer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public class MultiBufferSource {
    private final Map<RenderType, VertexConsumer> buffers = new LinkedHashMap<>();

    public VertexConsumer getBuffer(RenderType type) {
        return buffers.computeIfAbsent(type, key -> new VertexConsumer());
    }

    /** The buffers asked for so far, by render type, in the order they were first asked for. */
    public Map<RenderType, VertexConsumer> buffers() {
        return Collections.unmodifiableMap(buffers);
    }
}

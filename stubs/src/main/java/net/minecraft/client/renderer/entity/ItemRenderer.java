// Stand-in for the game's ItemRenderer: draws an item as one flat quad (four transformed vertices)
// into the buffer of the item's render type.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class ItemRenderer {
    /**
     * Display context, level, seed and light are ignored here; the game's version draws the item's
     * baked model rather than one fixed quad.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay,
                          PoseStack poseStack, MultiBufferSource buffer, @Nullable Level level, int seed) {
        if (stack.m_41619_()) {
            return;
        }
        VertexConsumer consumer = buffer.getBuffer(RenderType.item(ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
        consumer.addVertex(poseStack.last(), -0.5F, -0.5F, 0.0F);
        consumer.addVertex(poseStack.last(), 0.5F, -0.5F, 0.0F);
        consumer.addVertex(poseStack.last(), 0.5F, 0.5F, 0.0F);
        consumer.addVertex(poseStack.last(), -0.5F, 0.5F, 0.0F);
    }
}

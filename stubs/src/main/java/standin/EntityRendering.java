// Host stand-in: the entity render dispatcher. It makes one renderer per entity type from the
// registered providers (with a context over the registered model layers and one item renderer),
// keeps it, and renders an entity into fresh buffers at the entity's own origin (no camera).
package standin;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRendering {
    /** Full block and sky light. */
    public static final int FULL_BRIGHT = 0xF000F0;

    private static final ItemRenderer ITEM_RENDERER = new ItemRenderer();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

    private EntityRendering() {
    }

    /** The renderer of the type, made from its registered provider on first use. */
    public static synchronized EntityRenderer<?> renderer(EntityType<?> type) {
        EntityRenderer<?> renderer = RENDERERS.get(type);
        if (renderer == null) {
            EntityRendererProvider<?> provider = ModLoader.rendererProviders().get(type);
            if (provider == null) {
                throw new IllegalStateException("No renderer registered for " + type);
            }
            renderer = provider.create(new EntityRendererProvider.Context(ModLoader.layerDefinitions(), ITEM_RENDERER));
            RENDERERS.put(type, renderer);
        }
        return renderer;
    }

    /** Renders the entity with a fresh pose stack into fresh buffers and returns the buffers. */
    @SuppressWarnings("unchecked")
    public static MultiBufferSource render(Entity entity, float partialTick) {
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderer(entity.getType());
        MultiBufferSource buffers = new MultiBufferSource();
        renderer.m_7392_(entity, entity.m_146908_(), partialTick, new PoseStack(), buffers, FULL_BRIGHT);
        return buffers;
    }
}

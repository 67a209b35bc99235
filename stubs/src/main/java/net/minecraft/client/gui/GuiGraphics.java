// Stand-in for the game's GuiGraphics: draws fills, gradients, textures from the class path, text
// and placeholder item icons into the window image with Java2D, through the pose stack's matrix
// and the GUI scale.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;

public class GuiGraphics {
    private static final Map<ResourceLocation, Optional<BufferedImage>> TEXTURES = new ConcurrentHashMap<>();

    private final Graphics2D graphics;
    private final int guiScale;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage image, int guiScale) {
        this.graphics = image.createGraphics();
        this.guiScale = guiScale;
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        applyPose();
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int argbTop, int argbBottom) {
        applyPose();
        int top = Math.min(y1, y2);
        int bottom = Math.max(y1, y2);
        graphics.setPaint(new GradientPaint(0, top, new Color(argbTop, true), 0, bottom, new Color(argbBottom, true)));
        graphics.fillRect(Math.min(x1, x2), top, Math.abs(x2 - x1), bottom - top);
    }

    /**
     * Draws the (u, v, w, h) part of a texture declared as texW × texH; the part is scaled to the
     * real size of the PNG. A texture that is not on the class path draws nothing.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        BufferedImage image = texture(texture);
        if (image == null || w <= 0 || h <= 0) {
            return;
        }
        double scaleX = image.getWidth() / (double) texW;
        double scaleY = image.getHeight() / (double) texH;
        int sx1 = (int) Math.round(u * scaleX);
        int sy1 = (int) Math.round(v * scaleY);
        int sx2 = (int) Math.round((u + w) * scaleX);
        int sy2 = (int) Math.round((v + h) * scaleY);
        applyPose();
        graphics.drawImage(image, x, y, x + w, y + h, sx1, sy1, sx2, sy2, null);
    }

    /** An item icon: a 16×16 square in the item's colour (see itemColor); nothing for an empty stack. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) {
            return;
        }
        m_280509_(x, y, x + 16, y + 16, itemColor(stack.m_41720_()));
    }

    /** Draws a text with its top at y; returns the x where it ends. */
    public int m_280056_(Font font, String text, int x, int y, int argb, boolean shadow) {
        // Like the game, a colour with (almost) no alpha is drawn opaque.
        int color = (argb & 0xFC000000) == 0 ? argb | 0xFF000000 : argb;
        applyPose();
        graphics.setFont(font.awtFont());
        if (shadow) {
            graphics.setColor(new Color((color & 0xFF000000) | ((color & 0xFCFCFC) >> 2), true));
            graphics.drawString(text, x + 1, y + 1 + font.baseline());
        }
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, y + font.baseline());
        return x + font.m_92895_(text);
    }

    public void close() {
        graphics.dispose();
    }

    /**
     * The opaque colour of an item's placeholder icon, derived from its registry id (grey for an
     * item that is not registered), so that a run can find an item on the window image.
     */
    public static int itemColor(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id == null) {
            return 0xFF808080;
        }
        int hash = id.toString().hashCode();
        hash ^= hash >>> 16;
        hash *= 0x45D9F3B;
        hash ^= hash >>> 16;
        float hue = (hash & 0xFFFF) / 65536.0F;
        float saturation = 0.55F + ((hash >>> 16) & 0xFF) / 255.0F * 0.40F;
        float brightness = 0.70F + ((hash >>> 24) & 0xFF) / 255.0F * 0.25F;
        return 0xFF000000 | (Color.HSBtoRGB(hue, saturation, brightness) & 0xFFFFFF);
    }

    /** Sets the transform for the next draw: GUI scale, then the pose's current matrix. */
    private void applyPose() {
        Matrix4f m = pose.last();
        AffineTransform transform = AffineTransform.getScaleInstance(guiScale, guiScale);
        transform.concatenate(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
        graphics.setTransform(transform);
    }

    private static BufferedImage texture(ResourceLocation location) {
        return TEXTURES.computeIfAbsent(location, GuiGraphics::load).orElse(null);
    }

    private static Optional<BufferedImage> load(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.m_135815_();
        try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? Optional.empty() : Optional.ofNullable(ImageIO.read(in));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read the texture " + path, e);
        }
    }
}

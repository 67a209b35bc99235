// Stand-in for the game's Minecraft: the client of this process. It holds the client level mirrored
// from the server, the LocalPlayer of the connected ServerPlayer, the current screen and a window
// image that screens draw into (the host can save it as a PNG).
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    public static final int GUI_SCALE = 2;
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable
    public ClientLevel f_91073_;
    @Nullable
    public LocalPlayer player;
    @Nullable
    public Screen screen;
    public int mouseX = -100;
    public int mouseY = -100;
    private ServerPlayer connection;
    private BufferedImage window;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Joins the server level as that player: a new client level and LocalPlayer mirror them. */
    public void connect(ServerLevel level, ServerPlayer player) {
        this.connection = player;
        this.f_91073_ = new ClientLevel(level);
        this.player = new LocalPlayer(f_91073_, player.getName());
        this.player.setId(player.m_19879_());
        f_91073_.mirror(connection, this.player);
    }

    @Nullable
    public ServerPlayer connectedPlayer() {
        return connection;
    }

    public void m_91152_(@Nullable Screen newScreen) {
        this.screen = newScreen;
        if (newScreen != null) {
            newScreen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /** One client tick: START, the client level (its entities, then the mirror), the screen, END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null) {
            f_91073_.tick();
            f_91073_.mirror(connection, player);
        }
        if (screen != null) {
            screen.m_86600_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Draws the current screen into the window image (there are no pixels for the world). */
    public BufferedImage renderFrame(float partialTick) {
        window = new BufferedImage(GUI_WIDTH * GUI_SCALE, GUI_HEIGHT * GUI_SCALE, BufferedImage.TYPE_INT_ARGB);
        if (screen != null) {
            GuiGraphics graphics = new GuiGraphics(window, GUI_SCALE);
            screen.m_88315_(graphics, mouseX, mouseY, partialTick);
            graphics.close();
        }
        return window;
    }

    public void saveWindowImage(File file) throws IOException {
        ImageIO.write(window != null ? window : renderFrame(0.0F), "png", file);
    }
}

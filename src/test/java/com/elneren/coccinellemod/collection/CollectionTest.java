/*
 * Checks the insect collection. Discoveries are recorded per player on the server, kept through
 * save, load and respawn, and sent to the client on login or after a capture. The journal item
 * opens a screen that shows them. The screen test reads a rendered frame pixel by pixel, using
 * layout helpers that turn a cell index into GUI coordinates from the screen width. pixel() then
 * doubles those coordinates to get window pixels.
 */
package com.elneren.coccinellemod.collection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneren.coccinellemod.TestWorlds;
import com.elneren.coccinellemod.client.ClientInsectCollection;
import com.elneren.coccinellemod.client.screen.EntomologistJournalScreen;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.network.ModNetwork;
import com.elneren.coccinellemod.registry.ModItems;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.IntegratedGame;

class CollectionTest {
    private final IntegratedGame game = TestWorlds.stoneWorld();
    /**
     * The player joins at 0.5, 64, 0.5, and the client-side tests drive that same game's client.
     */
    private final ServerPlayer player = game.join("Collector", 0.5D, 64.0D, 0.5D);

    /** What a finished capture does for the collection: record the species, then sync the client. */
    private void capture(InsectSpecies species) {
        // The species is recorded first and only then sent, so the client receives the updated
        // discoveries.
        InsectCollection.discover(player, species);
        ModNetwork.sendCollection(player);
    }

    private static InteractionResult useJournal(Level level, Player user) {
        // A journal is put in the main hand because the use call below is made for the main hand.
        user.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ENTOMOLOGIST_JOURNAL.get()));
        return ModItems.ENTOMOLOGIST_JOURNAL.get().m_7203_(level, user, InteractionHand.MAIN_HAND).getResult();
    }

    @AfterEach
    void closeScreen() {
        // The client's screen is reset after each test so that nothing opened by one test is still
        // open at its end.
        game.client.m_91152_(null);
    }

    @Test
    void discoveriesAreSavedWithThePlayerAndCopiedToItsRespawn() {
        InsectCollection.discover(player, InsectSpecies.LADYBUG);
        InsectCollection.discover(player, InsectSpecies.HONEY_BEE);
        // A new player is built from the saved tag, which checks the save path separately from the
        // respawn copy below.
        ServerPlayer loaded = new ServerPlayer(game.level, "Collector");
        loaded.load(player.saveWithoutId(new CompoundTag()));
        ServerPlayer respawned = game.respawn(player);
        // Every species is checked both ways: the two captured ones must be found, and every other
        // species must not.
        for (InsectSpecies species : InsectSpecies.COLLECTION) {
            boolean captured = species == InsectSpecies.LADYBUG || species == InsectSpecies.HONEY_BEE;
            assertEquals(captured, InsectCollection.isDiscovered(loaded, species), species.id());
            assertEquals(captured, InsectCollection.isDiscovered(respawned, species), species.id());
        }
    }

    @Test
    void loggingInSendsTheServersCollectionToAFreshClient() {
        InsectCollection.discover(player, InsectSpecies.LADYBUG);
        InsectCollection.discover(player, InsectSpecies.STICK_INSECT);
        InsectCollection.discover(player, InsectSpecies.CICADA);
        // The client mask is cleared to 0 so that only the login can restore the discoveries.
        ClientInsectCollection.setDiscoveryMask(0);
        game.login(player);
        for (InsectSpecies species : InsectSpecies.COLLECTION) {
            assertEquals(InsectCollection.isDiscovered(player, species), ClientInsectCollection.isDiscovered(species), species.id());
        }
    }

    @Test
    void theJournalOpensItsScreenOnTheClientSideOnly() {
        // Clearing first makes the null check below reflect only this use.
        game.client.m_91152_(null);
        // On the server level the use gives CONSUME and opens nothing. On the client level it
        // gives SUCCESS and opens the journal screen.
        assertEquals(InteractionResult.CONSUME, useJournal(game.level, player));
        assertNull(game.client.screen);
        assertEquals(InteractionResult.SUCCESS, useJournal(game.client.f_91073_, game.client.player));
        assertTrue(game.client.screen instanceof EntomologistJournalScreen);
    }

    @Test
    void theScreenShowsDiscoveredSpeciesInCollectionOrderAndTheClickedOnesDetails() throws IOException {
        capture(InsectSpecies.LADYBUG);
        capture(InsectSpecies.HONEY_BEE);
        useJournal(game.client.f_91073_, game.client.player);
        // Checks the translated counter text for 2 of 20.
        assertEquals("Discovered: 2 / 20", Component.m_237110_("screen.coccinellemod.journal.discovered", 2, 20).getString());
        BufferedImage grid = game.client.renderFrame(0.0F);
        for (int i = 0; i < InsectSpecies.COLLECTION.length; i++) {
            InsectSpecies species = InsectSpecies.COLLECTION[i];
            // Offset 13 is the centre of a 26-px cell. A cell counts as showing its icon only when
            // that pixel equals the species' item colour.
            boolean iconShown = pixel(grid, cellX(i) + 13, cellY(i) + 13) == icon(species);
            assertEquals(ClientInsectCollection.isDiscovered(species), iconShown, species.id());
        }
        // Nothing has been clicked yet, so the details panel must not show the bee's icon.
        assertNotEquals(icon(InsectSpecies.HONEY_BEE), detailsIcon(grid));

        // Index 7 was not captured here (only ladybug and bee, the clicks below expect the bee at
        // index 1). Clicking it is accepted but must not reveal its icon.
        InsectSpecies unknown = InsectSpecies.COLLECTION[7];
        assertTrue(game.client.screen.m_6375_(cellX(7) + 13, cellY(7) + 13, 0));
        assertNotEquals(icon(unknown), detailsIcon(game.client.renderFrame(0.0F)));

        assertTrue(game.client.screen.m_6375_(cellX(1) + 13, cellY(1) + 13, 0));
        assertEquals(icon(InsectSpecies.HONEY_BEE), detailsIcon(game.client.renderFrame(0.0F)));
        // The directory is created first so the screenshot write into target/ has somewhere to go.
        new File("target").mkdirs();
        game.client.saveWindowImage(new File("target/journal.png"));

        // The escape key must close the journal and leave no screen.
        game.client.screen.m_7933_(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertNull(game.client.screen);
    }

    // The journal's layout: a 162-wide grid panel and, 10 to its right, a 227-wide details panel,
    // centred together, 38 from the top. Cells of 26 every 30 px, 8 inside the grid panel; the
    // details panel's big icon is centred 18 + 10 inside it and 28 below its top.
    private int panelLeft() {
        // Integer division centres the two panels and the gap between them. For example, width 480
        // gives (480 - 399) / 2 = 40.
        return (game.client.screen.f_96543_ - 162 - 10 - 227) / 2;
    }

    private int cellX(int index) {
        // Five cells per row. For example, index 7 is column 2, so x = panelLeft + 8 + 60.
        return panelLeft() + 8 + index % 5 * 30;
    }

    private static int cellY(int index) {
        // The row does not depend on width. For example, index 7 is row 1, giving 38 + 8 + 30 =
        // 76.
        return 38 + 8 + index / 5 * 30;
    }

    private int detailsIcon(BufferedImage window) {
        // For example, with panelLeft 40 this reads GUI pixel (240, 66).
        return pixel(window, panelLeft() + 162 + 10 + 10 + 18, 38 + 28);
    }

    private static int icon(InsectSpecies species) {
        // A species' icon colour is the colour of its captured item, which the grid and detail
        // checks compare against.
        return GuiGraphics.itemColor(ModItems.capturedItem(species));
    }

    /** The colour at a GUI pixel of the window image (GUI scale 2). */
    private static int pixel(BufferedImage window, int guiX, int guiY) {
        // For example, GUI pixel (40, 66) is read at window pixel (80, 132).
        return window.getRGB(2 * guiX, 2 * guiY);
    }
}

/*
 * Plays captures end to end through the integrated game. The server's packet opens
 * CaptureQteScreen on the client, input on the screen sends a CaptureResultPacket back, and the
 * server then runs or refuses the capture. The tests find things the way a player does, by
 * searching the rendered window for an item's colour or an arrow's pixels, and they map window
 * pixels to GUI pixels by halving. Packets are read from the channel's delivered list, newest
 * first; the setup clears that list together with the client discovery mask.
 */
package com.elneren.coccinellemod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneren.coccinellemod.TestWorlds;
import com.elneren.coccinellemod.client.screen.CaptureQteScreen;
import com.elneren.coccinellemod.collection.InsectCollection;
import com.elneren.coccinellemod.entity.LadybugEntity;
import com.elneren.coccinellemod.insect.InsectMeasurements;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.network.CaptureResultPacket;
import com.elneren.coccinellemod.network.ModNetwork;
import com.elneren.coccinellemod.network.OpenCaptureQtePacket;
import com.elneren.coccinellemod.network.StartNetCaptureAnimationPacket;
import com.elneren.coccinellemod.registry.ModEnchantments;
import com.elneren.coccinellemod.registry.ModEntities;
import com.elneren.coccinellemod.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.IntegratedGame;
import standin.ModLoader;

/** The capture as a player makes it: click with the net, play the minigame, get the insect. */
class CaptureTest {
    /**
     * A field initialiser, so each test instance gets its own stone world, where no natural spawns
     * add insects.
     */
    private final IntegratedGame game = TestWorlds.stoneWorld();
    private ServerPlayer player;
    private LadybugEntity ladybug;

    @BeforeEach
    void playerWithANetBesideALadybug() {
        // The discovery mask and the delivered list are static and would carry over between tests,
        // so they are reset here.
        ClientInsectCollection.setDiscoveryMask(0);
        ModNetwork.CHANNEL.delivered.clear();
        player = game.join("Catcher", 0.5D, 64.0D, 0.5D);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BUG_NET.get()));
        // The ladybug is 2 blocks from the player, within reach, and one tick runs before the test
        // starts.
        ladybug = ladybug(2.5D, 7.0F);
        game.tick();
    }

    private LadybugEntity ladybug(double x, float sizeMm) {
        // Overwrites the size tag through a save and load round trip, so the insect gets a chosen
        // size in millimetres.
        LadybugEntity insect = TestWorlds.spawn(game.level, ModEntities.LADYBUG.get(), x, 64.0D, 0.5D);
        CompoundTag tag = insect.saveWithoutId(new CompoundTag());
        tag.m_128350_(InsectMeasurements.SIZE_MM_TAG, sizeMm);
        insect.load(tag);
        insect.m_21557_(true);
        return insect;
    }

    private InteractionResult useNetOn(LivingEntity target) {
        ItemStack net = player.m_21205_();
        return net.m_41720_().m_6880_(net, player, target, InteractionHand.MAIN_HAND);
    }

    /**
     * Sends the open packet straight to the player to choose the species id, difficulty and game
     * kind without a net click. It always names the fixed ladybug entity, so later results carry
     * the ladybug's id whatever species is played. The seed is fixed at 1234.
     */
    private CaptureQteScreen openGame(String speciesId, int difficulty, int gameKind) {
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenCaptureQtePacket(ladybug.m_19879_(), speciesId, difficulty, gameKind, 1234L));
        return assertInstanceOf(CaptureQteScreen.class, game.client.screen);
    }

    /**
     * Scans back from the newest delivered packet; returns null when no packet of that type has
     * been sent since setup.
     */
    private <T> T lastDelivered(Class<T> type) {
        List<Object> delivered = ModNetwork.CHANNEL.delivered;
        for (int i = delivered.size() - 1; i >= 0; i--) {
            if (type.isInstance(delivered.get(i))) return type.cast(delivered.get(i));
        }
        return null;
    }

    /** Where the item's placeholder icon is drawn on the window, in GUI pixels (its centre). */
    private int[] findOnWindow(Item item) {
        BufferedImage window = game.client.renderFrame(0.0F);
        long sumX = 0, sumY = 0, count = 0;
        for (int y = 0; y < window.getHeight(); y++) {
            for (int x = 0; x < window.getWidth(); x++) {
                if (window.getRGB(x, y) == GuiGraphics.itemColor(item)) {
                    sumX += x;
                    sumY += y;
                    count++;
                }
            }
        }
        assertTrue(count > 0, "not on the window: " + item);
        return new int[] {(int) (sumX / count / 2), (int) (sumY / count / 2)};
    }

    /**
     * Gives the position along the lane from 0 to 1: an icon at x 213 gives (213 - 62) / 302 =
     * 0.5, the centre.
     */
    private double slideValue(InsectSpecies species) {
        // The lane of a 427-pixel window runs from x 62 to 364.
        return (findOnWindow(ModItems.capturedItem(species))[0] - 62) / 302.0D;
    }

    private void tickUntilSlideNear(InsectSpecies species, double maxDistance) {
        // Gives up after 60 ticks even if the slide never comes within maxDistance of the centre.
        for (int i = 0; i < 60 && Math.abs(slideValue(species) - 0.5D) > maxDistance; i++) {
            game.tick();
        }
    }

    @Test
    void netClickMinigameSuccessThenCapturedItemAndDiscovery() throws Exception {
        // On the server, the net click answers CONSUME, swings the arm, puts the net on a 14-tick
        // cooldown and sends the open packet. The seed is random, so the expected packet copies it
        // from the delivered one.
        assertEquals(InteractionResult.CONSUME, useNetOn(ladybug));
        assertTrue(player.swinging);
        assertEquals(14, player.m_36335_().remaining(ModItems.BUG_NET.get()));
        assertEquals(new OpenCaptureQtePacket(ladybug.m_19879_(), "ladybug", 5, 0, lastDelivered(OpenCaptureQtePacket.class).seed()),
                lastDelivered(OpenCaptureQtePacket.class));
        CaptureQteScreen screen = assertInstanceOf(CaptureQteScreen.class, game.client.screen);
        LivingEntity clientLadybug = (LivingEntity) game.client.f_91073_.m_6815_(ladybug.m_19879_());
        ItemStack clientNet = game.client.player.m_21205_();
        // On the client, the same call answers SUCCESS.
        assertEquals(InteractionResult.SUCCESS, clientNet.m_41720_().m_6880_(clientNet, game.client.player, clientLadybug, InteractionHand.MAIN_HAND));
        new File("target").mkdirs();
        game.client.saveWindowImage(new File("target/capture-net-chase.png"));

        int[] insect = findOnWindow(ModItems.capturedItem(InsectSpecies.LADYBUG));
        // A click on the insect's centre wins: the result packet says true, the capture starts,
        // the player is using the net, and the cooldown is now 26.
        assertTrue(screen.m_6375_(insect[0], insect[1], GLFW.GLFW_MOUSE_BUTTON_LEFT));
        assertEquals(new CaptureResultPacket(ladybug.m_19879_(), true), lastDelivered(CaptureResultPacket.class));
        assertTrue(ladybug.isBeingCaptured());
        assertTrue(player.isUsingItem());
        assertEquals(26, player.m_36335_().remaining(ModItems.BUG_NET.get()));

        // 24 ticks later the insect is gone, the captured item with the same 7 mm size is in slot
        // 1, the species is discovered on both sides, and the screen has closed.
        game.run(24);
        assertTrue(ladybug.isRemoved());
        ItemStack captured = player.m_150109_().m_8020_(1);
        assertTrue(captured.m_150930_(ModItems.capturedItem(InsectSpecies.LADYBUG)));
        assertEquals(7.0F, InsectMeasurements.readCapturedSize(captured, InsectSpecies.LADYBUG));
        assertTrue(InsectCollection.isDiscovered(player, InsectSpecies.LADYBUG));
        assertTrue(ClientInsectCollection.isDiscovered(InsectSpecies.LADYBUG));
        assertNull(game.client.screen);
    }

    @Test
    void escapeMakesTheInsectFleeWithParticles() {
        useNetOn(ladybug);
        // Escape counts as a failed capture: the insect is removed with two particle bursts of 10
        // and 6 particles, and the screen closes within 18 ticks.
        assertTrue(game.client.screen.m_7933_(GLFW.GLFW_KEY_ESCAPE, 0, 0));
        assertEquals(new CaptureResultPacket(ladybug.m_19879_(), false), lastDelivered(CaptureResultPacket.class));
        assertTrue(ladybug.isRemoved());
        assertEquals(List.of(ParticleTypes.f_123759_, ParticleTypes.f_123762_), game.level.particles.stream().map(Level.ParticleShown::type).toList());
        assertEquals(List.of(10, 6), game.level.particles.stream().map(Level.ParticleShown::count).toList());
        game.run(18);
        assertNull(game.client.screen);
    }

    @Test
    void netChaseMissesCostTimeAndKeysCatchUnderTheMouse() {
        CaptureQteScreen screen = openGame("ladybug", 20, 0);
        int[] insect = findOnWindow(ModItems.capturedItem(InsectSpecies.LADYBUG));
        // A click 45 pixels from the insect, towards the window centre at x 213 so it stays on the
        // window, and two corner clicks make three misses; none of them sends a result.
        screen.m_6375_(insect[0] + (insect[0] > 213 ? -45 : 45), insect[1], GLFW.GLFW_MOUSE_BUTTON_LEFT);
        screen.m_6375_(2, 2, GLFW.GLFW_MOUSE_BUTTON_LEFT);
        screen.m_6375_(2, 2, GLFW.GLFW_MOUSE_BUTTON_LEFT);
        assertNull(lastDelivered(CaptureResultPacket.class));
        // After 110 ticks there is still no result; the next tick sends the failure, so the misses
        // shortened the time limit.
        game.run(110);
        assertNull(lastDelivered(CaptureResultPacket.class), "156 ticks less three misses of 14 and 17 ticks is 111");
        game.tick();
        assertEquals(new CaptureResultPacket(ladybug.m_19879_(), false), lastDelivered(CaptureResultPacket.class));

        ladybug = ladybug(3.5D, 7.0F);
        game.tick();
        screen = openGame("ladybug", 20, 0);
        insect = findOnWindow(ModItems.capturedItem(InsectSpecies.LADYBUG));
        game.client.mouseX = insect[0];
        game.client.mouseY = insect[1];
        // The mouse is put over the insect and a frame is rendered before the key press; Space
        // then catches without any click.
        game.client.renderFrame(0.0F);
        assertTrue(screen.m_7933_(GLFW.GLFW_KEY_SPACE, 0, 0));
        assertEquals(new CaptureResultPacket(ladybug.m_19879_(), true), lastDelivered(CaptureResultPacket.class));
    }

    @Test
    void slideAlignCatchesOnlyInTheCentreWindow() throws Exception {
        CaptureQteScreen screen = openGame("grasshopper", 50, 1);
        tickUntilSlideNear(InsectSpecies.GRASSHOPPER, 1.0D);
        // Waits until the slide is more than 0.2 from the centre, so the Space press below falls
        // outside the catch window and sends nothing.
        while (Math.abs(slideValue(InsectSpecies.GRASSHOPPER) - 0.5D) < 0.2D) {
            game.tick();
        }
        game.client.saveWindowImage(new File("target/capture-slide-align.png"));
        screen.m_7933_(GLFW.GLFW_KEY_SPACE, 0, 0);
        assertNull(lastDelivered(CaptureResultPacket.class));
        // Within 0.04 of the centre, Enter catches.
        tickUntilSlideNear(InsectSpecies.GRASSHOPPER, 0.04D);
        screen.m_7933_(GLFW.GLFW_KEY_ENTER, 0, 0);
        assertEquals(new CaptureResultPacket(ladybug.m_19879_(), true), lastDelivered(CaptureResultPacket.class));
    }

    /** The arrow shown in sequence slot i, read off the window like a player reads it. */
    private int arrowInSlot(int slot, int length) {
        BufferedImage window = game.client.renderFrame(0.0F);
        // Slot centres are 34 pixels apart, with the row centred on x 213; for a row of 4, slot 2
        // is at 213 - 65 + 68 + 16 = 232.
        int centerX = 20 + 193 - (length * 34 - 6) / 2 + slot * 34 + 16;
        int centerY = 202;
        // The first probe offset whose pixel has the arrow colour decides the key; the window
        // pixel is read at twice the GUI position plus 1.
        int[][] probes = {{4, 5, GLFW.GLFW_KEY_RIGHT}, {-5, 5, GLFW.GLFW_KEY_LEFT}, {0, -10, GLFW.GLFW_KEY_DOWN}, {3, 9, GLFW.GLFW_KEY_UP}};
        for (int[] probe : probes) {
            if (window.getRGB(2 * (centerX + probe[0]) + 1, 2 * (centerY + probe[1]) + 1) == 0xFFFFCC82) {
                return probe[2];
            }
        }
        // No probe matched, so the slot shows no readable arrow and the test fails.
        throw new AssertionError("no arrow in slot " + slot);
    }

    @Test
    void qteSlideTakesTheShownArrowsInOrderWhileAligned() throws Exception {
        CaptureQteScreen screen = openGame("cicada", 70, 2);
        int[] keys = new int[4];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = arrowInSlot(i, keys.length);
        }
        game.client.saveWindowImage(new File("target/capture-qte-slide.png"));
        // Presses a key that is not the first arrow before the slide is aligned; the capture still
        // succeeds after the right sequence below.
        screen.m_7933_(keys[0] == GLFW.GLFW_KEY_UP ? GLFW.GLFW_KEY_DOWN : GLFW.GLFW_KEY_UP, 0, 0);
        tickUntilSlideNear(InsectSpecies.CICADA, 0.05D);
        // Once the slide is within 0.05 of the centre, all four arrows are pressed in the order
        // shown.
        for (int key : keys) {
            screen.m_7933_(key, 0, 0);
        }
        assertEquals(new CaptureResultPacket(ladybug.m_19879_(), true), lastDelivered(CaptureResultPacket.class));
    }

    @Test
    void dexterityLowersTheDifficultyAndPicksTheGame() {
        LivingEntity cicada = TestWorlds.insect(game.level, InsectSpecies.CICADA, 1.5D, 1.5D);
        CompoundTag tag = cicada.saveWithoutId(new CompoundTag());
        tag.m_128350_(InsectMeasurements.SIZE_MM_TAG, 32.0F);
        cicada.load(tag);
        // For a 32 mm cicada at dexterity levels 0 to 3, difficulty falls by 8 per level (81, 73,
        // 65, 57), and the game kind changes from 2 to 1 at level 2.
        int[][] expected = {{81, 2}, {73, 2}, {65, 1}, {57, 1}};
        for (int level = 0; level <= 3; level++) {
            // Enchants the same net again before each later use, at levels 1, 2 and 3.
            if (level > 0) player.m_21205_().enchant(ModEnchantments.DEXTERITY.get(), level);
            useNetOn(cicada);
            OpenCaptureQtePacket sent = lastDelivered(OpenCaptureQtePacket.class);
            assertEquals(expected[level][0], sent.difficulty());
            assertEquals(expected[level][1], sent.gameKind());
        }
        useNetOn(ladybug);
        // The ladybug, netted after the net has the enchantment, still gets difficulty 5, the same
        // as without it.
        assertEquals(5, lastDelivered(OpenCaptureQtePacket.class).difficulty());
    }

    @Test
    void captureIsRefusedWithoutANetTooFarOrTwice() {
        // Refusals: the net used on a player passes, and a result for a ladybug 8.5 blocks away,
        // or with no net in either hand, starts no capture.
        assertEquals(InteractionResult.PASS, useNetOn(new ServerPlayer(game.level, "Other")));
        LadybugEntity far = ladybug(9.0D, 7.0F);
        ModNetwork.CHANNEL.sendToServer(new CaptureResultPacket(far.m_19879_(), true));
        assertFalse(far.isBeingCaptured());

        ItemStack net = player.m_21205_();
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        ModNetwork.CHANNEL.sendToServer(new CaptureResultPacket(ladybug.m_19879_(), true));
        assertFalse(ladybug.isBeingCaptured());

        // A net in the off hand is accepted, and the animation packet names that hand.
        player.setItemInHand(InteractionHand.OFF_HAND, net);
        ModNetwork.CHANNEL.sendToServer(new CaptureResultPacket(ladybug.m_19879_(), true));
        assertTrue(ladybug.isBeingCaptured());
        assertEquals(InteractionHand.OFF_HAND, lastDelivered(StartNetCaptureAnimationPacket.class).hand());
        game.run(5);
        float progress = ladybug.getCaptureProgress(0.0F);
        // A second result 5 ticks into the capture leaves its progress unchanged, and using the
        // net on the insect being captured fails.
        ModNetwork.CHANNEL.sendToServer(new CaptureResultPacket(ladybug.m_19879_(), true));
        assertEquals(progress, ladybug.getCaptureProgress(0.0F));
        assertEquals(InteractionResult.FAIL, net.m_41720_().m_6880_(net, player, ladybug, InteractionHand.OFF_HAND));
    }

    @Test
    void theSwingMovesTheNetArmForThirtyTwoTicks() {
        // A result packet alone starts the client animation, with no screen involved.
        ModNetwork.CHANNEL.sendToServer(new CaptureResultPacket(ladybug.m_19879_(), true));
        assertTrue(ClientCaptureAnimation.isActive());
        game.tick();
        ItemStack net = game.client.player.m_21205_();
        PoseStack pose = new PoseStack();
        // The net's client extension moves only the right arm holding it: that call answers true
        // and changes the pose, while the left arm answers false.
        assertTrue(ModLoader.clientExtensions(net.m_41720_())
                .applyForgeHandTransform(pose, game.client.player, HumanoidArm.RIGHT, net, 0.5F, 0.0F, 0.0F));
        assertFalse(pose.last().equals(new Matrix4f()));
        assertFalse(ModLoader.clientExtensions(net.m_41720_())
                .applyForgeHandTransform(new PoseStack(), game.client.player, HumanoidArm.LEFT, net, 0.5F, 0.0F, 0.0F));
        // After 31 more ticks, 32 in all, the animation is over and the right arm is no longer
        // moved.
        game.run(31);
        assertFalse(ClientCaptureAnimation.isActive());
        assertFalse(ModLoader.clientExtensions(net.m_41720_())
                .applyForgeHandTransform(new PoseStack(), game.client.player, HumanoidArm.RIGHT, net, 0.5F, 0.0F, 0.0F));
    }
}

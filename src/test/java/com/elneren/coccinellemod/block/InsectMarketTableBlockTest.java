/*
 * Exercises the insect market table in a stone world. Sneaking sells every captured insect in the
 * inventory, holding one sells a single insect, and the empty cases or the client side give only
 * messages or nothing. Each test places a fresh table with a player near it, builds size-tagged
 * captured stacks, calls the block's use method directly, and reads back emerald stacks, chat
 * messages and sounds.
 */
package com.elneren.coccinellemod.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneren.coccinellemod.TestWorlds;
import com.elneren.coccinellemod.insect.InsectMeasurements;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.registry.ModBlocks;
import com.elneren.coccinellemod.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.IntegratedGame;

class InsectMarketTableBlockTest {
    private static final BlockPos TABLE = new BlockPos(1, 64, 1);

    private IntegratedGame game;
    private ServerPlayer player;

    /**
     * Runs before each test, so every test starts with a new world, table and inventory.
     */
    @BeforeEach
    void placeTable() {
        game = TestWorlds.stoneWorld();
        player = game.join("Seller", 0.5D, 64.0D, 3.5D);
        game.level.setBlock(TABLE, ModBlocks.INSECT_MARKET_TABLE.get().m_49966_());
    }

    /**
     * Writes the size because the price depends on it; the tests compute expected prices through
     * InsectMeasurements.price with the same size.
     */
    private static ItemStack captured(InsectSpecies species, int count, float sizeMm) {
        ItemStack stack = new ItemStack(ModItems.capturedItem(species), count);
        InsectMeasurements.writeCapturedSize(stack, species, sizeMm);
        return stack;
    }

    /**
     * Builds a hit on the top face of the table and calls the use method of whatever block is at
     * TABLE, passing its current state.
     */
    private InteractionResult use(Player user, Level level) {
        BlockHitResult hit = new BlockHitResult(new Vec3(1.5D, 65.0D, 1.5D), Direction.UP, TABLE, false);
        return level.m_8055_(TABLE).m_60734_().m_6227_(level.m_8055_(TABLE), level, TABLE, user, InteractionHand.MAIN_HAND, hit);
    }

    /**
     * Returns the sizes of all emerald stacks in slot order, so the tests can check how the
     * payment was split.
     */
    private List<Integer> emeraldStacks() {
        List<Integer> stacks = new ArrayList<>();
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            if (player.m_150109_().m_8020_(slot).m_150930_(Items.f_42616_)) {
                stacks.add(player.m_150109_().m_8020_(slot).m_41613_());
            }
        }
        return stacks;
    }

    private String lastMessage() {
        return player.messages.get(player.messages.size() - 1).getString();
    }

    @Test
    void sneakingSellsEveryCapturedInsectForTheirPrices() {
        player.m_150109_().setItem(3, captured(InsectSpecies.LADYBUG, 3, 7.0F));
        player.m_150109_().setItem(7, captured(InsectSpecies.CICADA, 1, 40.0F));
        player.setShiftKeyDown(true);
        // The expected total is three ladybugs at 7 mm plus one cicada at 40 mm, each priced per
        // insect; the one-element list below also requires the total to fit in one stack.
        int price = 3 * InsectMeasurements.price(InsectSpecies.LADYBUG, 7.0F) + InsectMeasurements.price(InsectSpecies.CICADA, 40.0F);

        assertEquals(InteractionResult.CONSUME, use(player, game.level));
        assertEquals(List.of(price), emeraldStacks());
        assertTrue(player.m_150109_().m_8020_(3).m_41619_() && player.m_150109_().m_8020_(7).m_41619_());
        assertEquals("Sold 4 insects for " + price + " emeralds.", lastMessage());
        // One sale plays exactly these two sounds, in this order.
        assertEquals(List.of(SoundEvents.f_12509_, SoundEvents.f_11871_), game.level.sounds.stream().map(Level.SoundPlayed::sound).toList());
    }

    @Test
    void paymentComesInStacksOfAtMostSixtyFour() {
        player.m_150109_().setItem(0, captured(InsectSpecies.CICADA, 15, 41.0F));
        assertEquals(10, InsectMeasurements.price(InsectSpecies.CICADA, 41.0F));
        player.setShiftKeyDown(true);
        use(player, game.level);
        // 15 cicadas at 10 each is 150 emeralds, paid as 64 + 64 + 22.
        assertEquals(List.of(64, 64, 22), emeraldStacks());
    }

    @Test
    void holdingAnInsectSellsJustThatOne() {
        player.setItemInHand(InteractionHand.MAIN_HAND, captured(InsectSpecies.LADYBUG, 2, 7.0F));
        use(player, game.level);
        // Only one insect leaves the held stack of 2, and a 7 mm ladybug pays 1 emerald.
        assertEquals(1, player.m_21205_().m_41613_());
        assertEquals(List.of(1), emeraldStacks());
        assertEquals("Sold for 1 emerald.", lastMessage());

        player.setItemInHand(InteractionHand.MAIN_HAND, captured(InsectSpecies.CICADA, 1, 41.0F));
        // With this ability flag set on the player, the held cicada stack stays at 1 after the
        // sale, and the message still reports 10 emeralds.
        player.m_150110_().f_35937_ = true;
        use(player, game.level);
        assertEquals(1, player.m_21205_().m_41613_());
        assertEquals("Sold for 10 emeralds.", lastMessage());
    }

    @Test
    void nothingToSellGivesTheNoneMessageOrTheHint() {
        player.setShiftKeyDown(true);
        use(player, game.level);
        assertEquals("You have no captured insects to sell.", lastMessage());
        player.setShiftKeyDown(false);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42398_));
        use(player, game.level);
        assertEquals("Hold a captured insect to sell it, or sneak to sell them all.", lastMessage());
        assertTrue(emeraldStacks().isEmpty());
        // Both refusals play the same sound, and no emeralds are given.
        assertEquals(List.of(SoundEvents.f_12507_, SoundEvents.f_12507_), game.level.sounds.stream().map(Level.SoundPlayed::sound).toList());
    }

    @Test
    void theClientSideAnswersTheSameAndChangesNothing() {
        game.client.tick();
        game.client.player.m_150109_().setItem(0, captured(InsectSpecies.LADYBUG, 1, 7.0F));
        game.client.player.setShiftKeyDown(true);
        // The client-side call answers SUCCESS but keeps the stack and sends no message; in these
        // tests only the server side sells.
        assertEquals(InteractionResult.SUCCESS, use(game.client.player, game.client.f_91073_));
        assertEquals(1, game.client.player.m_150109_().m_8020_(0).m_41613_());
        assertTrue(game.client.player.messages.isEmpty());
    }
}

/*
 * Checks captured-insect tooltips, the limits of the dexterity enchantment, and the stack sizes,
 * use values and placement of the mod's items and market table. The static block builds a flat
 * world once, before any test in the class, and discards it. Most tests then work on standalone
 * ItemStacks; the last one places the table in a fresh stone world through a server player and
 * checks the block and the emptied hand.
 */
package com.elneren.coccinellemod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elneren.coccinellemod.TestWorlds;
import com.elneren.coccinellemod.insect.InsectMeasurements;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.registry.ModBlocks;
import com.elneren.coccinellemod.registry.ModEnchantments;
import com.elneren.coccinellemod.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import standin.IntegratedGame;

class ItemPropertiesTest {
    static {
        // Only the side effects of building the world are wanted; the returned game is dropped.
        TestWorlds.flatWorld();
    }

    /**
     * Collects the tooltip lines by calling m_7373_ with a null level and TooltipFlag.NORMAL, in
     * the order the item adds them.
     */
    private static List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        return lines;
    }

    @Test
    void capturedInsectTooltipGivesRaritySizeAverageTopAndPrice() {
        ItemStack ladybug = new ItemStack(ModItems.capturedItem(InsectSpecies.LADYBUG));
        // A 7.0 mm ladybug is exactly the species average, so it reads Top 100% and is worth 1
        // emerald, in the singular.
        InsectMeasurements.writeCapturedSize(ladybug, InsectSpecies.LADYBUG, 7.0F);
        List<Component> lines = tooltip(ladybug);
        assertEquals(List.of("Common", "Size: 7.0 mm", "Species average: 7.0 mm", "Top 100%", "Worth 1 emerald"),
                lines.stream().map(Component::getString).toList());
        // One ChatFormatting style per line, in line order; the cast requires every line to be a
        // MutableComponent.
        assertEquals(List.of(ChatFormatting.GREEN, ChatFormatting.DARK_GREEN, ChatFormatting.GRAY, ChatFormatting.DARK_AQUA, ChatFormatting.GRAY),
                lines.stream().map(line -> ((MutableComponent) line).style()).toList());

        ItemStack rare = new ItemStack(ModItems.capturedItem(InsectSpecies.BLUE_MORPHO));
        // 80 mm is above 60 plus 16.8, the top used for BLUE_MORPHO in the measurement tests, so
        // the line reads Top 10% in gold, the rarity line is light purple and the price uses the
        // plural "emeralds".
        InsectMeasurements.writeCapturedSize(rare, InsectSpecies.BLUE_MORPHO, 80.0F);
        lines = tooltip(rare);
        assertEquals("Top 10%", lines.get(3).getString());
        assertEquals(ChatFormatting.GOLD, ((MutableComponent) lines.get(3)).style());
        assertEquals(ChatFormatting.LIGHT_PURPLE, ((MutableComponent) lines.get(0)).style());
        assertEquals("Worth 7 emeralds", lines.get(4).getString());

        // With no size written, a captured honey bee shows 13.0 mm, the value the
        // capture-difficulty test uses as that species' base.
        assertEquals("Size: 13.0 mm", tooltip(new ItemStack(ModItems.capturedItem(InsectSpecies.HONEY_BEE))).get(1).getString());
    }

    @Test
    void dexterityGoesOnBugNetsOnlyUpToLevelThree() {
        Enchantment dexterity = ModEnchantments.DEXTERITY.get();
        assertTrue(dexterity.canEnchant(new ItemStack(ModItems.BUG_NET.get())));
        // The enchantment must refuse Items.f_42398_ and the journal, and accept only the bug net
        // of these three.
        assertFalse(dexterity.canEnchant(new ItemStack(Items.f_42398_)));
        assertFalse(dexterity.canEnchant(new ItemStack(ModItems.ENTOMOLOGIST_JOURNAL.get())));
        assertEquals(3, dexterity.m_6586_());
        // The minimum cost is 1 + 10 × (level − 1), and the maximum is the minimum plus 50; level
        // 2 gives 11 and 61.
        assertEquals(List.of(1, 11, 21), List.of(dexterity.m_6183_(1), dexterity.m_6183_(2), dexterity.m_6183_(3)));
        assertEquals(List.of(51, 61, 71), List.of(dexterity.m_6175_(1), dexterity.m_6175_(2), dexterity.m_6175_(3)));
    }

    @Test
    void itemsAndTheTableHaveTheirOwnProperties() {
        ItemStack net = new ItemStack(ModItems.BUG_NET.get());
        // 26, UseAnim.SPEAR and 15 are the fixed values the bug net's item reports.
        assertEquals(26, net.m_41720_().m_8105_(net));
        assertEquals(UseAnim.SPEAR, net.m_41720_().m_6164_(net));
        assertEquals(15, net.m_41720_().m_6473_());
        // The net and the journal each stack to 1, while captured insects stack to 64.
        assertEquals(1, net.getMaxStackSize());
        assertEquals(1, ModItems.ENTOMOLOGIST_JOURNAL.get().getMaxStackSize());
        assertEquals(64, ModItems.capturedItem(InsectSpecies.CICADA).getMaxStackSize());
        assertEquals(SoundType.f_56736_, ModBlocks.INSECT_MARKET_TABLE.get().properties().soundType());
        // The table's block properties use sound type f_56736_ and do not occlude.
        assertFalse(ModBlocks.INSECT_MARKET_TABLE.get().properties().canOcclude());

        IntegratedGame game = TestWorlds.stoneWorld();
        ServerPlayer player = game.join("Builder", 0.5D, 64.0D, 0.5D);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.INSECT_MARKET_TABLE.get()));
        // The hit is on the UP face of (3, 63, 3), so the table is expected at (3, 64, 3), one
        // block above.
        BlockHitResult top = new BlockHitResult(new Vec3(3.5D, 64.0D, 3.5D), Direction.UP, new BlockPos(3, 63, 3), false);
        player.m_21205_().m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, top));
        assertTrue(game.level.m_8055_(new BlockPos(3, 64, 3)).m_60713_(ModBlocks.INSECT_MARKET_TABLE.get()));
        // Placing the single table held in the hand leaves that stack empty.
        assertTrue(player.m_21205_().m_41619_());
    }
}

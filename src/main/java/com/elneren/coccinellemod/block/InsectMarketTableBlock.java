/*
 * A block that buys captured insects for emeralds. Each insect's price comes from
 * `InsectMeasurements`, based on its species and the size read from its stack. Sneak-using the
 * block sells every captured insect in the inventory. A plain use with an insect in hand sells
 * one. Otherwise the player gets a prompt. Inventory changes, payouts, messages and sounds happen
 * only on the server, and each branch returns a side-dependent success result.
 */
package com.elneren.coccinellemod.block;

import com.elneren.coccinellemod.insect.InsectMeasurements;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.item.CapturedInsectItem;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class InsectMarketTableBlock extends Block {
    public InsectMarketTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Handles a player using the block; the checks run in a fixed order: sneaking first, then the
     * held item, then the fallback prompt.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The sneaking branch takes priority even when the player holds an insect, so that insect
        // is sold along with the rest of the inventory.
        if (player.m_6144_()) {
            if (!level.f_46443_) {
                int soldCount = 0;
                int emeralds = 0;
                // Walks every inventory slot by index. The total is price times stack size, e.g. 3
                // insects priced 4 each add 3 to soldCount and 12 to emeralds.
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    ItemStack stack = player.m_150109_().m_8020_(i);
                    if (stack.m_41720_() instanceof CapturedInsectItem captured) {
                        InsectSpecies species = captured.species();
                        float size = InsectMeasurements.readCapturedSize(stack, species);
                        int price = InsectMeasurements.price(species, size);
                        int count = stack.m_41613_();
                        soldCount += count;
                        emeralds += price * count;
                        // Setting the count to zero empties the slot, and this applies whatever
                        // the player's abilities.
                        stack.m_41764_(0);
                    }
                }
                // An inventory with no captured insects gives a message and a low sound and pays
                // nothing.
                if (soldCount <= 0) {
                    player.m_5661_(Component.m_237115_("message.coccinellemod.market.none"), true);
                    level.m_5594_(null, pos, SoundEvents.f_12507_, SoundSource.BLOCKS, 0.45F, 1.05F);
                } else {
                    giveEmeralds(player, emeralds);
                    player.m_5661_(Component.m_237110_("message.coccinellemod.market.sold_all", soldCount, emeralds), true);
                    level.m_5594_(null, pos, SoundEvents.f_12509_, SoundSource.BLOCKS, 0.6F, 1.2F);
                    level.m_5594_(null, pos, SoundEvents.f_11871_, SoundSource.PLAYERS, 0.45F, 1.35F);
                }
            }
            // The client gets a success result too, so the interaction counts as handled on both
            // sides.
            return InteractionResult.m_19078_(level.f_46443_);
        }

        ItemStack held = player.m_21120_(hand);
        if (held.m_41720_() instanceof CapturedInsectItem captured) {
            InsectSpecies species = captured.species();
            float size = InsectMeasurements.readCapturedSize(held, species);
            // The price is worked out on both sides but paid only on the server below.
            int emeralds = InsectMeasurements.price(species, size);
            if (!level.f_46443_) {
                // One insect is used up unless that abilities flag is set, in which case the
                // player is paid and keeps the insect.
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                }
                giveEmeralds(player, emeralds);
                // The singular key is chosen when exactly one emerald is paid, not when one insect
                // is sold.
                player.m_5661_(Component.m_237110_(
                        emeralds == 1 ? "message.coccinellemod.market.sold_one" : "message.coccinellemod.market.sold_many",
                        emeralds
                ), true);
                level.m_5594_(null, pos, SoundEvents.f_12509_, SoundSource.BLOCKS, 0.6F, 1.2F);
                level.m_5594_(null, pos, SoundEvents.f_11871_, SoundSource.PLAYERS, 0.45F, 1.35F);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Reached only when the player is not sneaking and the held item is not a captured insect.
        if (!level.f_46443_) {
            player.m_5661_(Component.m_237115_("message.coccinellemod.market.hold_insect"), true);
            level.m_5594_(null, pos, SoundEvents.f_12507_, SoundSource.BLOCKS, 0.45F, 1.05F);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * Pays in stacks of at most 64, e.g. 150 becomes 64, 64 and 22. A stack that cannot be added
     * to the inventory is dropped for the player, and a zero or negative amount pays nothing.
     */
    private static void giveEmeralds(Player player, int emeralds) {
        while (emeralds > 0) {
            int amount = Math.min(64, emeralds);
            ItemStack payment = new ItemStack(Items.f_42616_, amount);
            if (!player.m_150109_().m_36054_(payment)) {
                player.m_36176_(payment, false);
            }
            emeralds -= amount;
        }
    }
}

/*
 * Starts an insect capture when a bug net is used on a ladybug or simple insect entity. Only on
 * the server side does it work out the capture difficulty from the species, the insect's size and
 * the net's Dexterity level. It then sends the player an OpenCaptureQtePacket describing which
 * minigame to run. The client's answer comes back later as a CaptureResultPacket.
 */
package com.elneren.coccinellemod.item;

import com.elneren.coccinellemod.client.BugNetClientExtensions;
import com.elneren.coccinellemod.entity.LadybugEntity;
import com.elneren.coccinellemod.entity.SimpleInsectEntity;
import com.elneren.coccinellemod.insect.InsectMeasurements;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.network.ModNetwork;
import com.elneren.coccinellemod.network.OpenCaptureQtePacket;
import com.elneren.coccinellemod.registry.ModEnchantments;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.network.PacketDistributor;

public class BugNetItem extends Item {
    /**
     * Each Dexterity level takes this many points off the base capture difficulty before the
     * bounds of 5 and 95 are applied.
     */
    private static final int DEXTERITY_DIFFICULTY_REDUCTION_PER_LEVEL = 8;

    public BugNetItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player,
            LivingEntity target, InteractionHand hand) {
        InsectSpecies species;
        float sizeMm;
        if (target instanceof LadybugEntity ladybug) {
            // An insect that is already being captured rejects a second net with FAIL rather than
            // starting another minigame.
            if (ladybug.isBeingCaptured()) return InteractionResult.FAIL;
            species = InsectSpecies.LADYBUG;
            sizeMm = ladybug.sizeMm();
        } else if (target instanceof SimpleInsectEntity insect) {
            if (insect.isBeingCaptured()) return InteractionResult.FAIL;
            species = insect.species();
            sizeMm = insect.sizeMm();
        } else {
            // Any other entity returns PASS, so the net does nothing to it.
            return InteractionResult.PASS;
        }

        player.m_6674_(hand);

        // The difficulty, seed and packet work runs only when the level flag f_46443_ is false and
        // the player is a ServerPlayer, which is the only case where there is a connection to send
        // on.
        if (!player.m_9236_().f_46443_ && player instanceof ServerPlayer sp) {
            int baseDifficulty = InsectMeasurements.captureDifficulty(species, sizeMm);
            int dexterityLevel = stack.getEnchantmentLevel(ModEnchantments.DEXTERITY.get());
            // Worked example: a base difficulty of 60 with Dexterity 2 gives 60 - 2 * 8 = 44,
            // which is then passed with the bounds 5 and 95 to Mth.m_14045_.
            int difficulty = Mth.m_14045_(
                    baseDifficulty - dexterityLevel * DEXTERITY_DIFFICULTY_REDUCTION_PER_LEVEL,
                    5, 95);
            int gameKind = chooseCaptureGame(difficulty);
            // Multiplying by 31L makes the entity id arithmetic run in long, so it cannot overflow
            // int before it is XORed into the random long.
            long seed = sp.m_217043_().m_188505_() ^ (target.m_19879_() * 31L);
            // The packet goes only to this player; the entity id lets the client's answer name the
            // same insect.
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> sp),
                    new OpenCaptureQtePacket(
                            target.m_19879_(),
                            species.id(),
                            difficulty,
                            gameKind,
                            seed));
            // The net gets a 14 tick timer here; a successful capture later sets a 26 tick timer
            // on the same item.
            player.m_36335_().m_41524_(this, 14);
        }

        return InteractionResult.m_19078_(player.m_9236_().f_46443_);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // This is the same 26 ticks used for the net's timer when a capture succeeds.
        return 26;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int m_6473_() {
        return 15;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(BugNetClientExtensions.INSTANCE);
    }

    // Harder captures get a harder minigame variant.
    private static int chooseCaptureGame(int difficulty) {
        if (difficulty >= 70) return 2;
        if (difficulty >= 38) return 1;
        return 0;
    }

}

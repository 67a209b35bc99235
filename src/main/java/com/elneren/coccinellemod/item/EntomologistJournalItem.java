package com.elneren.coccinellemod.item;

import com.elneren.coccinellemod.client.ClientScreens;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public class EntomologistJournalItem extends Item {
    public EntomologistJournalItem(Properties properties) {
        super(properties);
    }

    /**
     * The journal only reads the client's copy of the collection, so the screen opens on the
     * client side alone; the server just answers success.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (level.f_46443_) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientScreens::openEntomologistJournal);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}

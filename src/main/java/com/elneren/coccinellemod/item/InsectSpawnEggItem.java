/*
 * Spawn egg for insect mobs that places the mob itself when it is used on a block. It does this
 * rather than relying on the parent ForgeSpawnEggItem. The entity type supplier is kept in a field
 * and resolved at each use. The mob is created, positioned, initialised and added to the server
 * level, and then one egg is taken from the stack.
 */
package com.elneren.coccinellemod.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeSpawnEggItem;

public class InsectSpawnEggItem extends ForgeSpawnEggItem {
    /**
     * The supplier is stored again here because the use handler below needs to resolve the entity
     * type itself.
     */
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public InsectSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type,
            int backgroundColor, int highlightColor, Item.Properties properties) {
        super(type, backgroundColor, highlightColor, properties);
        this.type = type;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        // When m_5776_ is true the method stops at SUCCESS without spawning; only a ServerLevel
        // reaches the spawn code.
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.FAIL;

        BlockPos clickedPos = context.m_8083_();
        BlockState state = level.m_8055_(clickedPos);
        // Spawn inside passable blocks, otherwise on the clicked face.
        BlockPos spawnPos = state.m_60812_(level, clickedPos).m_83281_()
                ? clickedPos
                : clickedPos.m_121945_(context.m_43719_());
        var mob = type.get().m_20615_(serverLevel);
        // If the entity type yields no mob, FAIL is returned before anything is placed or
        // consumed.
        if (mob == null) return InteractionResult.FAIL;

        // Adding 0.5 centres the mob on the block, so position (10, 64, -3) becomes (10.5, 64,
        // -2.5). The yaw comes from the context and the pitch is 0.
        mob.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5,
                context.m_7074_(), 0.0F);
        // The mob is initialised with the spawn-egg spawn type and the local difficulty at the
        // spawn position, before it is added to the level.
        mob.m_6518_(
                serverLevel,
                serverLevel.m_6436_(spawnPos),
                MobSpawnType.SPAWN_EGG,
                null,
                null);
        mob.m_21530_();
        serverLevel.m_7967_(mob);

        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        // One egg is used up whenever there is no player, or when the player's f_35937_ ability
        // flag is false.
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}

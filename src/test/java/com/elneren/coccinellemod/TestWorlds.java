package com.elneren.coccinellemod;

import com.elneren.coccinellemod.entity.SimpleInsectEntity;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;

import standin.IntegratedGame;
import standin.ModLoader;

/**
 * Loads the mod into the host once, as the game does at start, and builds worlds for the tests.
 */
public final class TestWorlds {
    static {
        ModLoader.load();
    }

    private TestWorlds() {
    }

    /** The launcher's plains world (grass, flowers, wheat, pond), in the morning, nobody in it. */
    public static IntegratedGame flatWorld() {
        return new IntegratedGame(IntegratedGame.flatWorld(42L));
    }

    /** A stone floor under y 64: no natural ground, so the natural spawner never adds anything. */
    public static IntegratedGame stoneWorld() {
        ServerLevel level = new ServerLevel(7L);
        for (int x = -16; x < 16; x++) {
            for (int z = -16; z < 16; z++) {
                level.setBlock(new BlockPos(x, IntegratedGame.GROUND_Y, z), Blocks.STONE.m_49966_());
            }
        }
        level.setDayTime(1000L);
        return new IntegratedGame(level);
    }

    public static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    public static SimpleInsectEntity insect(ServerLevel level, InsectSpecies species, double x, double z) {
        return (SimpleInsectEntity) spawn(level, ModEntities.entityType(species), x, IntegratedGame.GROUND_Y + 1, z);
    }
}

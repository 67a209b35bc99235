// Stand-in for the game's SpawnPlacements: the placement and natural spawn rule kept per entity
// type. The game's own natural spawner is not rebuilt; the host asks the rule through checkSpawnRules.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SpawnPlacements {
    private static final Map<EntityType<?>, Data<?>> DATA_BY_TYPE = new HashMap<>();

    private SpawnPlacements() {
    }

    public static <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> rule) {
        if (DATA_BY_TYPE.put(type, new Data<>(placement, heightmap, rule)) != null) {
            throw new IllegalStateException("Duplicate spawn placement for " + type);
        }
    }

    public static boolean isRegistered(EntityType<?> type) {
        return DATA_BY_TYPE.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType,
                                                             BlockPos pos, RandomSource random) {
        Data<T> data = (Data<T>) DATA_BY_TYPE.get(type);
        return data == null || data.rule.test(type, level, spawnType, pos, random);
    }

    private record Data<T extends Entity>(Type placement, Heightmap.Types heightmap, SpawnPredicate<T> rule) {
    }

    /**
     * Only ON_GROUND exists here; the game also has in-water, in-lava and no-restriction
     * placements.
     */
    public enum Type {
        ON_GROUND
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }
}

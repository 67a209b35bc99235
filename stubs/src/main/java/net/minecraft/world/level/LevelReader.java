// Stand-in for the game's LevelReader: a readable world (blocks, side, biome, heights, light).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();

    Holder<Biome> m_204166_(BlockPos pos);

    int m_6924_(Heightmap.Types type, int x, int z);

    int m_46803_(BlockPos pos);

    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).isAir();
    }
}

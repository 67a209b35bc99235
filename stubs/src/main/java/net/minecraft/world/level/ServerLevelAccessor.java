// Stand-in for the game's ServerLevelAccessor: a server world as spawn rules and finalizeSpawn see it.
package net.minecraft.world.level;

import net.minecraft.world.level.storage.LevelData;

public interface ServerLevelAccessor extends LevelReader {
    LevelData m_6106_();
}

// Stand-in for the game's LevelData: the world's saved clock.
package net.minecraft.world.level.storage;

public interface LevelData {
    long m_6792_();
}

// Stand-in for the game's SpawnGroupData: data shared by a spawned group (the mod passes none).
package net.minecraft.world.entity;

public interface SpawnGroupData {
}

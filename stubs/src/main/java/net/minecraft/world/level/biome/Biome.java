// Stand-in for the game's Biome: only its registry key (held by its Holder) is read.
package net.minecraft.world.level.biome;

public class Biome {
}

// Stand-in for the game's Abilities: the player's game-mode abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}

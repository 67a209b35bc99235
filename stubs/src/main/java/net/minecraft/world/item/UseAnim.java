// Stand-in for the game's UseAnim: the pose of a player using an item.
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    SPEAR
}

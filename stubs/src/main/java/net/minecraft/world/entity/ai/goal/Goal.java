// Stand-in for the game's Goal: a behaviour a mob may run. The host keeps goals and does not run them.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}

// Stand-in for the game's Registry: only used as a type argument of registry keys.
package net.minecraft.core;

public interface Registry<T> {
}

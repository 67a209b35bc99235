// Stand-in for the game's NBT Tag: the base of stored values.
package net.minecraft.nbt;

public abstract class Tag {
    public abstract byte getId();

    public abstract Tag copy();
}

/*
 * Records which species a player has found as boolean entries, keyed by species id, inside one
 * compound in the player's persistent data. It also converts that set to and from an int bitmask
 * ordered by InsectSpecies.COLLECTION.
 */
package com.elneren.coccinellemod.collection;

import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class InsectCollection {
    private static final String TAG = "coccinellemod_collection";

    /**
     * Returns true only on the first discovery; a repeat call writes true again and returns false.
     */
    public static boolean discover(Player player, InsectSpecies species) {
        CompoundTag data = collectionTag(player);
        boolean alreadyKnown = data.m_128471_(species.id());
        data.m_128379_(species.id(), true);
        return !alreadyKnown;
    }

    public static boolean isDiscovered(Player player, InsectSpecies species) {
        return collectionTag(player).m_128471_(species.id());
    }

    // One bit per species, indexed by its position in InsectSpecies.COLLECTION
    public static int discoveryMask(Player player) {
        // A discovered species at index 3 sets 1 << 3 = 8. The encoding assumes COLLECTION holds
        // at most 32 species, the bit width of an int.
        int mask = 0;
        InsectSpecies[] species = InsectSpecies.COLLECTION;
        for (int i = 0; i < species.length; i++) {
            if (isDiscovered(player, species[i])) {
                mask |= (1 << i);
            }
        }
        return mask;
    }

    public static void loadMask(Player player, int mask) {
        CompoundTag data = collectionTag(player);
        InsectSpecies[] species = InsectSpecies.COLLECTION;
        for (int i = 0; i < species.length; i++) {
            // Every species in COLLECTION is written, so a clear bit also clears a flag set
            // earlier.
            data.m_128379_(species[i].id(), (mask & (1 << i)) != 0);
        }
    }

    public static void copy(Player original, Player clone) {
        clone.getPersistentData().m_128365_(TAG, collectionTag(original).m_6426_());
    }

    private static CompoundTag collectionTag(Player player) {
        CompoundTag data = player.getPersistentData();
        // Type id 10 is the NBT compound type; a missing entry, or one of another type, is
        // replaced by an empty compound.
        if (!data.m_128425_(TAG, 10)) {
            data.m_128365_(TAG, new CompoundTag());
        }
        return data.m_128469_(TAG);
    }
}

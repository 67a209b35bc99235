/*
 * Holds, on the client, a bitmask of discovered insect species, where bit n stands for the species
 * with ordinal n; e.g. ordinal 3 tests the value 8.
 */
package com.elneren.coccinellemod.client;

import com.elneren.coccinellemod.insect.InsectSpecies;

public class ClientInsectCollection {
    private static int discoveryMask;

    public static void setDiscoveryMask(int discoveryMask) {
        ClientInsectCollection.discoveryMask = discoveryMask;
    }

    public static boolean isDiscovered(InsectSpecies species) {
        return (discoveryMask & (1 << species.ordinal())) != 0;
    }
}

/*
 * Lists the body shapes, one of which each InsectSpecies constant is given.
 */
package com.elneren.coccinellemod.insect;

public enum InsectBodyPlan {
    BEETLE,
    BUTTERFLY,
    MOTH,
    BEE,
    DRAGONFLY,
    HOPPER,
    MANTIS,
    ANT,
    STICK,
    WATER_STRIDER
}

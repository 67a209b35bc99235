/*
 * Defines five rarity tiers, each with a label equal to its constant name and two colours that
 * carry 0xFF in the top byte. InsectMeasurements switches on these tiers to pick base price, price
 * bonus and capture difficulty.
 */
package com.elneren.coccinellemod.insect;

public enum InsectRarity {
    COMMON("COMMON", 0xFF2E7B3F, 0xFF5E9361),
    UNCOMMON("UNCOMMON", 0xFF2E6E8F, 0xFF5F95B8),
    RARE("RARE", 0xFF6B4AA0, 0xFF9774C7),
    EPIC("EPIC", 0xFFB05A2D, 0xFFD18A48),
    LEGENDARY("LEGENDARY", 0xFFB49032, 0xFFE1C15A);

    private final String label;
    private final int textColor;
    private final int frameColor;

    InsectRarity(String label, int textColor, int frameColor) {
        this.label = label;
        this.textColor = textColor;
        this.frameColor = frameColor;
    }

    public String label() {
        return label;
    }

    public int textColor() {
        return textColor;
    }

    public int frameColor() {
        return frameColor;
    }
}

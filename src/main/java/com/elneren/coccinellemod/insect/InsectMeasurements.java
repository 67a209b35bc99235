/*
 * Derives size-based figures for an insect from its species' average length in millimetres: random
 * sizes, the size stored on an item stack, a top-percent rank, a price, a capture difficulty and a
 * render scale. Every method except randomSize first passes the size through normalizeSize, so all
 * figures are worked out from a size held within the species' average plus or minus maxDeviation.
 */
package com.elneren.coccinellemod.insect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class InsectMeasurements {
    /**
     * Key under the stack's tag where writeCapturedSize stores the size and readCapturedSize reads
     * it back.
     */
    public static final String SIZE_MM_TAG = "CoccinelleSizeMm";

    public static float randomSize(InsectSpecies species, RandomSource random) {
        float spread = maxDeviation(species);
        // Averaging three draws bunches sizes near the middle, and subtracting 0.5 centres the
        // value so it scales the spread either way. Example: ladybug with curved 0.25 and spread
        // 1.96 gives 7 + 0.25 * 2 * 1.96 = 7.98, returned as 8.0.
        float curved = (random.m_188501_() + random.m_188501_() + random.m_188501_()) / 3.0F - 0.5F;
        // Occasionally roll an outlier close to the edge of the size range
        if (random.m_188501_() < 0.08F) {
            curved = (random.m_188499_() ? 1.0F : -1.0F) * (0.38F + random.m_188501_() * 0.12F);
        }
        float size = species.averageSizeMm() + curved * 2.0F * spread;
        // Rounds to one decimal place and never returns less than 1.0 mm.
        return Math.max(1.0F, Math.round(size * 10.0F) / 10.0F);
    }

    public static void writeCapturedSize(ItemStack stack, InsectSpecies species, float sizeMm) {
        stack.m_41784_().m_128350_(SIZE_MM_TAG, normalizeSize(species, sizeMm));
    }

    public static float readCapturedSize(ItemStack stack, InsectSpecies species) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(SIZE_MM_TAG)) {
            // Stored values are normalized again on read, so a size outside the species range
            // reads back at the nearest bound.
            return normalizeSize(species, tag.m_128457_(SIZE_MM_TAG));
        }
        // Stacks with no tag, or without a stored size, report the species average.
        return species.averageSizeMm();
    }

    public static int topPercent(InsectSpecies species, float sizeMm) {
        float normalized = normalizeSize(species, sizeMm);
        float deviation = Math.abs(normalized - species.averageSizeMm());
        // Sizes within 0.05 mm of the average take the top rank of 100.
        if (deviation < 0.05F) {
            return 100;
        }
        float ratio = Mth.m_14036_(deviation / maxDeviation(species), 0.0F, 1.0F);
        // A deviation equal to maxDeviation gives 100 - 90 = 10. Example: ladybug at 8.0 mm
        // deviates 1.0, ratio 1 / 1.96 ≈ 0.51, so 100 - 45.9 rounds to 54.
        return Mth.m_14045_(Math.round(100.0F - ratio * 90.0F), 10, 100);
    }

    public static int price(InsectSpecies species, float sizeMm) {
        int top = topPercent(species, sizeMm);
        // specialness runs from 0 at rank 100 to 1 at rank 10, adding up to bonusCap on top of
        // base. Example: ladybug at rank 54 gives 1 + round(0.51 * 1) = 2.
        float specialness = (100.0F - top) / 90.0F;
        // These rarity switches list every tier with no default, so a new InsectRarity constant
        // must be added to each or the class stops compiling.
        int base = switch (species.rarity()) {
            case COMMON -> 1;
            case UNCOMMON -> 2;
            case RARE -> 4;
            case EPIC -> 6;
            case LEGENDARY -> 8;
        };
        int bonusCap = switch (species.rarity()) {
            case COMMON -> 1;
            case UNCOMMON -> 2;
            case RARE, EPIC -> 3;
            case LEGENDARY -> 2;
        };
        return Mth.m_14045_(base + Math.round(specialness * bonusCap), 1, 10);
    }

    public static int captureDifficulty(InsectSpecies species, float sizeMm) {
        int top = topPercent(species, sizeMm);
        // Example: rank 10 adds round(90 * 0.42) = 38, and a legendary cicada then sums 76 + 38 +
        // 5 = 119, which is passed with the bounds 5 and 95.
        int sizeDifficulty = Math.round((100 - top) * 0.42F);
        int rarityDifficulty = switch (species.rarity()) {
            case COMMON -> 12;
            case UNCOMMON -> 28;
            case RARE -> 45;
            case EPIC -> 62;
            case LEGENDARY -> 76;
        };
        int speciesDifficulty = switch (species) {
            case LADYBUG -> -8;
            case HONEY_BEE, GARDEN_ANT, CRICKET -> -2;
            case GRASSHOPPER, DRAGONFLY, WATER_STRIDER -> 10;
            case STICK_INSECT, LUNA_MOTH -> 8;
            case RHINO_BEETLE, PRAYING_MANTIS -> 6;
            case BLUE_MORPHO, JEWEL_BEETLE, CICADA -> 5;
            default -> 0;
        };
        return Mth.m_14045_(rarityDifficulty + sizeDifficulty + speciesDifficulty, 5, 95);
    }

    public static float visualScale(InsectSpecies species, float sizeMm) {
        float ratio = normalizeSize(species, sizeMm) / species.averageSizeMm();
        // Keeps 58 percent of the ratio's distance from 1. Example: ladybug at 8.96 mm has ratio
        // 1.28, giving 1.1624.
        return Mth.m_14036_(1.0F + (ratio - 1.0F) * 0.58F, 0.78F, 1.24F);
    }

    public static float normalizeSize(InsectSpecies species, float sizeMm) {
        // NaN fails the <= test, so it needs its own check; zero, negative and NaN sizes all fall
        // back to the average.
        if (sizeMm <= 0.0F || Float.isNaN(sizeMm)) {
            return species.averageSizeMm();
        }
        return Mth.m_14036_(sizeMm, species.averageSizeMm() - maxDeviation(species), species.averageSizeMm() + maxDeviation(species));
    }

    private static float maxDeviation(InsectSpecies species) {
        // Takes 28 percent of the average, at least 1 mm. Ladybug gives 1.96 mm, so its sizes are
        // held between 5.04 and 8.96 mm.
        return Math.max(1.0F, species.averageSizeMm() * 0.28F);
    }
}

/*
 * Checks the size arithmetic in InsectMeasurements against fixed species numbers: random and
 * normalised sizes, the top percentage, the emerald price, the capture difficulty and the render
 * scale. Most expected values come from a range of 28% of the average on either side, with the
 * spread at least 1 mm and the low end at least 1 mm. For example, 7.0 ± 1.96 gives the ladybug a
 * range of 5.04 to 8.96 mm.
 */
package com.elneren.coccinellemod.insect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.util.RandomSource;

import org.junit.jupiter.api.Test;

class InsectMeasurementsTest {
    @Test
    void rolledSizesStayInTheSpeciesRangeWithOneDecimal() {
        // A fixed seed makes the 500 rolls per species repeatable.
        RandomSource random = RandomSource.create(3L);
        for (InsectSpecies species : InsectSpecies.COLLECTION) {
            // The spread is 28% of the average but never under 1 mm; a 3 mm average gives max(1,
            // 0.84) = 1.
            float spread = Math.max(1.0F, species.averageSizeMm() * 0.28F);
            for (int i = 0; i < 500; i++) {
                float size = InsectMeasurements.randomSize(species, random);
                // The bounds allow 0.05 of slack either way, because rounding to one decimal can
                // push a size just past the range.
                assertTrue(size >= Math.max(1.0F, species.averageSizeMm() - spread) - 0.05F && size <= species.averageSizeMm() + spread + 0.05F,
                        species.id() + " " + size);
                // The size must already be rounded to one decimal; for example, 7.3 gives
                // Math.round(73.0) / 10 = 7.3 back.
                assertEquals(Math.round(size * 10.0F) / 10.0F, size, 1.0E-4F);
            }
        }
    }

    @Test
    void sizesAreNormalisedIntoTheRange() {
        // Zero and NaN fall back to the average of 7.0; 30 and 2 are clamped to 8.96 and 5.04; 7.5
        // is kept. The ant's 3.0 rises to 3.6.
        assertEquals(7.0F, InsectMeasurements.normalizeSize(InsectSpecies.LADYBUG, 0.0F));
        assertEquals(7.0F, InsectMeasurements.normalizeSize(InsectSpecies.LADYBUG, Float.NaN));
        assertEquals(8.96F, InsectMeasurements.normalizeSize(InsectSpecies.LADYBUG, 30.0F), 1.0E-4F);
        assertEquals(5.04F, InsectMeasurements.normalizeSize(InsectSpecies.LADYBUG, 2.0F), 1.0E-4F);
        assertEquals(7.5F, InsectMeasurements.normalizeSize(InsectSpecies.LADYBUG, 7.5F));
        assertEquals(3.6F, InsectMeasurements.normalizeSize(InsectSpecies.GARDEN_ANT, 3.0F), 1.0E-4F);
    }

    @Test
    void topPercentFallsFromHundredToTenAwayFromTheAverage() {
        // 7.98 and 6.02 each lie 0.98 from 7.0, which is half the 1.96 spread, and both give 55,
        // midway between 100 and 10; 9.5, past the range, gives the floor of 10.
        assertEquals(100, InsectMeasurements.topPercent(InsectSpecies.LADYBUG, 7.04F));
        assertEquals(55, InsectMeasurements.topPercent(InsectSpecies.LADYBUG, 7.98F));
        assertEquals(55, InsectMeasurements.topPercent(InsectSpecies.LADYBUG, 6.02F));
        assertEquals(10, InsectMeasurements.topPercent(InsectSpecies.LADYBUG, 9.5F));
    }

    @Test
    void priceGrowsWithRarityAndSpecialness() {
        assertEquals(1, InsectMeasurements.price(InsectSpecies.LADYBUG, 7.0F));
        assertEquals(2, InsectMeasurements.price(InsectSpecies.LADYBUG, 8.96F));
        assertEquals(2, InsectMeasurements.price(InsectSpecies.MONARCH_BUTTERFLY, 48.0F));
        // 16.8 is 28% of 60, so this size is 60 plus half of that.
        assertEquals(6, InsectMeasurements.price(InsectSpecies.BLUE_MORPHO, 60.0F + 16.8F * 0.5F));
        // STICK_INSECT at 60 and CICADA at 32 already cost 9 and 8, so the species alone can set a
        // high price; a larger cicada raises it to 10.
        assertEquals(9, InsectMeasurements.price(InsectSpecies.STICK_INSECT, 60.0F));
        assertEquals(8, InsectMeasurements.price(InsectSpecies.CICADA, 32.0F));
        assertEquals(10, InsectMeasurements.price(InsectSpecies.CICADA, 41.0F));
    }

    @Test
    void captureDifficultyAddsRaritySizeAndSpeciesWithinFiveToNinetyFive() {
        // The results are bounded to 5..95: an average ladybug sits at the floor and a 41 mm
        // cicada at the ceiling. 13.0 + 3.64 is 13 plus 28% of 13, and 28.0 + 7.84 * 0.5 is 28
        // plus half of 28% of 28.
        assertEquals(5, InsectMeasurements.captureDifficulty(InsectSpecies.LADYBUG, 7.0F));
        assertEquals(95, InsectMeasurements.captureDifficulty(InsectSpecies.CICADA, 41.0F));
        assertEquals(48, InsectMeasurements.captureDifficulty(InsectSpecies.HONEY_BEE, 13.0F + 3.64F));
        assertEquals(41, InsectMeasurements.captureDifficulty(InsectSpecies.GRASSHOPPER, 28.0F + 7.84F * 0.5F));
        assertEquals(45, InsectMeasurements.captureDifficulty(InsectSpecies.DAMSELFLY, 42.0F));
    }

    @Test
    void visualScaleFollowsTheSizeWithinItsBounds() {
        // The scale is 1 at the average and moves 0.1624 either way at the ends of the range, so
        // 8.96 gives 1.1624; a 3.0 mm ant gets the same 0.8376 as a 5.04 mm ladybug.
        assertEquals(1.0F, InsectMeasurements.visualScale(InsectSpecies.LADYBUG, 7.0F), 1.0E-4F);
        assertEquals(1.1624F, InsectMeasurements.visualScale(InsectSpecies.LADYBUG, 8.96F), 1.0E-3F);
        assertEquals(0.8376F, InsectMeasurements.visualScale(InsectSpecies.LADYBUG, 5.04F), 1.0E-3F);
        assertEquals(0.8376F, InsectMeasurements.visualScale(InsectSpecies.GARDEN_ANT, 3.0F), 1.0E-3F);
    }
}

// Stand-in for the game's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * Offers only five draws, while the game's RandomSource also has seeding, forking and Gaussian
 * draws.
 */
public interface RandomSource {
    float m_188501_();

    double m_188500_();

    int m_188503_(int bound);

    boolean m_188499_();

    long m_188505_();

    static RandomSource create() {
        return create(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public float m_188501_() {
                return random.nextFloat();
            }

            public double m_188500_() {
                return random.nextDouble();
            }

            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            public boolean m_188499_() {
                return random.nextBoolean();
            }

            public long m_188505_() {
                return random.nextLong();
            }
        };
    }
}

// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.util;

import java.util.*;

/**
 * Backed by java.util.Random, without Minecraft's check that may throw on concurrent use.
 */
public interface RandomSource {
    double m_188500_();
    float m_188501_();
    int m_188503_(int bound);
    long m_188505_();

    static RandomSource create() { return create(new Random().nextLong()); }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override public double m_188500_() { return random.nextDouble(); }
            @Override public float m_188501_() { return random.nextFloat(); }
            @Override public int m_188503_(int bound) { return random.nextInt(bound); }
            @Override public long m_188505_() { return random.nextLong(); }
        };
    }
}

/*
 * Serves the RandomBase draws from the java.util.Random each subclass returns from random();
 * nextBits reduces one nextInt draw through BitUtil.takeBits.
 */
package app.random;

import java.util.Random;

public abstract class RandomSource extends RandomBase {
    @Override
    public int nextBits(int bitCount) {
        return BitUtil.takeBits(random().nextInt(), bitCount);
    }

    @Override
    public int nextInt() {
        return random().nextInt();
    }

    @Override
    public int nextInt(int range) {
        // java.util.Random throws IllegalArgumentException when range is not positive.
        return random().nextInt(range);
    }

    public abstract Random random();
}

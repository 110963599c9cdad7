package app.random;

/**
 * Bit helpers for the random sources.
 */
final class BitUtil {
    private BitUtil() {
    }

    /**
     * Keeps the upper bitCount bits of value; 0 bits gives 0.
     */
    static int takeBits(int value, int bitCount) {
        return (value >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}

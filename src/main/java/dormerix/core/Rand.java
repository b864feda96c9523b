package dormerix.core;

import java.util.Random;

public final class Rand {
    private static Random random = new Random();

    // never negative: callers pick variants with % and compare with 0, 1, ...
    public static int randomInt() {
        // The shift clears the sign bit, so results run from 0 to Integer.MAX_VALUE.
        return random.nextInt() >>> 1;
    }

    /**
     * bound must be positive, or nextInt throws.
     */
    public static int randomBelow(int bound) {
        return random.nextInt(bound);
    }
}

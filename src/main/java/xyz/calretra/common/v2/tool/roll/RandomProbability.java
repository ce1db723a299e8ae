package xyz.calretra.common.v2.tool.roll;

import java.util.Random;

public final class RandomProbability {

    private static final Random RANDOM = new Random();

    private RandomProbability() {
    }

    /**
     * True with the given chance in percent: 100 always, 0 never.
     */
    public static boolean roll(double percent) {
        return RANDOM.nextDouble() * 100 < percent;
    }
}

package util;

public final class MathUtil {

    private MathUtil() {
    }

    /** Divides and rounds up, for non-negative numerators and positive divisors. */
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}

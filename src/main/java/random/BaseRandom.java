package random;

import java.util.Random;

/**
 * A random source backed by a platform generator.
 */
public abstract class BaseRandom {
    public abstract Random getRandom();
}

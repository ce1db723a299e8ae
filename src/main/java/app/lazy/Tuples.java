package app.lazy;

public abstract class Tuples {
	/**
	 * The first argument becomes the first element of the pair and the second becomes the second.
	 */
	public static final KeyValuePair pairOf(final Object value, final Object value1) {
		return new KeyValuePair(value, value1);
	}
}

/*
 * Builds a KeyValuePair from two objects, keeping their order.
 */
package app.lazy;

public abstract class Tuples {
	public static final KeyValuePair pairOf(final Object first, final Object second) {
		return new KeyValuePair(first, second);
	}
}

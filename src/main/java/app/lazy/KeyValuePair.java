package app.lazy;

import java.util.Objects;

/**
 * An ordered pair of two values.
 */
public final class KeyValuePair {
	private final Object first;
	private final Object second;

	public KeyValuePair(final Object first, final Object second) {
		this.first = first;
		this.second = second;
	}

	public Object getFirst() {
		return first;
	}

	public Object getSecond() {
		return second;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof KeyValuePair && Objects.equals(first, ((KeyValuePair) o).first)
				&& Objects.equals(second, ((KeyValuePair) o).second);
	}

	@Override
	public int hashCode() {
		return Objects.hash(first, second);
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}

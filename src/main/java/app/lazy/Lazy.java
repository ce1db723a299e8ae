package app.lazy;

/**
 * A value computed by its initializer on the first read and kept for every later read.
 */
public interface Lazy<T> {
	T getValue();

	boolean isInitialized();
}

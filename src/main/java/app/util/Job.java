package app.util;

/**
 * A unit of background work whose errors are reported through ErrorUtils.
 */
public interface Job<T> {
}

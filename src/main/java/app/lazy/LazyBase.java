package app.lazy;

/**
 * Base of the lazy entry points; it holds no members of its own.
 */
public abstract class LazyBase {
}

package app.lazy;

/**
 * Marks a type as a function.
 */
public interface KFunctionMarker {
}

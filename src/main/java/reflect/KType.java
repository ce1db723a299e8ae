package reflect;

/**
 * A type, as a callable's return type.
 */
public interface KType {
}

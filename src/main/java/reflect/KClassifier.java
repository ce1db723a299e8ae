package reflect;

/**
 * A class or type parameter that a type is made from.
 */
public interface KClassifier {
}

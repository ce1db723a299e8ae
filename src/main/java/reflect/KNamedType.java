/*
 * Classifier and annotated element that has a name.
 */
package reflect;

public interface KNamedType extends KClassifier, KAnnotatedElement {
    String getName();
}

/*
 * Callable that redeclares call for members holding a method.
 */
package reflect;

public interface KMethodHolder extends KCallable {
    @Override
    Object call(Object... objArr);
}
